package app.room.micseat.view

/**
 * SeatView for updating state.
 */
interface SeatStateListener : SeatItem {
    /**
     * Called with the seat's new state value.
     */
    fun onSeatState(state: Int)
}
