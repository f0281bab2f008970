package app.room.micseat.view

/**
 * SeatView for updating mute.
 */
interface SeatMuteListener : SeatItem {
    /**
     * Called when the seat's mute state changes.
     */
    fun onSeatMute(mute: Boolean)
}
