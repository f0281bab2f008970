package app.room.micseat.view

/**
 * SeatView for displaying the name.
 */
interface SeatNameDisplay : SeatItem {
    /**
     * All three boost values default to zero when they are not given.
     */
    fun showName(name: String, boost: Int = 0, tvBoost: Int = 0, pfrBoost: Int = 0)
}
