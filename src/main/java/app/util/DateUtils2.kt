/*
 * Date helpers that work in the device's default time zone. One counts calendar days between two
 * dates, a few step forward by days or turn millisecond lengths into whole units, and the rest
 * format a timestamp with a fixed pattern. Each formatter builds its own SimpleDateFormat per
 * call, so no formatter instance is shared between threads. The DateUtils2 object exposes the same
 * functions as static methods for Java callers.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 * Compares calendar days, not elapsed time, so the time of day is ignored. Across years it adds
 * (or, when year2 is earlier, subtracts) the length of each whole year between year1 and year2,
 * with leap years counting 366.
 */
fun daysBetween(startDate: Date, endDate: Date): Int {
    val day1 = Calendar.getInstance().apply {
        time = startDate
    }
    val day2 = Calendar.getInstance().apply {
        time = endDate
    }

    val day1n = day1.get(Calendar.DAY_OF_YEAR)
    val day2n = day2.get(Calendar.DAY_OF_YEAR)

    val year1 = day1.get(Calendar.YEAR)
    val year2 = day2.get(Calendar.YEAR)

    // Worked example: Dec 31, 2023 (day 365) to Jan 1, 2024 (day 1) adds 365 for 2023 and returns
    // 365 + (1 - 365) = 1. With the dates swapped it returns (365 - 1) - 365 = -1.
    if (year1 != year2) {
        var timeDistance = 0
        // Runs from the earlier year up to but not including the later one, so only the whole
        // years before the later date's year are added.
        for (i in minOf(year1, year2) until maxOf(year1, year2)) {
            if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) { // 闰年
                timeDistance += 366
            } else { // 不是闰年
                timeDistance += 365
            }
        }

        return if (year1 < year2) timeDistance + (day2n - day1n) else (day2n - day1n) - timeDistance
    } else { // 同一年
        return (day2n - day1n)
    }
}

/**
 * Returns the yyyy-MM-dd date lying the given number of days after the timestamp, in the default
 * time zone; a negative count steps backwards.
 */
fun dateAfterDays(timestamp: Long, days: Int): String {
    val df = SimpleDateFormat("yyyy-MM-dd")
    val calendar = Calendar.getInstance()
    calendar.time = Date(timestamp)
    // Relies on Calendar's default lenient mode to roll an out-of-range day number into the next
    // or previous year. Dec 30 of a non-leap year is day 364, and adding 3 gives 367, which
    // becomes Jan 2 of the following year.
    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + days)
    return df.format(calendar.time)
}

/**
 * Index 0 holds the timestamp's own date, so length 3 gives that day and the next two; a length of
 * zero or less gives an empty list.
 */
fun nextDaysList(timestamp: Long, length: Int): ArrayList<String> {
    val result = ArrayList<String>()
    for (i in 0 until length) {
        result.add(dateAfterDays(timestamp, i))
    }

    return result
}

/**
 * Treats every month as 30 days and truncates, so 45 days in milliseconds gives 1.
 */
fun toMonths(timestamp: Long): Int {
    return (timestamp / (30L * 24 * 60 * 60 * 1000)).toInt()
}

/**
 * Rounds any partial day up: 1 ms -> 1, and 0 -> 0.
 */
fun toDaysCeil(timestamp: Long): Int {
    return ceil(timestamp.toDouble() / (24 * 60 * 60 * 1000)).toInt()
}

/**
 * Same rounding as toDaysCeil but per hour: 90 minutes in milliseconds gives 2.
 */
fun toHoursCeil(timestamp: Long): Int {
    return ceil(timestamp.toDouble() / (60 * 60 * 1000)).toInt()
}

/**
 * Per minute: 61 seconds in milliseconds gives 2, and 0 gives 0.
 */
fun toMinutesCeil(timestamp: Long): Int {
    return ceil(timestamp.toDouble() / (60 * 1000)).toInt()
}

/**
 * The formatters without a Locale argument use the default locale. Those passing Locale.ENGLISH
 * keep their output independent of the device language. HH is the 24-hour clock throughout.
 */
fun formatDateDots(timestamp: Long): String {
    val format = SimpleDateFormat("yyyy.MM.dd")
    return format.format(Date(timestamp))
}

fun formatHourMinute(timestamp: Long): String {
    val sdf = SimpleDateFormat("HH:mm")
    return sdf.format(Date(timestamp))
}

