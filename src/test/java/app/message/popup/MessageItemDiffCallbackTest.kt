/*
 * Checks MessageItemDiffCallback.areContentsTheSame on visitor rows built from JSON through Gson.
 * Rows compare equal when only tm differs and differ when read or blur changes. Empty and error
 * placeholders compare by errorType and never equal a visit row.
 */
package app.message.popup

import app.message.data.UserVisitInfo
import app.message.data.VisitorListEmptyErrorData
import app.message.data.VisitorListItem
import com.calviren.misu.message.data.MessageListErrorEmptyType
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The visitor list's diff: a repeat visit that only moved its time shows the same; a read or blur change redraws the row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageItemDiffCallbackTest {

    private val diff = MessageItemDiffCallback()

    /**
     * Gson fills UserVisitInfo from the JSON, so each case writes only the fields it varies and
     * leaves the rest unset.
     */
    private fun visit(json: String) = VisitorListItem(Gson().fromJson(json, UserVisitInfo::class.java))

    @Test
    fun aRepeatVisitWithANewerTimeShowsTheSame() {
        val first = visit("""{"uid":7,"name":"Ann","tm":1000,"read":false}""")
        val again = visit("""{"uid":7,"name":"Ann","tm":5000,"read":false}""")
        // tm goes from 1000 to 5000 and nothing else changes, so time is not part of the content
        // comparison.
        assertTrue(diff.areContentsTheSame(first, again))
    }

    @Test
    fun readingOrBlurringAVisitRedrawsIt() {
        val unread = visit("""{"uid":7,"name":"Ann","tm":1000,"read":false}""")
        val read = visit("""{"uid":7,"name":"Ann","tm":1000,"read":true}""")
        assertFalse(diff.areContentsTheSame(unread, read))
        // blur is not in the JSON; it is set on the parsed info afterwards, so blur is the only
        // field that differs from unread.
        val blurred = visit("""{"uid":7,"name":"Ann","tm":1000,"read":false}""").apply { visitInfo.blur = true }
        assertFalse(diff.areContentsTheSame(unread, blurred))
    }

    @Test
    fun placeholdersMatchByTheirTypeAndNeverAVisit() {
        fun empty(type: MessageListErrorEmptyType) = VisitorListEmptyErrorData().apply { errorType = type }
        assertTrue(diff.areContentsTheSame(empty(MessageListErrorEmptyType.NetError), empty(MessageListErrorEmptyType.NetError)))
        assertFalse(diff.areContentsTheSame(empty(MessageListErrorEmptyType.NetError), empty(MessageListErrorEmptyType.ListEmpty)))
        assertFalse(diff.areContentsTheSame(empty(MessageListErrorEmptyType.ListEmpty), visit("""{"uid":7}""")))
    }
}
