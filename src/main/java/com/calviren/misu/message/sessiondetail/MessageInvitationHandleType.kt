package com.calviren.misu.message.sessiondetail

/**
 * The answer to an invitation, sent as handle_type (MessageClubInvitationRequest).
 */
enum class MessageInvitationHandleType(val status: Int) {
    ACCEPT(1),
    REJECT(2)
}