fun formatTime(timestamp: Long): String {
    val sdf = SimpleDateFormat("HH:mm:ss")
    return sdf.format(Date(timestamp))
}

fun formatMonthDay(timestamp: Long): String {
    val sdf = SimpleDateFormat("MM-dd")
    return sdf.format(Date(timestamp))
}

/**
 * Shows the minute and second of the timestamp's wall-clock time in the default time zone, not a
 * length of time counted from zero.
 */
fun formatMinuteSecond(timestamp: Long): String {
    val sdf = SimpleDateFormat("mm:ss")
    return sdf.format(Date(timestamp))
}

fun formatDateTimeEnglish(timestamp: Long): String {
    val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH)
    return sdf.format(Date(timestamp))
}

fun formatHourMinuteEnglish(timestamp: Long): String {
    val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    return sdf.format(Date(timestamp))
}

fun formatMonthDayTimeEnglish(timestamp: Long): String {
    val sdf = SimpleDateFormat("MM.dd HH:mm", Locale.ENGLISH)
    return sdf.format(Date(timestamp))
}

fun formatDayMonthYearTime(timestamp: Long): String {
    val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH)
    return sdf.format(Date(timestamp))
}

fun formatDateIso(timestamp: Long): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    return sdf.format(Date(timestamp))
}

fun formatDateTimeMinute(timestamp: Long): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    return sdf.format(Date(timestamp))
}

fun formatDateTimeSlashMinute(timestamp: Long): String {
    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
    return sdf.format(Date(timestamp))
}

fun formatDateTimeIsoSeconds(timestamp: Long): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return sdf.format(Date(timestamp))
}

fun formatDateSlash(timestamp: Long): String {
    val sdf = SimpleDateFormat("yyyy/MM/dd")
    return sdf.format(Date(timestamp))
}

/**
 * The date helpers above under the names callers use.
 */
object DateUtils2 {
    @JvmStatic
    fun daysBetween(startDate: Date, endDate: Date): Int = app.util.daysBetween(startDate, endDate)

    @JvmStatic
    fun toMonths(timestamp: Long): Int = app.util.toMonths(timestamp)

    @JvmStatic
    fun toDaysCeil(timestamp: Long): Int = app.util.toDaysCeil(timestamp)

    @JvmStatic
    fun toHoursCeil(timestamp: Long): Int = app.util.toHoursCeil(timestamp)

    @JvmStatic
    fun toMinutesCeil(timestamp: Long): Int = app.util.toMinutesCeil(timestamp)

    @JvmStatic
    fun formatDateDots(timestamp: Long): String = app.util.formatDateDots(timestamp)

    @JvmStatic
    fun formatHourMinute(timestamp: Long): String = app.util.formatHourMinute(timestamp)

    @JvmStatic
    fun formatTime(timestamp: Long): String = app.util.formatTime(timestamp)

    @JvmStatic
    fun formatMonthDay(timestamp: Long): String = app.util.formatMonthDay(timestamp)

    @JvmStatic
    fun formatMinuteSecond(timestamp: Long): String = app.util.formatMinuteSecond(timestamp)

    @JvmStatic
    fun formatDateTimeEnglish(timestamp: Long): String = app.util.formatDateTimeEnglish(timestamp)

    @JvmStatic
    fun formatHourMinuteEnglish(timestamp: Long): String = app.util.formatHourMinuteEnglish(timestamp)

    @JvmStatic
    fun formatMonthDayTimeEnglish(timestamp: Long): String = app.util.formatMonthDayTimeEnglish(timestamp)

    @JvmStatic
    fun formatDayMonthYearTime(timestamp: Long): String = app.util.formatDayMonthYearTime(timestamp)

    @JvmStatic
    fun formatDateIso(timestamp: Long): String = app.util.formatDateIso(timestamp)

    @JvmStatic
    fun formatDateTimeMinute(timestamp: Long): String = app.util.formatDateTimeMinute(timestamp)

    @JvmStatic
    fun formatDateTimeSlashMinute(timestamp: Long): String = app.util.formatDateTimeSlashMinute(timestamp)

    @JvmStatic
    fun formatDateTimeIsoSeconds(timestamp: Long): String = app.util.formatDateTimeIsoSeconds(timestamp)

    @JvmStatic
    fun formatDateSlash(timestamp: Long): String = app.util.formatDateSlash(timestamp)
}
