package app.bag.data

import com.google.gson.annotations.SerializedName

// 背包页使用、重新使用、解除使用礼物
data class DealGiftRequest(
    @SerializedName("order_id") val orderId: Long,
    @SerializedName("gift_id") val giftId: Long,
    @SerializedName("type") val type: Int
)
