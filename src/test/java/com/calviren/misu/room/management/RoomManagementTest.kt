/*
 * Opens the owner's room, taps the manager tool and replays the started intent into a
 * RoomManagementActivity. The lists helper switches the page's pager to a tab and polls that tab's
 * RoomManagerFragment subclass until a row carries the expected name; tabs 0, 2 and 3 are checked
 * for the admin, kicked and blacklisted users seeded in the store. Finally the top bar's right
 * view must start RoomManagementRuleActivity.
 */
package com.calviren.misu.room.management

import android.content.Intent
import android.view.View
import app.room.binding.ManagementBinding
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.management.fragment.RoomAdminFragment
import com.calviren.misu.room.management.fragment.RoomBlacklistFragment
import com.calviren.misu.room.management.fragment.RoomKickOutFragment
import com.calviren.misu.room.management.fragment.RoomManagerFragment
import com.calviren.misu.room.management.rule.RoomManagementRuleActivity
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.tapTool
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.calviren.misu.emptyControls
import android.os.Looper

/** The "more" panel's room management: its admin, kicked and blacklist tabs list the room's, and its help opens the rules. */
@RunWith(RobolectricTestRunner::class)
class RoomManagementTest : RoomTestBase() {
    /**
     * Each call consumes one started intent, so consecutive calls see successive starts from that
     * activity.
     */
    private fun started(from: android.app.Activity): Intent {
        var next: Intent? = null
        idleUntil { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * The binding is rebuilt from the parent of vp_content, which assumes vp_content sits directly
     * under the layout's root view.
     */
    private fun binding(page: RoomManagementActivity) = ManagementBinding.bind(page.findViewById<View>(R.id.vp_content).parent as View)

    /** Waits until the page of [type], shown at [tab], lists [name]. */
    private fun lists(page: RoomManagementActivity, tab: Int, type: Class<out RoomManagerFragment>, name: String) {
        // false skips the scroll animation, so the tab switches at once.
        binding(page).vpContent.setCurrentItem(tab, false)
        // A lambda, so each poll looks the fragment up again; the page's fragment may not exist
        // yet.
        val list = { page.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.binding?.recyclerView }
        idleUntil {
            // The check fails and polling goes on until the fragment and its list exist.
            val list = list() ?: return@idleUntil false
            // Laying the list out at 1080 by 1920 makes it bind rows, so their text can be
            // searched.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            // FIND_VIEWS_WITH_TEXT matches views whose text contains name, ignoring case.
            ArrayList<View>().also { list.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
    }

    @Test
    fun theOwnersManagementListsTheAdminsTheKickedAndTheBlacklistAndOpensTheRules() {
        val me = signInConnected(server)
        val store = server.store
        // Three users named after their roles; each role is set below by writing straight into the
        // store.
        val (admin, kicked, blocked) = listOf("the admin", "the kicked", "the blocked").map { n -> store.createUser().apply { name = n }.uid }
        // this.kicked is required because inside apply the local val kicked would shadow the
        // room's kicked map.
        val room = store.createRoom(me).apply { adminIds.add(admin); this.kicked[kicked] = store.now(); blacklist[blocked] = store.now() }
        val opened = openRoom(room.roomId)

        tapTool(opened.get(), ToolType.MANAGER)
        val page = Robolectric.buildActivity(RoomManagementActivity::class.java, started(opened.get())).setup()
        // Tab 1 is not checked; tabs 0, 2 and 3 hold the admins, the kicked and the blacklist.
        lists(page.get(), 0, RoomAdminFragment::class.java, "the admin")
        // Empty controls are checked only after the first tab lists its row.
        assertEquals(emptyList<String>(), emptyControls(page.get().window.decorView))
        lists(page.get(), 2, RoomKickOutFragment::class.java, "the kicked")
        lists(page.get(), 3, RoomBlacklistFragment::class.java, "the blocked")

        // The top bar's right view is the help entry.
        binding(page.get()).topBar.getRightView().performClick()
        assertEquals(RoomManagementRuleActivity::class.java.name, started(page.get()).component?.className)
        page.destroy()
        opened.destroy()
    }
}
