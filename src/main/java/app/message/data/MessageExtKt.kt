/*
 * Helpers that build display text from message content and convert a stored message entity into
 * MessageContent.
 */
package app.message.data

import android.text.SpannableStringBuilder
import app.message.entity.MessageEntity
import com.calviren.misu.message.data.MessageContent

/**
 * Returns value when the list contains it, otherwise 0; for [3, 5], 5 gives 5 and 7 gives 0.
 */
fun List<Long>.firstOrZero(value: Long): Long {
    return firstOrNull { it == value } ?: 0L
}


fun MessageContent.toDisplayText(): String {
    val msgBody = parseMessageBody

    // Type 2 joins title, content and urlDesc with newlines, skipping nulls; title "A", content
    // null and urlDesc "B" give "A\nB".
    if(msgBody?.type == 2) {
        return SpannableStringBuilder("").also { builder ->
            if(msgBody.title != null) builder.append(msgBody.title)
            if(msgBody.content != null) { if(builder.isNotEmpty()) builder.append("\n"); builder.append(msgBody.content) }
            if(msgBody.urlDesc != null) { if(builder.isNotEmpty()) builder.append("\n"); builder.append(msgBody.urlDesc) }
        }.toString()
    } else {
        // Any other type, or a missing body, yields the content or an empty string.
        return msgBody?.content ?: ""
    }
}

/**
 * Arguments are positional, so their order must follow the MessageContent constructor.
 */
fun MessageEntity.toMessageContent() : MessageContent {
    return MessageContent(
        msgId,
        official1V1MsgId,
        misu1V1MsgId,
        msgBody,
        timestamp,
        sender
    )
}
