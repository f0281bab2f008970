package app.room.micseat.view

/**
 * SeatView for updating the account id.
 */
interface SeatUidListener : SeatItem {
    /**
     * Called with the seat's calculator count; null is allowed.
     */
    fun onSeatUid(count: Long?)
}
