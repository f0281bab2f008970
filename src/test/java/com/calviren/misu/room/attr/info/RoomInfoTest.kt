/*
 * A signed-in guest opens a room whose owner is another user, already in its members. The detail
 * sheet and the member card are both looked for among the info fragment's children. The test polls
 * for each one's view, and for the list's items, because they arrive asynchronously.
 */
package com.calviren.misu.room.attr.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.clickRow
import com.calviren.misu.room.member.RoomMemberInfoFragment
import com.calviren.misu.room.shown
import com.calviren.misu.room.data.RoomMemberV2
import com.calviren.misu.room.openRoom
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.calviren.misu.emptyControls
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** A guest taps the room's info bar: the detail sheet lists who is in the room, its follow button follows the owner, and a member's row opens their card. */
@RunWith(RobolectricTestRunner::class)
class RoomInfoTest : RoomTestBase() {
    @Test
    fun theDetailSheetListsTheMembersFollowsTheOwnerAndOpensAMembersCard() {
        val me = signInConnected(server)
        val owner = server.store.createUser().uid
        // The owner is put in members directly, so the list should hold the owner plus me, who
        // joins through openRoom.
        val room = server.store.createRoom(owner).apply { members.add(owner) }
        val screen = openRoom(room.roomId).get()

        val info = screen.supportFragmentManager.findFragmentByTag("room_info_fragment")!!
        info.requireView().performClick()
        // Polled by hand rather than with shown() because detail is needed again later.
        var detail: RoomDetailInfoFragment? = null
        idleUntil {
            detail = info.childFragmentManager.fragments.filterIsInstance<RoomDetailInfoFragment>().firstOrNull()
            detail?.view != null
        }
        val list = detail!!.requireView().findViewById<RecyclerView>(R.id.member_list)
        @Suppress("UNCHECKED_CAST")
        val items = list.adapter as MultiTypeListAdapter<Any>
        idleUntil { items.currentItems().filterIsInstance<RoomMemberV2>().isNotEmpty() }
        // Compared as sets, so the members' order does not matter.
        assertEquals(setOf(owner, me), items.currentItems().filterIsInstance<RoomMemberV2>().map { it.uid }.toSet())

        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(detail!!.requireView()))
        // The follow button of row 0 is tapped; success is read from the store's follow relation,
        // not from the screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.follow_cl).performClick()
        idleUntil { server.store.isFollowing(me, owner) }

        // The index is searched over all items, not only members, because the adapter can hold
        // other item types.
        clickRow(list, items.currentItems().indexOfFirst { (it as? RoomMemberV2)?.uid == owner })
        val card = shown<RoomMemberInfoFragment> { info.childFragmentManager.fragments }
        assertEquals(owner, card.uid)
    }
}
