package app.bag.data

import com.google.gson.annotations.SerializedName

// 送背包礼物
data class SendBagGiftRequest(
    @SerializedName("id") val id: Long,
    @SerializedName("num") val num: Int,
    @SerializedName("recv_uid") val recvUid: Long,
    @SerializedName("room_id") val roomId: Long,
    @SerializedName("from_scene") val fromScene: Int
)
