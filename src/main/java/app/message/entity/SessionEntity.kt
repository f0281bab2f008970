/*
 * Session row with member uids, three mutable read offsets, and the latest message content and
 * time, updated in place.
 */
package app.message.entity

import com.calviren.misu.message.data.MessageContent

data class SessionEntity(
        val sessionId: String,
        val fromUid: Long,
        val uids: List<Long>,
        var readOffsetMsgId: Long,
        var official1V1ReadOffsetMsgId: Long,
        var misu1V1ReadOffsetMsgId: Long,
        var latestMessageInfo: MessageContent?,
        var latestMessageTime: Long,
        var isRelated: Boolean,
)
