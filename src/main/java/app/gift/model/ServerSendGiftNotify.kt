package app.gift.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 发送礼物通知
 * @property roomId Long 房间id
 * @property fromUid Long 发送者uid
 * @property toUidList List<Long> 接收者id
 * @property giftId Long 礼物id
 * @property count Int 礼物总数量
 * @property amount Long 送礼总积分
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ServerSendGiftNotify(
        @Required
        @SerializedName("roomId")
        var roomId: Long,
        @Required
        @SerializedName("sender")
        var fromUid: Long,
        @Required
        @SerializedName("receivers")
        var toUidList: List<Long>,
        @Required
        @SerializedName("giftId")
        var giftId: Long,
        @Required
        @SerializedName("giftCount")
        var count: Int,
        @Required
        @SerializedName("amount")
        var amount: Long,
)
