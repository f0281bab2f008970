/*
 * The invite button in InviteAdapter calls this with the row's roomId.
 */
package app.room.invite

interface InviteListener {

    fun onInvite(roomId: Long)

}
