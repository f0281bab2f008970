package app.follow.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * desc   : 获取用户关系实体
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RelationShipInfoResult(
    @SerializedName("followed")
    val followed: Boolean,
    @SerializedName("toBeFollowed")
    val toBeFollowed: Boolean
)
