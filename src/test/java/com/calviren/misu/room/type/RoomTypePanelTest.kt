package com.calviren.misu.room.type

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.room.factory.RoomViewModelFactory
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.clickRow
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.shown
import com.calviren.misu.room.sud.SudGameViewModel
import com.calviren.misu.room.sud.SudManager
import com.calviren.misu.signInConnected
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The owner switches a room's type from the room type panel the info bar's type opens: a Ludo room to a chat room, a chat room to Ludo. */
@RunWith(RobolectricTestRunner::class)
class RoomTypePanelTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        // the game SDK is started once a process: the next test's process starts without it
        SudManager.instance.uninitSdk()
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    @Test
    fun theOwnerMakesALudoRoomAChatRoom() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me).apply { type = 1; scene = 6 } // a Ludo room
        val screen = openRoom(room.roomId)

        val info = screen.get().supportFragmentManager.findFragmentByTag("room_info_fragment")!!
        info.requireView().findViewById<View>(R.id.room_type_cl).performClick()
        val panel = shown<RoomTypePanelFragment> { info.childFragmentManager.fragments }
        val types = panel.requireView().findViewById<RecyclerView>(R.id.room_type_rv)
        clickRow(types, 0)
        idleUntil { room.type == 0 && !panel.isAdded }
        assertEquals(0, room.scene)
        screen.destroy()
    }

    @Test
    fun theOwnerMakesAChatRoomALudoRoom() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me) // a chat room
        val screen = openRoom(room.roomId)

        val info = screen.get().supportFragmentManager.findFragmentByTag("room_info_fragment")!!
        info.requireView().findViewById<View>(R.id.room_type_cl).performClick()
        val panel = shown<RoomTypePanelFragment> { info.childFragmentManager.fragments }
        val types = panel.requireView().findViewById<RecyclerView>(R.id.room_type_rv)
        clickRow(types, 1)
        idleUntil { room.type == 1 && !panel.isAdded }
        assertEquals(6, room.scene)
        val game = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(SudGameViewModel::class.java)
        idleUntil { synchronized(server.store) { server.store.gameCodes.isNotEmpty() } } // signed in to the game
        idleUntil { game.getGameStateData().value == 1 && !screen.get().isProgressDialogShowing() } // loaded
        assertEquals(6, game.sceneLiveData().value)
        assertEquals(listOf(me), synchronized(server.store) { server.store.gameCodes.values.toList() }) // once
        screen.destroy()
    }
}
