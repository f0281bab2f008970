package app.gift.model

import com.google.gson.annotations.SerializedName

/**
 *发送礼物
 * @property roomId Long 房间ID
 * @property giftId Long 礼物ID
 * @property giftCount Int 礼物个数
 * @property receivers List<Long>
 * @property fromScene Int 发礼入口
 * @property seqId 当前发送时间戳
 */
data class SendGiftRequest(
        @SerializedName("roomId")
        private val roomId: Long,
        @SerializedName("giftId")
        private val giftId: Long,
        @SerializedName("giftCount")
        private val giftCount: Int,
        @SerializedName("receivers")
        private val receivers: List<Long>,
        @SerializedName("fromScene")
        private val fromScene: Int,
        @SerializedName("seqId")
        private val seqId: Long = System.currentTimeMillis()
)
