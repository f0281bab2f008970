/*
 * Numbers the invite notices: invite 1, accept 2, reject 3.
 */
package com.calviren.misu.room.data

enum class InviteNotifyType(val type: Int) {
    INVITE(1), ACCEPT_INVITE(2), REJECT_INVITE(3)
}
