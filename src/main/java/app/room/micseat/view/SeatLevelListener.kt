package app.room.micseat.view

/**
 * SeatView for updating level.
 */
interface SeatLevelListener : SeatItem {
    /**
     * Called with the seat's mic index.
     */
    fun onSeatLevel(micIndex: Int)
}
