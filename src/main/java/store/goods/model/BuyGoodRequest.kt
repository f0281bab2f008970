package store.goods.model

import com.google.gson.annotations.SerializedName

/**
 * Body of goods/buyGoodId: the special ID to buy and the discount the buyer holds.
 */
data class BuyGoodRequest(
    @SerializedName("goodId") val goodId: Long,
    @SerializedName("discount") val discount: Long
)
