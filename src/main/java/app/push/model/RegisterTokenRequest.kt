package app.push.model

import j.g.d.s.e

// 提交 Token 的请求数据类
data class RegisterTokenRequest(
    @e("deviceToken") // Token 字段名
    private val deviceToken: String,
    @e("seqId") // SeqId 字段名
    private val seqId: Long = System.currentTimeMillis()
)
