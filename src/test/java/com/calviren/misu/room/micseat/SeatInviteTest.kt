/*
 * Opens the room screen as its owner and taps an empty seat to bring up its menu. The helper
 * emptySeatMenu finds the seat fragment by tag, taps the seat view and waits for the menu
 * fragment. tapItem then waits until the menu's list holds an item of the wanted type and taps
 * that row. One test invites the only other member to MIC_2. The other locks MIC_2 and mutes
 * MIC_3, opening a fresh menu for each seat.
 */
package com.calviren.misu.room.micseat

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import room.operate.item.OperateItem
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.clickRow
import com.calviren.misu.room.shown
import com.calviren.misu.room.micseat.invite.SeatInviteFragment
import com.calviren.misu.room.micseat.operate.OwnerEmptySeatOperateFragment
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner taps an empty seat: its menu invites a member in the room to that seat, locks it or mutes it. */
@RunWith(RobolectricTestRunner::class)
class SeatInviteTest : RoomTestBase() {
    /** The owner's menu of the empty seat [index] in [screen]. */
    private fun emptySeatMenu(screen: RoomActivity, index: MicIndex): OwnerEmptySeatOperateFragment {
        // The seat fragment is looked up by its tag "mic_seat_fragment"; the cast fails if another
        // fragment holds that tag.
        val seats = screen.supportFragmentManager.findFragmentByTag("mic_seat_fragment") as MicSeatFragment
        // Seat views are created after the screen opens, so this waits until the view for this
        // index exists.
        idleUntil { seats.getSeatViewByIndex(index.index) != null }
        seats.getSeatViewByIndex(index.index)!!.performClick()
        // The first child fragment of the seat fragment hosts the menu; shown waits for the menu
        // among that fragment's own children.
        val template = seats.childFragmentManager.fragments.first()
        return shown { template.childFragmentManager.fragments }
    }

    /** Taps the menu's item of type [T] (sit, invite, lock, mute: the owner's items once the roles have loaded). */
    private inline fun <reified T : OperateItem> tapItem(menu: OwnerEmptySeatOperateFragment) {
        // The menu lists its actions in a RecyclerView backed by a MultiTypeAdapter.
        val list = menu.requireView().findViewById<RecyclerView>(R.id.operate_list)
        // A lambda rather than a value, so the adapter's items are searched again each time. The
        // owner's items appear only after the roles have loaded.
        val row = { (list.adapter as MultiTypeAdapter).items.indexOfFirst { it is T } }
        idleUntil { row() >= 0 }
        // row() is evaluated again here, so the click uses the index found once the item was
        // present.
        clickRow(list, row())
    }

    @Test
    fun theOwnerInvitesAMemberToAnEmptySeat() {
        val me = signInConnected(server)
        val guest = server.store.createUser().uid
        // Adding the guest as a member puts them in the invite list; with only that one candidate,
        // row 0 is the guest.
        val room = server.store.createRoom(me).apply { members.add(guest) }
        val screen = openRoom(room.roomId).get()

        val menu = emptySeatMenu(screen, MicIndex.MIC_2)
        tapItem<OperateItem.InviteOperateItem>(menu)
        val invite = shown<SeatInviteFragment> { menu.childFragmentManager.fragments }
        clickRow(invite.requireView().findViewById(R.id.member_list), 0)
        // room.invited maps an invited user to the seat index they were invited to, so the value
        // must be MIC_2's index.
        idleUntil { room.invited[guest] != null }
        assertEquals(MicIndex.MIC_2.index, room.invited[guest])
    }

    @Test
    fun theOwnerLocksOneEmptySeatAndMutesAnother() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me)
        val screen = openRoom(room.roomId).get()

        // Each action gets a fresh menu, opened by tapping the seat again, since the first menu is
        // for MIC_2 only.
        tapItem<OperateItem.LockOperateItem>(emptySeatMenu(screen, MicIndex.MIC_2))
        idleUntil { room.seats[MicIndex.MIC_2.index]?.status == 2 } // locked
        tapItem<OperateItem.MuteOperateItem>(emptySeatMenu(screen, MicIndex.MIC_3))
        idleUntil { room.seats[MicIndex.MIC_3.index]?.status == 1 } // muted
    }
}
