package app.room.micseat.view

/**
 * SeatView for updating lock state.
 */
interface SeatLockListener : SeatItem {
    /**
     * Called when the seat is locked or unlocked.
     */
    fun onSeatLock(lock: Boolean)
}
