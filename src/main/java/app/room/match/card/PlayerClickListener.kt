/*
 * Callback for a tapped player row, receiving its RoomMatchPlayer.
 */
package app.room.match.card

import app.room.banner.match.RoomMatchPlayer

interface PlayerClickListener {
    fun onPlayerClick(player: RoomMatchPlayer)
}
