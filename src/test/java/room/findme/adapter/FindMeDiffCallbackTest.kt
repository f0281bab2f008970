/*
 * Checks FindMeDiffCallback. A user row whose copy differs only in name and isNew has the same
 * contents, while one with another roomId does not. Two LIST_EMPTY rows are the same item but
 * never have the same contents, not even compared with themselves or with a user row.
 */
package room.findme.adapter

import com.calviren.misu.room.findme.data.FindMeErrorType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import room.findme.data.FindMeListErrorEmptyItem
import room.findme.data.FindMeListUserItem

/** Which rows of the find-me sheet are redrawn when a new page replaces the list. */
class FindMeDiffCallbackTest {
    private val diff = FindMeDiffCallback()
    private val user = FindMeListUserItem(uid = 7, url = "a.png", gender = 1, level = 3, roomId = 11, roomType = 0, name = "Ann")

    @Test
    fun aUserWhoseShownFieldsStayIsNotRedrawnButARoomChangeIs() {
        assertTrue(diff.areContentsTheSame(user, user.copy(name = "Anna", isNew = true)))
        assertFalse(diff.areContentsTheSame(user, user.copy(roomId = 12)))
    }

    @Test
    fun errorAndEmptyRowsAreAlwaysRedrawn() {
        val empty = FindMeListErrorEmptyItem(FindMeErrorType.LIST_EMPTY)
        assertTrue(diff.areItemsTheSame(empty, FindMeListErrorEmptyItem(FindMeErrorType.LIST_EMPTY)))
        assertFalse(diff.areContentsTheSame(empty, empty))
        assertFalse(diff.areContentsTheSame(empty, user))
    }
}
