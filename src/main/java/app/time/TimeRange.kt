/*
 * Holds a start value and an end value, and nothing checks that start comes before end.
 */
package app.time

class TimeRange(
    val start: Long,
    val end: Long,
)
