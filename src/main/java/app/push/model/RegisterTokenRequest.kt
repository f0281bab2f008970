package app.push.model

import com.google.gson.annotations.SerializedName

// 提交 Token 的请求数据类
data class RegisterTokenRequest(
    @SerializedName("deviceToken") // Token 字段名
    private val deviceToken: String,
    @SerializedName("seqId") // SeqId 字段名
    private val seqId: Long = System.currentTimeMillis()
)
