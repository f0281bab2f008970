/*
 * Drives the room screen through the calculator tool's dialogs and then checks both the calculator
 * view model and the calculator list the server's store keeps per room. The first test starts the
 * default mode and waits for the panel's clock to count from zero. The second sets a length list
 * that cannot be read as seconds, picks the limited mode, and expects a countdown stored with 20
 * seconds.
 */
package com.calviren.misu.room.calculator

import androidx.lifecycle.ViewModelProvider
import app.room.binding.CountDownBinding
import app.room.binding.ModeSelectBinding
import app.room.binding.StartModeBinding
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.calculator.operation.CalculatorModeDialog
import com.calviren.misu.room.calculator.operation.CalculatorTimeSettingDialog
import com.calviren.misu.room.calculator.timing.CalculatorViewModel
import com.calviren.misu.room.calculator.timing.RoomCalculatorFragment
import com.calviren.misu.room.data.CalMode
import com.calviren.misu.room.data.CalState
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.shown
import com.calviren.misu.room.tapTool
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's calculator (the "more" panel's calculator tool, /room/calculator): the owner starts it in the normal (timing) mode. */
@RunWith(RobolectricTestRunner::class)
class CalculatorStartTest : RoomTestBase() {
    @Test
    fun theOwnerStartsTheCalculator() {
        val room = server.store.createRoom(signInConnected(server))
        val opened = openRoom(room.roomId)

        val bottom = tapTool(opened.get(), ToolType.CALCULATOR)
        StartModeBinding.bind(shown<CalculatorModeDialog> { bottom.childFragmentManager.fragments }.requireView()).start.performClick()
        // The provider is keyed on the same activity, so it returns the instance the screen's
        // panel already uses rather than a fresh one.
        val calculator = ViewModelProvider(opened.get(), RoomViewModelFactory()).get(CalculatorViewModel::class.java)
        idleUntil { calculator.getStateData().value == CalState.STARTING.value to CalMode.TIMING.value }
        // The stored entry is a list of Longs whose first two items are the state and the mode.
        assertEquals(listOf(CalState.STARTING.value.toLong(), CalMode.TIMING.value.toLong()), server.store.calculators[room.roomId]?.take(2))
        val panel = opened.get().supportFragmentManager.fragments.filterIsInstance<RoomCalculatorFragment>().single()
        // A clock counting up reads "00:00:" only during its first minute, so this shows it
        // started from zero.
        idleUntil { CountDownBinding.bind(panel.requireView()).timeLayout.timeText.text.startsWith("00:00:") } // timing from its start
        opened.destroy()
    }

    @Test
    fun aCountdownStartsOnTheFirstDefaultLengthWhenTheConfiguredLengthsHaveNoNumber() {
        server.store.configInfo["calculator_config"] = """{"config":"5m,10m"}""" // lengths not in seconds
        val room = server.store.createRoom(signInConnected(server))
        val opened = openRoom(room.roomId)
        // Waiting here makes the time dialog read the configured lengths instead of opening before
        // they arrive.
        idleUntil { ConfigManager.getInstance().calTimeConfig.isNotEmpty() } // fetched as the bottom bar loads

        val bottom = tapTool(opened.get(), ToolType.CALCULATOR)
        val mode = StartModeBinding.bind(shown<CalculatorModeDialog> { bottom.childFragmentManager.fragments }.requireView())
        // Choosing the limited mode makes start open the time dialog rather than start at once.
        mode.limitMode.performClick()
        mode.start.performClick()
        val time = shown<CalculatorTimeSettingDialog> { bottom.childFragmentManager.fragments }
        // No row is picked before start is pressed, so the dialog's first length is used.
        ModeSelectBinding.bind(time.requireView()).startText.performClick()
        // The entry appears only after the request reaches the server.
        idleUntil { server.store.calculators[room.roomId] != null }
        assertEquals(listOf(CalState.STARTING.value.toLong(), CalMode.COUNTDOWN.value.toLong()), server.store.calculators[room.roomId]?.take(2))
        // Index 3 of the stored list holds the length.
        assertEquals(20L, server.store.calculators[room.roomId]?.get(3)) // 20 seconds, the first default
        opened.destroy()
    }
}
