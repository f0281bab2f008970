/*
 * Checks BadgeActivity for the signed-in user's own uid and for another user's uid, after seeding
 * a two-badge catalog on a fresh server. The helper open waits for both rows and lays out the list
 * so that rows exist as child views. For one's own badges, a row click followed by save must
 * finish the screen and store the worn badge. For another user's badges, a row click must show
 * BadgePreviewFragment.
 */
package com.calviren.misu.profile.badge

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.calviren.misu.emptyControls
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.R
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Badges (/badge): one's own badges are chosen and worn; another user's badge opens its preview. */
@RunWith(RobolectricTestRunner::class)
class BadgeTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    /**
     * Catalog entries are appended on every call, so it is called once per test. Star (sort 1) is
     * expected at position 0, since both tests click child 0 and the preview test then reads
     * "Star".
     */
    private fun open(uid: Long): Pair<BadgeActivity, RecyclerView> {
        server.store.badgeCatalog += mapOf("badgeId" to 1L, "url" to "", "previewUrl" to "", "badgeName" to "Star", "desc" to "A star", "sort" to 1)
        server.store.badgeCatalog += mapOf("badgeId" to 2L, "url" to "", "previewUrl" to "", "badgeName" to "Moon", "desc" to "", "sort" to 2)
        val activity = Robolectric.buildActivity(BadgeActivity::class.java, Intent().putExtra("extra_uid", uid)).setup().get()
        val list = activity.binding.recyclerView
        // The adapter fills asynchronously; the test waits for exactly the two seeded badges
        // before laying out.
        idleUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0)
        // A RecyclerView creates its child views only during layout, so measuring and laying it
        // out to 1000 by 1000 is what makes getChildAt(0) return a row.
        list.layout(0, 0, 1000, 1000)
        return activity to list
    }

    @Test
    fun iWearABadgeIHave() {
        val me = signIn(server)
        // The user owns only badge 1, so the count text must read "1" even though the catalog
        // lists two badges.
        server.store.ownedBadges[me] = mutableSetOf(1L)
        val (activity, list) = open(me)
        assertEquals("1", activity.binding.badgeCountTv.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))

        // Row 0 (Star, id 1) is selected, then saved; the screen finishing signals that the save
        // finished, after which the worn list must be exactly [1].
        list.getChildAt(0).performClick()
        activity.binding.saveTv.performClick()

        idleUntil { activity.isFinishing }
        assertEquals(listOf(1L), server.store.badges[me])
    }

    @Test
    fun anotherUsersBadgeOpensItsPreview() {
        signIn(server)
        val other = server.store.createUser().uid
        val (activity, list) = open(other)

        list.getChildAt(0).performClick()

        // The preview is added by a fragment transaction that runs later, so the test waits until
        // the fragment with that tag has a view.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("BadgePreviewFragment")?.view != null }
        val preview = activity.supportFragmentManager.findFragmentByTag("BadgePreviewFragment")!!.requireView()
        assertEquals("Star", preview.findViewById<TextView>(R.id.badge_name_tv).text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(preview))
    }
}
