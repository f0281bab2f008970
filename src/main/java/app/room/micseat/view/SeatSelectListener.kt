package app.room.micseat.view

/**
 * SeatView for updating select state.
 */
interface SeatSelectListener : SeatItem {
    /**
     * Called when the seat's user starts or stops speaking.
     */
    fun onSeatSelect(speaking: Boolean)
}
