/*
 * Extends RoomTestBase, which provides the fake server, and opens UserDetailActivity for a user
 * named Lina. One test puts her in a room and follows the profile's in-room, chat and gift
 * controls. They lead to a RoomActivity intent, a SessionDetailActivity intent and a
 * RoomGiftPanelFragment. The other test uses the more menu to report and blacklist her and checks
 * both on the server. Each activity controller that open creates is kept in screens, so the
 * overridden stop can destroy it before the base class's stop runs.
 */
package com.calviren.misu.profile.user

import android.Manifest
import android.content.Intent
import com.calviren.misu.signInConnected
import org.robolectric.RuntimeEnvironment
import android.view.View
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.misu.idleUntil
import com.calviren.misu.message.sessiondetail.SessionDetailActivity
import com.calviren.misu.profile.R
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Another user's page (/userProfile): entering the room they are in, chatting, the gift panel, reporting and blocking them. */
@RunWith(RobolectricTestRunner::class)
class UserProfileActionsTest : RoomTestBase() {
    /**
     * The base class is initialized first, so the server already exists when these users are
     * created.
     */
    private val me = server.store.createUser()
    private val other = server.store.createUser().apply { name = "Lina" }

    /**
     * Filled by open; stop destroys every controller listed here.
     */
    private val screens = mutableListOf<ActivityController<UserDetailActivity>>()

    override fun stop() {
        screens.forEach { it.destroy() } // the gift panel's view models leave the process-wide managers
        super.stop()
    }

    private fun open() = Robolectric.buildActivity(UserDetailActivity::class.java,
        Intent().putExtra("extra_uid", other.uid)).setup().also { screens += it }.get()

    @Test
    fun entersTheRoomTheyAreInOpensTheChatAndTheGiftPanel() {
        signInConnected(server, me.uid)
        // the room asks for the microphone and the phone's audio devices before it is entered
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // She owns the room and is added to its members; the test then waits for in_room_cl to
        // become visible.
        val room = server.store.createRoom(other.uid).apply { members.add(other.uid) }
        val activity = open()
        idleUntil { activity.findViewById<View>(R.id.in_room_cl)?.visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.in_room_cl).performClick()
        var enter: Intent? = null
        // Reading nextStartedActivity takes the intent off the queue, so the first non-null one is
        // kept in enter and used for both checks.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { enter = it } != null }
        assertEquals(RoomActivity::class.java.name, enter!!.component?.className)
        // The room id arrives inside the parcelable EnterRoomInfo extra.
        assertEquals(room.roomId, enter!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)

        activity.findViewById<View>(R.id.chat_icon).performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(SessionDetailActivity::class.java.name, chat.component?.className)
        assertEquals(other.uid, chat.getLongExtra("extra_to_uid", 0))
        assertEquals("Lina", chat.getStringExtra("extra_title")) // the chat's header names them

        activity.findViewById<View>(R.id.gift_iv).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is RoomGiftPanelFragment } }
        // There must be exactly one gift panel, and it must be addressed to her uid.
        assertEquals(other.uid, activity.supportFragmentManager.fragments.filterIsInstance<RoomGiftPanelFragment>().single().uid)
    }

    @Test
    fun theMoreMenuReportsAndBlocksThem() {
        signIn(server, me.uid)
        val activity = open()
        val fragments = activity.supportFragmentManager
        // The more control is the common title bar's right view, and it is clicked again to open
        // the menu for each action.
        val more = activity.findViewById<View>(com.calviren.frame.commonui.R.id.right)

        more.performClick()
        idleUntil { fragments.findFragmentByTag("ProfileMoreActionDialog")?.view != null }
        fragments.findFragmentByTag("ProfileMoreActionDialog")!!.requireView().findViewById<View>(R.id.key_profile_report).performClick()
        idleUntil { fragments.findFragmentByTag("SelectReportReasonFragment")?.view != null }
        // The reason fragment is confirmed without any other choice being made, and the wait
        // checks that the stored report names her uid.
        fragments.findFragmentByTag("SelectReportReasonFragment")!!.requireView().findViewById<View>(R.id.btn_report).performClick()
        idleUntil { server.store.reports.any { it.first == "user/reportUser" && it.second.contains("\"reportedUid\":${other.uid}") } }

        more.performClick()
        idleUntil { fragments.findFragmentByTag("ProfileMoreActionDialog")?.view != null }
        fragments.findFragmentByTag("ProfileMoreActionDialog")!!.requireView().findViewById<View>(R.id.key_profile_add_blacklist).performClick()
        idleUntil { fragments.findFragmentByTag("AddBlackListConfirm") != null }
        (fragments.findFragmentByTag("AddBlackListConfirm") as CommonDialog).onPositive!!.invoke()
        // orEmpty lets the check run while the server has no blacklist for me yet.
        idleUntil { server.store.blacklists[me.uid].orEmpty().containsKey(other.uid) }
    }
}
