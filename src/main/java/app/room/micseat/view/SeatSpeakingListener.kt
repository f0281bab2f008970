package app.room.micseat.view

/**
 * SeatView for updating is-speak state.
 */
interface SeatSpeakingListener : SeatItem {
    /**
     * Called when the seat starts or stops speaking.
     */
    fun onSeatSpeaking(speaking: Boolean)
}
