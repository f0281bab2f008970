/*
 * Turns a millisecond timestamp into a session-list label by comparing its calendar year and
 * day-of-year with the current local time.
 */
package message

import app.resource.ResourceUtils
import app.util.DateUtils2
import com.calviren.misu.message.R
import java.util.Calendar
import java.util.Date

/**
 * 消息会话时间格式化工具。
 */
internal object MessageTimeFormatter {

    fun formatSessionTime(timestamp: Long): String {
        val nowCalendar = Calendar.getInstance()
        val nowYear = nowCalendar[Calendar.YEAR]
        val nowDay = nowCalendar[Calendar.DAY_OF_YEAR]

        val targetCalendar = Calendar.getInstance()
        targetCalendar.time = Date(timestamp)
        val targetYear = targetCalendar[Calendar.YEAR]
        val targetDay = targetCalendar[Calendar.DAY_OF_YEAR]

        return when {
            // A future year gives an empty label, and any earlier year gives a full ISO date.
            targetYear > nowYear -> ""
            targetYear < nowYear -> DateUtils2.formatDateIso(timestamp)
            nowDay == targetDay -> "${ResourceUtils.getString(R.string.message_today)} ${DateUtils2.formatHourMinute(timestamp)}"
            // Yesterday only matches within one year: Dec 31 seen on Jan 1 takes the earlier-year
            // branch, and a gap of two days (day 40 against 42) or a later day this year falls
            // through to month-day.
            nowDay == targetDay + 1 -> "${ResourceUtils.getString(R.string.message_yesterday)} ${DateUtils2.formatHourMinute(timestamp)}"
            else -> DateUtils2.formatMonthDay(timestamp)
        }
    }
}
