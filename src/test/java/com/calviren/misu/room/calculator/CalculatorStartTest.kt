package com.calviren.misu.room.calculator

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.result.Result2
import app.room.binding.StartModeBinding
import app.room.factory.RoomViewModelFactory
import app.room.model.JoinRoomRequest
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.calculator.timing.CalculatorViewModel
import com.calviren.misu.room.data.CalMode
import com.calviren.misu.room.data.CalState
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The room's calculator (/room/calculator from the owner's tools): the owner starts it in the normal (timing) mode. */
@RunWith(RobolectricTestRunner::class)
class CalculatorStartTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        server.shutdown()
    }

    @Test
    fun theOwnerStartsTheCalculator() {
        val room = server.store.createRoom(signIn(server))
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val dialog = Router.newTarget<BaseDialogFragment>("/room/calculator")!!
        dialog.show(screen.get().supportFragmentManager)
        idleUntil { dialog.view != null }

        StartModeBinding.bind(dialog.requireView()).start.performClick()
        val calculator = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(CalculatorViewModel::class.java)
        idleUntil { calculator.getStateData().value == CalState.STARTING.value to CalMode.TIMING.value }
        assertEquals(listOf(CalState.STARTING.value.toLong(), CalMode.TIMING.value.toLong()), server.store.calculators[room.roomId]?.take(2))
        screen.destroy()
    }
}
