/*
 * Exercises FollowDiffCallback in both modes. With useAltComparator false it compares fan rows;
 * with true it compares following rows. Contents compare only some of a row's fields. Rows with
 * the same user id count as the same item even when the name differs, and the placeholder object
 * equals itself.
 */
package app.follow.diff

import app.follow.data.FollowListPlaceholder
import app.follow.data.FollowUserItem
import app.follow.data.RelationItem
import app.follow.data.UserFanInfo
import app.follow.data.UserFollowingInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The fans and following lists redraw a row when a shown field of the new row differs from the old one. */
class FollowDiffCallbackTest {

    /**
     * Every fan built here has id 10 and differs only in name and the new-mark flag, so each
     * assertion isolates one field.
     */
    private fun fan(name: String, isNew: Int = 0) =
        FollowUserItem(UserFanInfo(10L, isNew, name, "7", "u.png", 0L, 1, 0, 0, 1, 0, null, null, false))

    private fun following(name: String, level: Int = 1) =
        RelationItem(UserFollowingInfo(10L, name, "7", "u.png", 0L, level, 0, 0, 1, 0, null, null, false))

    @Test
    fun aFanWhoseNameOrNewMarkChangedIsRedrawn() {
        val fans = FollowDiffCallback(useAltComparator = false)
        assertTrue(fans.areContentsTheSame(fan("Ann"), fan("Ann")))
        assertFalse(fans.areContentsTheSame(fan("Ann"), fan("Bea")))
        assertFalse(fans.areContentsTheSame(fan("Ann", isNew = 0), fan("Ann", isNew = 1)))
    }

    @Test
    fun followingRowsCompareOnlyTheShownFields() {
        val follows = FollowDiffCallback(useAltComparator = true)
        // The levels are 1 and 9, yet the rows compare equal, so level is not among the fields
        // compared for following rows.
        assertTrue(follows.areContentsTheSame(following("Ann", level = 1), following("Ann", level = 9)))
        assertFalse(follows.areContentsTheSame(following("Ann"), following("Bea")))
        // a row of the other list's kind always counts as changed
        assertFalse(follows.areContentsTheSame(following("Ann"), fan("Ann")))
        assertTrue(follows.areContentsTheSame(FollowListPlaceholder, FollowListPlaceholder))
    }

    @Test
    fun aRowWhoseNameChangedIsTheSameUserUpdated() {
        assertTrue(FollowDiffCallback(useAltComparator = false).areItemsTheSame(fan("Ann"), fan("Bea")))
        assertTrue(FollowDiffCallback(useAltComparator = true).areItemsTheSame(following("Ann"), following("Bea")))
    }
}
