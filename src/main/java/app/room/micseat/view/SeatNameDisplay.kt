package app.room.micseat.view

/**
 * SeatView for displaying the name.
 */
interface SeatNameDisplay : SeatItem {
    /**
     * The VIP level, SVIP level and approvalHost values default to zero when they are not given.
     */
    fun showName(name: String, vipLevel: Int = 0, svipLevel: Int = 0, approvalHost: Int = 0)
}
