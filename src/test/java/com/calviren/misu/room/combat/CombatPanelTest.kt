package com.calviren.misu.room.combat

import androidx.core.view.isVisible
import app.room.binding.CountDownBinding2
import app.room.binding.DrawnResultBinding
import app.room.binding.RoomHeaderBinding
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.clickRow
import com.calviren.misu.room.common.play.RoomCommonTimeLimitDialog
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.shown
import com.calviren.misu.room.tapTool
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's combat panel (RoomCombatFragment in the room screen): its owner readies a combat from the more panel's time sheet and starts it; the result pushed at its end opens CombatResultDialog. */
@RunWith(RobolectricTestRunner::class)
class CombatPanelTest : RoomTestBase() {
    @Test
    fun theOwnerStartsTheCombatAndItsResultShows() {
        val store = server.store
        store.configInfo["combat_config"] = """{"config":"300,900"}""" // the operator's combat lengths
        val me = signInConnected(server)
        val room = store.createRoom(me)
        val screen = openRoom(room.roomId)
        idleUntil { ConfigManager.getInstance().combatTimeConfig.isNotEmpty() } // fetched as the bottom bar loads
        // the more panel's combat tool opens the time sheet (/room/common/time); 15 minutes readies the combat
        val bottom = tapTool(screen.get(), ToolType.COMBAT)
        val sheet = RoomHeaderBinding.bind(shown<RoomCommonTimeLimitDialog> { bottom.childFragmentManager.fragments }.requireView())
        clickRow(sheet.recyclerView, 1)
        sheet.inviteView.performClick()
        val fragments = screen.get().supportFragmentManager
        val views = CountDownBinding2.bind(fragments.fragments.filterIsInstance<RoomCombatFragment>().single().requireView())
        idleUntil { views.startLayout.root.isVisible && views.startLayout.tvStart.text.toString() == "Combat start uppercase" } // the ready panel
        assertEquals(2 to 900L, synchronized(store) { store.combats.getValue(room.roomId).let { it.first to it.second } }) // ready, 15 minutes long

        views.startLayout.root.performClick()
        idleUntil { synchronized(store) { store.combats[room.roomId]?.first } == 3 } // started
        idleUntil { views.countDownLayout.countTimeTv.text.toString().let { it == "00:15:00" || it.startsWith("00:14:") } } // its 15 minutes count down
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
