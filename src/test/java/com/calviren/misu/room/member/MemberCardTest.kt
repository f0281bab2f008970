package com.calviren.misu.room.member

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import server.StandInServer

/** The owner's member card for a guest in the room: follow, make an admin through the "more" menu, report. */
@RunWith(RobolectricTestRunner::class)
class MemberCardTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        server.shutdown()
    }

    private fun moreMenu(card: RoomMemberInfoFragment, item: String) {
        card.requireView().findViewById<View>(R.id.more_iv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { root ->
            fun find(v: View): ListView? = v as? ListView ?: (v as? android.view.ViewGroup)?.let { g ->
                (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!
        }
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == item }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOwnerFollowsAGuestMakesThemAnAdminAndReportsThem() {
        val me = signInConnected(server)
        val guest = server.store.createUser().uid
        val room = server.store.createRoom(me).apply { members.add(guest) }
        val screen = openRoom(room.roomId)

        val card = RoomMemberInfoFragment().apply { arguments = Bundle().apply { putLong("extra_uid", guest) } }
        card.show(screen.get().supportFragmentManager)
        idleUntil { card.view != null }

        card.requireView().findViewById<View>(R.id.follow_cl).performClick()
        idleUntil { server.store.isFollowing(me, guest) }

        moreMenu(card, card.getString(R.string.room_set_admin))
        idleUntil { guest in room.adminIds }

        moreMenu(card, card.getString(com.calviren.misu.R.string.common_report))
        idleUntil { card.childFragmentManager.fragments.isNotEmpty() }
        assertNotNull(card.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "SelectReportReasonFragment" })
        screen.destroy()
    }
}
