/*
 * Called by PkInvitationAdapter on accept or decline, with the room id and the row's timeSpan.
 */
package app.room.pk.invite

interface PkInvitationListener {
    fun onAcceptPK(roomId: Long, pkLength: Int)
    fun onDeclinePK(roomId: Long, pkLength: Int)
}
