/*
 * Gson model of a user's owned goods, split into five category lists that share the UserGoodInfo
 * shape.
 */
package store.goods.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * An item's category comes from the list holding it, beside its own goodsType.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserGoodsListResult(
    @field:SerializedName("carList") val carList: List<UserGoodInfo>,
    @field:SerializedName("photoFrameList") val photoFrameList: List<UserGoodInfo>,
    @field:SerializedName("themeList") val themeList: List<UserGoodInfo>,
    @field:SerializedName("medalList") val medalList: List<UserGoodInfo>,
    @field:SerializedName("bubbleList") val bubbleList: List<UserGoodInfo>
)
