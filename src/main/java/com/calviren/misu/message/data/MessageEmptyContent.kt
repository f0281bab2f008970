/*
 * A placeholder message row that carries only an empty or error type, with fixed blank fields.
 */
package com.calviren.misu.message.data

data class MessageEmptyContent(
    val type: MessageListErrorEmptyType
) : MessageContent(
    messageBody = "",
    messageTime = 0,
    messageId = -1,
    misu1V1MessageId = -1,
    official1V1MessageId = -1,
    sender = 0
)
