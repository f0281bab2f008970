package com.calviren.misu.message.datasource

/**
 * The kind of invitation an official invitation message carries (MessageBody.invitationType).
 */
enum class MessageInvitationType(private val type: Int) {
    CLUB(1),
    FAMILY(2);

    fun getType(): Int = type
}
