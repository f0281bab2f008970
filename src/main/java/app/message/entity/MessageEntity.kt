/*
 * Row for one message within a session, holding its ids, body, time and sender.
 */
package app.message.entity

data class MessageEntity(
        val primaryKey: String,
        val sessionId: String, // 消息session id
        val msgId: Long, // 消息id
        val official1V1MsgId: Long,
        val misu1V1MsgId: Long,
        val msgBody: String,
        val timestamp: Long,
        val sender: Long,
)
