package app.room.micseat.view

/**
 * SeatView for updating is-speak state.
 */
interface SeatSpeakingListener : SeatItem {
    /**
     * Called when the seat's mute state changes.
     */
    fun onSeatSpeaking(mute: Boolean)
}
