package com.calviren.misu.room.calculator

import android.view.View
import app.room.binding.CountDownBinding
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.calculator.timing.RoomCalculatorFragment
import com.calviren.misu.room.openRoom
import com.calviren.misu.signInConnected
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's calculator panel (RoomCalculatorFragment in the room screen): a running timing shows; its owner stops it after confirming. */
@RunWith(RobolectricTestRunner::class)
class CalculatorPanelTest : RoomTestBase() {
    @Test
    fun theOwnerStopsARunningTiming() {
        val store = server.store
        val room = store.createRoom(signInConnected(server))
        // the owner started the calculator in the timing mode half a minute ago
        synchronized(store) { store.calculators[room.roomId] = listOf(3L, 2L, store.now() - 30_000, 0L) }
        val screen = openRoom(room.roomId)
        val panel = screen.get().supportFragmentManager.fragments.filterIsInstance<RoomCalculatorFragment>().single()
        val views = CountDownBinding.bind(panel.requireView())
        idleUntil { views.timeLayout.root.visibility == View.VISIBLE && views.closeFl.visibility == View.VISIBLE }

        views.closeFl.performClick()
        idleUntil { panel.childFragmentManager.findFragmentByTag("stopCalculator")?.view != null }
        panel.childFragmentManager.findFragmentByTag("stopCalculator")!!.requireView()
            .findViewById<View>(com.calviren.frame.commonui.R.id.confirm_tv).performClick()
        idleUntil { synchronized(store) { store.calculators[room.roomId]?.first() } == 2L } // ready again
        screen.destroy()
    }
}
