package app.room.micseat.view

/**
 * SeatView for updating the account id.
 */
interface SeatUidListener : SeatItem {
    /**
     * Called with the seat's account id; null is allowed.
     */
    fun onSeatUid(uid: Long?)
}
