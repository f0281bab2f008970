/*
 * Maps a MessageContent to a MessageEntity whose first field joins the session id, message id and
 * both 1V1 message ids with underscores. For example, session s1 with ids 5, 0 and 7 gives
 * s1_5_0_7.
 */
package app.message.list

import app.message.entity.MessageEntity
import com.calviren.misu.message.data.MessageContent

fun MessageContent.toMessageItem(sessionId: String): MessageEntity {
    return MessageEntity(
        sessionId + "_" + messageId + "_" + official1V1MessageId + "_" + misu1V1MessageId,
        sessionId,
        messageId,
        official1V1MessageId,
        misu1V1MessageId,
        messageBody,
        messageTime,
        sender
    )
}
