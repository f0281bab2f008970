package com.calviren.misu.message.datasource

/**
 * Whether an invitation message was answered yet (MessageBody.invitationStatus).
 */
enum class MessageInvitationStatus(private val status: Int) {
    UNRESOLVED(0),
    RESOLVED(1);

    fun getStatus(): Int = status
}
