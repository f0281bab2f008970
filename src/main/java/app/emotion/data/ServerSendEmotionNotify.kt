package app.emotion.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 服务器接收发送表情的rpc结构参考
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class ServerSendEmotionNotify(
    @Expose
    @SerializedName("roomId")
    var roomId: Long = 0L,

    @Expose
    @SerializedName("fromUid")
    var fromUid: Long = 0L,

    @Expose
    @SerializedName("emotionId")
    var emotionId: Int = 0,

    // 服务器返回随机值随机值，客户端通过此随机值展示随机结果
    @SerializedName("randomValue")
    var resultIndex: Int = 0,

    @Expose
    @SerializedName("seqid")
    var seqId: Int = 0
)
