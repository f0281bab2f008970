/*
 * Builds the start-countdown text for a party activity from the milliseconds left, choosing
 * minutes, hours or the formatted start time.
 */
package party.dialog

import com.calviren.misu.party.R
import app.util.DateUtils2
import app.resource.ResourceUtils

fun formatStartCountdown(remainingMillis: Long, startTime: Long): String {
    if (remainingMillis <= 0) return ""
    // 一小时内显示分钟，一天内显示小时，否则显示开始时间
    return when {
        // The bounds are strict: exactly 3,600,000 ms (one hour) takes the hours branch, and
        // exactly 86,400,000 ms falls to the start time.
        remainingMillis < 3600000L -> ResourceUtils.getString(
            R.string.party_activity_start_later,
            ResourceUtils.getString(com.calviren.misu.R.string.common_minutes, DateUtils2.toMinutesCeil(remainingMillis))
        )
        remainingMillis < 86400000L -> ResourceUtils.getString(
            R.string.party_activity_start_later,
            ResourceUtils.getString(com.calviren.misu.R.string.common_hours, DateUtils2.toHoursCeil(remainingMillis))
        )
        else -> ResourceUtils.getString(R.string.party_activity_start_at, DateUtils2.formatDateTimeMinute(startTime))
    }
}
