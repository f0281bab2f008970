/*
 * Checks formatSessionTime against SimpleDateFormat in the default locale. A time at 00:05 today
 * expects "Today HH:mm", the same time minus 24 hours expects "Yesterday HH:mm", one year back
 * expects "yyyy-MM-dd", and one year ahead expects an empty string.
 */
package message

import app.resource.ResourceUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The time a session row shows: today and yesterday with the hour, this year's days, other years' dates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageTimeFormatterTest {

    @Before
    fun resources() = ResourceUtils.refreshResources(RuntimeEnvironment.getApplication())

    private fun at(configure: Calendar.() -> Unit): Long = Calendar.getInstance().apply(configure).timeInMillis

    private fun format(pattern: String, time: Long) = SimpleDateFormat(pattern).format(Date(time))

    @Test
    fun todayAndYesterdayShowTheHour() {
        // Hour 0 and minute 5 keep the time inside today whenever the test runs; the other fields
        // keep the current values.
        val today = at { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 5) }
        assertEquals("Today ${format("HH:mm", today)}", MessageTimeFormatter.formatSessionTime(today))

        val now = Calendar.getInstance()
        // On January 1 yesterday falls in the previous year, which the formatter shows as a date,
        // so the check is skipped.
        if (now[Calendar.DAY_OF_YEAR] > 1) {
            // 24 × 3600 × 1000 = 86,400,000 ms, one day back from 00:05 today.
            val yesterday = today - 24 * 3600 * 1000L
            assertEquals("Yesterday ${format("HH:mm", yesterday)}", MessageTimeFormatter.formatSessionTime(yesterday))
        }
    }

    @Test
    fun otherYearsShowTheDateAndLaterYearsNothing() {
        val lastYear = at { add(Calendar.YEAR, -1) }
        assertEquals(format("yyyy-MM-dd", lastYear), MessageTimeFormatter.formatSessionTime(lastYear))

        val nextYear = at { add(Calendar.YEAR, 1) }
        assertEquals("", MessageTimeFormatter.formatSessionTime(nextYear))
    }
}
