/*
 * Maps PK invitation actions to the integer codes held in op.
 */
package com.calviren.misu.room.pk

enum class PKInviteOperate(val op: Int) {
    SEND_INVITATION(0),
    ACCEPT_INVITATION(1),
    REJECT_INVITATION(2)

}
