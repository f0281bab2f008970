package app.gift.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 新人送出首个礼物提醒
 * @property sender Long 发送者
 * @property senderName String 发送者昵称
 * @property receiver Long 接收者uid
 * @property receiverName String 接收者昵称
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewerSendFirstGiftNotify(
        @SerializedName("seqId")
        private var seqId: Long,
        @SerializedName("sender")
        var sender: Long,
        @SerializedName("senderName")
        var senderName: String,
        @SerializedName("receiver")
        private var receiver: Long,
        @SerializedName("receiverName")
        var receiverName: String
)
