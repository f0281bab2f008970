package app.time

/**
 * Stores time ranges and looks up the one that applies to a given time.
 */
interface TimeRangeStore {
    fun save(timeRange: TimeRange)
    /**
     * Returns null when no range is stored under this id.
     */
    fun findById(id: Long): TimeRange?
}
