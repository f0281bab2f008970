package com.calviren.misu.room.combat

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.room.binding.CountDownBinding2
import app.room.binding.DrawnResultBinding
import app.room.factory.RoomViewModelFactory
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The room's combat panel (RoomCombatFragment in the room screen): its owner starts the readied combat; the result pushed at its end opens CombatResultDialog. */
@RunWith(RobolectricTestRunner::class)
class CombatPanelTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        server.shutdown()
    }

    @Test
    fun theOwnerStartsTheCombatAndItsResultShows() {
        val store = server.store
        val me = signInConnected(server)
        val room = store.createRoom(me)
        val screen = openRoom(room.roomId)
        val combat = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(CombatViewModel::class.java)
        await(combat.prepareCombat(room.roomId, 300)!!)
        val fragments = screen.get().supportFragmentManager
        val views = CountDownBinding2.bind(fragments.fragments.filterIsInstance<RoomCombatFragment>().single().requireView())
        idleUntil { views.startLayout.root.isVisible }

        views.startLayout.root.performClick()
        idleUntil { synchronized(store) { store.combats[room.roomId]?.first } == 3 } // started
        // its time ran out: the server pushes the result, the red team won
        synchronized(store) {
            server.socket.pushRoom(room, "URI_ROOM_MODE_BOARD_NOTIFY", mapOf("mode" to 3, "data" to mapOf(
                "roomId" to room.roomId, "result" to 1, "redTeamScore" to 70, "blueTeamScore" to 0,
                "redTeamUsers" to listOf(mapOf("uid" to me, "name" to "Lina", "avatar" to "", "score" to 70)), "blueTeamUsers" to emptyList<Any>(),
            )))
        }
        idleUntil { fragments.fragments.any { it is CombatResultDialog && it.view != null } }
        val result = DrawnResultBinding.bind(fragments.fragments.first { it is CombatResultDialog }.requireView())
        assertEquals("Combat red team win", result.winnerLayout.titleView.text.toString())
        screen.destroy()
    }
}
