package com.calviren.misu.room.calculator

import androidx.lifecycle.ViewModelProvider
import app.room.binding.CountDownBinding
import app.room.binding.StartModeBinding
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.calculator.operation.CalculatorModeDialog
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
        val calculator = ViewModelProvider(opened.get(), RoomViewModelFactory()).get(CalculatorViewModel::class.java)
        idleUntil { calculator.getStateData().value == CalState.STARTING.value to CalMode.TIMING.value }
        assertEquals(listOf(CalState.STARTING.value.toLong(), CalMode.TIMING.value.toLong()), server.store.calculators[room.roomId]?.take(2))
        val panel = opened.get().supportFragmentManager.fragments.filterIsInstance<RoomCalculatorFragment>().single()
        idleUntil { CountDownBinding.bind(panel.requireView()).timeLayout.timeText.text.startsWith("00:00:") } // timing from its start
        opened.destroy()
    }
}
