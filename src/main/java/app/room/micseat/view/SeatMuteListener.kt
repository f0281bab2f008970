package app.room.micseat.view

/**
 * SeatView for updating mute.
 */
interface SeatMuteListener : SeatItem {
    /**
     * Called to show or hide the seat's combat decor while a combat is in play.
     */
    fun onSeatMute(show: Boolean)
}
