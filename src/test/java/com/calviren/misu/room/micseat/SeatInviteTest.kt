package com.calviren.misu.room.micseat

import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.micseat.invite.SeatInviteFragment
import com.calviren.misu.room.micseat.operate.OwnerEmptySeatOperateFragment
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The owner taps an empty seat: its menu invites a member in the room to that seat. */
@RunWith(RobolectricTestRunner::class)
class SeatInviteTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        server.shutdown()
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theOwnerInvitesAMemberToAnEmptySeat() {
        val me = signInConnected(server)
        val guest = server.store.createUser().uid
        val room = server.store.createRoom(me).apply { members.add(guest) }
        val screen = openRoom(room.roomId).get()

        val seats = screen.supportFragmentManager.findFragmentByTag("mic_seat_fragment") as MicSeatFragment
        idleUntil { seats.getSeatViewByIndex(MicIndex.MIC_2.index) != null }
        seats.getSeatViewByIndex(MicIndex.MIC_2.index)!!.performClick()
        val template = seats.childFragmentManager.fragments.first()
        var menu: OwnerEmptySeatOperateFragment? = null
        idleUntil { menu = template.childFragmentManager.fragments.filterIsInstance<OwnerEmptySeatOperateFragment>().firstOrNull(); menu?.view != null }
        clickRow(menu!!.requireView().findViewById(R.id.operate_list), 1) // sit, invite, lock, mute

        var invite: SeatInviteFragment? = null
        idleUntil { invite = menu!!.childFragmentManager.fragments.filterIsInstance<SeatInviteFragment>().firstOrNull(); invite?.view != null }
        clickRow(invite!!.requireView().findViewById(R.id.member_list), 0)
        idleUntil { room.invited[guest] != null }
        assertEquals(MicIndex.MIC_2.index, room.invited[guest])
    }
}
