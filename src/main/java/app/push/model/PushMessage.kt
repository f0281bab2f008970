package app.push.model

/**
 * Only pushId and messageType are required. Every other field may be null.
 */
data class PushMessage(
    val pushId: Long,              // 推送ID
    val messageType: Long,           // 消息类型
    val pushTitle: String? = null,   // 推送标题
    val pushContent: String? = null, // 推送内容
    val deeplink: String? = null,    // 深度链接
    val paramMap: Map<String, String>? = null // 参数
)
