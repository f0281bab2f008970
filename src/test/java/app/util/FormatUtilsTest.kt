package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** The count rules that the profile header and the message tab's unread badge show. */
class FormatUtilsTest {
    @Test
    fun unreadBadgeIsEmptyForNoneAndCappedAbove99() {
        assertEquals("", formatUnreadBadge(null))
        assertEquals("", formatUnreadBadge(0))
        assertEquals("7", formatUnreadBadge(7))
        assertEquals("99", formatUnreadBadge(99))
        assertEquals("99+", formatUnreadBadge(100))
    }

    @Test
    fun countsAboveAThousandOrAMillionAreShortened() {
        assertEquals("1000", formatCountOneDecimal(1000))
        assertEquals("1.5K", formatCountOneDecimal(1500))
        assertEquals("2.5M", formatCountOneDecimal(2_500_000))
    }
}
