package app.room.micseat.view

/**
 * SeatView for updating select state.
 */
interface SeatSelectListener : SeatItem {
    /**
     * Called when the seat is selected or deselected.
     */
    fun onSeatSelect(select: Boolean)
}
