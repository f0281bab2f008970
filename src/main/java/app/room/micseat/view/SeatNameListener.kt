package app.room.micseat.view

/**
 * SeatView for updating name.
 */
interface SeatNameListener : SeatItem {
    /**
     * Called with the seat's new display name.
     */
    fun onSeatName(name: String)
}
