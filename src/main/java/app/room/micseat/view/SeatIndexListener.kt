package app.room.micseat.view

/**
 * SeatView for updating index.
 */
interface SeatIndexListener : SeatItem {
    /**
     * Called with the seat's index.
     */
    fun onSeatIndex(index: Int)
}
