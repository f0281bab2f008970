package com.calviren.misu.room.combat

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.room.binding.CountDownBinding2
import app.room.binding.DrawnResultBinding
import app.room.binding.RoomHeaderBinding
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.clickRow
import com.calviren.misu.room.common.play.RoomCommonTimeLimitDialog
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.sendInRoom
import com.calviren.misu.room.shown
import com.calviren.misu.room.tapTool
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Gift
import com.calviren.misu.emptyControls
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import app.common.ui.binding.ConfirmDialogBinding
import com.calviren.frame.commonui.dialogfragment.CommonDialog

/** The room's combat panel (RoomCombatFragment in the room screen): its owner readies a combat from the more panel's time sheet and starts it (and may stop it while it counts down); gifts to a seat's user count to the seat's team (also on a screen opened mid-combat); the result pushed at its end opens CombatResultDialog. */
@RunWith(RobolectricTestRunner::class)
class CombatPanelTest : RoomTestBase() {
    @Test
    fun theOwnerStartsTheCombatAndItsResultShows() {
        val store = server.store
        store.configInfo["combat_config"] = """{"config":"300,8"}""" // the operator's combat lengths
        val me = signInConnected(server)
        val room = store.createRoom(me)
        store.coins[me] = 100
        store.gifts[5] = Gift(5, "rose", price = 35)
        var screen = openRoom(room.roomId)
        idleUntil { ConfigManager.getInstance().combatTimeConfig.isNotEmpty() } // fetched as the bottom bar loads
        // the more panel's combat tool opens the time sheet (/room/common/time); 8 seconds readies the combat
        val bottom = tapTool(screen.get(), ToolType.COMBAT)
        val sheet = RoomHeaderBinding.bind(shown<RoomCommonTimeLimitDialog> { bottom.childFragmentManager.fragments }.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(sheet.root))
        clickRow(sheet.recyclerView, 1)
        sheet.inviteView.performClick()
        var fragments = screen.get().supportFragmentManager
        val views = CountDownBinding2.bind(fragments.fragments.filterIsInstance<RoomCombatFragment>().single().requireView())
        idleUntil { views.startLayout.root.isVisible && views.startLayout.tvStart.text.toString() == "Combat start uppercase" } // the ready panel
        assertEquals(2 to 8L, synchronized(store) { store.combats.getValue(room.roomId).let { it.first to it.second } }) // ready, 8 seconds long

        views.startLayout.root.performClick()
        idleUntil { synchronized(store) { store.combats[room.roomId]?.first } == 3 } // started
        idleUntil { views.countDownLayout.countTimeTv.text.toString().startsWith("00:00:0") } // its 8 seconds count down
        // two roses to the user on seat 1 count to the red team
        val red = store.createUser().uid
        synchronized(store) { room.seats.getValue(1).uid = red }
        sendInRoom(5, 2, red)
        idleUntil { scores(screen.get()) == (70L to 0L) }
        // the room's screen opened again mid-combat (as a member entering it) shows the scores so far
        screen.destroy()
        screen = openRoom(room.roomId)
        idleUntil { scores(screen.get()) == (70L to 0L) }
        // its time ran out: the red team won
        fragments = screen.get().supportFragmentManager
        idleUntil { fragments.fragments.any { it is CombatResultDialog && it.view != null } }
        val result = DrawnResultBinding.bind(fragments.fragments.first { it is CombatResultDialog }.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(result.root))
        assertEquals("Combat red team win", result.winnerLayout.titleView.text.toString())
        screen.destroy()
    }

    @Test
    fun theOwnerStopsARunningCombat() {
        val store = server.store
        store.configInfo["combat_config"] = """{"config":"300,8"}"""
        val room = store.createRoom(signInConnected(server))
        val screen = openRoom(room.roomId)
        idleUntil { ConfigManager.getInstance().combatTimeConfig.isNotEmpty() }
        val bottom = tapTool(screen.get(), ToolType.COMBAT)
        val sheet = RoomHeaderBinding.bind(shown<RoomCommonTimeLimitDialog> { bottom.childFragmentManager.fragments }.requireView())
        clickRow(sheet.recyclerView, 0) // 300 seconds
        sheet.inviteView.performClick()
        val combat = screen.get().supportFragmentManager.fragments.filterIsInstance<RoomCombatFragment>().single()
        val views = CountDownBinding2.bind(combat.requireView())
        idleUntil { views.startLayout.root.isVisible && !views.countDownLayout.root.isVisible } // the ready panel
        views.startLayout.root.performClick()
        idleUntil { views.countDownLayout.root.isVisible }
        // while it counts down its owner keeps the close button; closing asks first, then readies the combat again
        assertTrue(views.closeFl.isVisible)
        views.closeFl.performClick()
        var dialog: CommonDialog? = null
        idleUntil { dialog = combat.childFragmentManager.findFragmentByTag("stopCombat") as? CommonDialog; dialog?.view != null }
        ConfirmDialogBinding.bind(dialog!!.requireView()).confirmButton.performClick()
        idleUntil { synchronized(store) { store.combats[room.roomId]?.first } == 2 && views.startLayout.root.isVisible }
        screen.destroy()
    }

    /** The red and the blue team's scores the room's combat panel shows. */
    private fun scores(screen: RoomActivity) = ViewModelProvider(screen)[CombatViewModel::class.java].scoreInfo.value
        ?.let { it.redTeamScore to it.blueTeamScore }
}
