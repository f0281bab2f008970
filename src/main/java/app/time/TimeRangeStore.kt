package app.time

/**
 * Stores time ranges and looks up the one that applies to a given time.
 */
interface TimeRangeStore {
    fun save(timeRange: TimeRange)
    /**
     * Returns null when no stored range fits the given time.
     */
    fun find(time: Long): TimeRange?
}
