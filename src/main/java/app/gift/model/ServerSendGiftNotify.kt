package app.gift.model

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
        @j.g.d.s.d
        @SerializedName("roomId")
        var roomId: Long,
        @j.g.d.s.d
        @SerializedName("sender")
        var fromUid: Long,
        @j.g.d.s.d
        @SerializedName("receivers")
        var toUidList: List<Long>,
        @j.g.d.s.d
        @SerializedName("giftId")
        var giftId: Long,
        @j.g.d.s.d
        @SerializedName("giftCount")
        var count: Int,
        @j.g.d.s.d
        @SerializedName("amount")
        var amount: Long,
)
