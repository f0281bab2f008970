/*
 * Seeds badges and gifts for another user on the fake server. It routes to /userProfile from a
 * blank host activity and builds UserDetailActivity from the intent that navigation started. The
 * test switches the profile recycler's tabs to the second one and reads UserHonorFragment's badge
 * card and gift card. It checks which items each card lists and which screen each opens, with
 * which extras. find and grids walk the view tree to reach views that have no known id.
 */
package com.calviren.misu.profile.user

import android.os.Looper
import com.calviren.misu.emptyControls
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.ProfileBadgeSelectionBinding
import app.route.Router
import app.profile.data.GiftWallData
import com.calviren.misu.gift.wall.GiftWallActivity
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.R
import com.calviren.misu.profile.badge.BadgeActivity
import com.calviren.misu.profile.badge.BadgeData
import com.calviren.misu.profile.user.honor.UserHonorFragment
import com.calviren.misu.signIn
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Gift
import server.StandInServer

/** Another user's page (/userProfile), its honor tab: the badges the user owns, which open /badge for them, and the gifts the user received, which open their gift wall's received page. */
@RunWith(RobolectricTestRunner::class)
class UserHonorTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    /**
     * Returns the first view of the given type depth-first, checking the view itself before its
     * children; null if none matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Collects every RecyclerView in the tree, each parent before those nested in it.
     */
    private fun grids(view: View): List<RecyclerView> =
        (if (view is RecyclerView) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { grids(view.getChildAt(it)) } else emptyList())

    @Test
    fun theHonorTabShowsTheirBadgesAndGifts() {
        signIn(server)
        val other = server.store.createUser().uid
        server.store.badgeCatalog += mapOf("badgeId" to 1L, "url" to "star.png", "previewUrl" to "", "badgeName" to "Star", "desc" to "", "sort" to 1)
        server.store.badgeCatalog += mapOf("badgeId" to 2L, "url" to "moon.png", "previewUrl" to "", "badgeName" to "Moon", "desc" to "", "sort" to 2)
        // Of the two catalog badges, the user owns only id 2, so the card should list just that
        // one.
        server.store.ownedBadges[other] = mutableSetOf(2L)
        server.store.gifts[5] = Gift(5, "rose", price = 30)
        server.store.gifts[6] = Gift(6, "ring", price = 90)
        // The received wall holds gift 5 with count 2, while sentWall holds gift 6, which must not
        // appear on the card.
        server.store.giftWall[other] = linkedMapOf(5L to 2)
        server.store.sentWall[other] = linkedMapOf(6L to 1)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Router.build(host, "/userProfile").withLong("extra_uid", other).navigate()
        // navigate only records the started intent on the host's shadow, so the target activity is
        // built from that intent here.
        val activity = Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val profile = activity.findViewById<RecyclerView>(R.id.profile_rv)
        // The wait ends when the profile adapter has two items: the header and the row holding the
        // tabs.
        idleUntil { profile.adapter?.itemCount == 2 }
        profile.scrollToPosition(1) // the tabs are below the header, which fills the screen
        idleUntil { find(profile, TabLayout::class.java)?.tabCount == 2 }

        // Index 1, the second tab, is the one that shows UserHonorFragment.
        find(profile, TabLayout::class.java)!!.getTabAt(1)!!.view.performClick()

        // The lambda queries again on each call, because the fragment and its view may not exist
        // yet while waiting.
        val honor = { activity.supportFragmentManager.fragments.filterIsInstance<UserHonorFragment>().singleOrNull()?.view }
        // The binding is made from the badge list's parent, so the root clicked below is the whole
        // card rather than the list.
        val card = { honor()?.findViewById<View>(R.id.badge_recycler_view)?.let { ProfileBadgeSelectionBinding.bind(it.parent as View) } }
        idleUntil { card()?.badgeRecyclerView?.visibility == View.VISIBLE }
        val shown = card()!!.badgeRecyclerView.adapter as MultiTypeAdapter
        assertEquals(listOf(2L), shown.items.map { (it as BadgeData).badgeId })

        card()!!.root.performClick()
        val badges = shadowOf(activity).nextStartedActivity
        assertEquals(BadgeActivity::class.java.name, badges.component?.className)
        // The badge page gets the viewed user's uid, not the signed-in user's.
        assertEquals(other, badges.getLongExtra("extra_uid", 0))

        // the gift card lists the gifts the user received, not those they sent, as the received page it opens does
        val gifts = { grids(honor()!!).firstOrNull { (it.adapter as? MultiTypeAdapter)?.items?.any { i -> i is GiftWallData } == true } }
        // The gift grid is the first RecyclerView whose adapter holds any GiftWallData.
        idleUntil { gifts() != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(honor()!!))
        // Each item is turned into a (gift id, count) pair, and only (5, 2) from giftWall is
        // expected.
        assertEquals(listOf(5L to 2), (gifts()!!.adapter as MultiTypeAdapter).items.map { (it as GiftWallData).giftInfo?.id to it.giftCount })
        (gifts()!!.parent as View).performClick()
        // The click went to the grid's parent, the gift card.
        val wall = shadowOf(activity).nextStartedActivity
        assertEquals(GiftWallActivity::class.java.name, wall.component?.className)
        // Defaults of -1 and 0 make a missing extra fail the check; the expected values are
        // key_index 0 and the viewed user's uid.
        assertEquals(listOf(0L, other), listOf(wall.getIntExtra("key_index", -1).toLong(), wall.getLongExtra("uid", 0)))
    }
}
