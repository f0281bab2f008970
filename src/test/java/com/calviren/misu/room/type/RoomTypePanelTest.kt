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
import com.calviren.misu.room.RoomActivity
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

    /** Opens the room type panel from the info bar and picks the type of [row]. */
    private fun pickType(screen: RoomActivity, row: Int): RoomTypePanelFragment {
        val info = screen.supportFragmentManager.findFragmentByTag("room_info_fragment")!!
        info.requireView().findViewById<View>(R.id.room_type_cl).performClick()
        val panel = shown<RoomTypePanelFragment> { info.childFragmentManager.fragments }
        clickRow(panel.requireView().findViewById<RecyclerView>(R.id.room_type_rv), row)
        return panel
    }

    @Test
    fun theOwnerMakesALudoRoomAChatRoom() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me).apply { type = 1; scene = 6 } // a Ludo room
        val screen = openRoom(room.roomId)

        val panel = pickType(screen.get(), 0)
        idleUntil { room.type == 0 && !panel.isAdded }
        assertEquals(0, room.scene)
        screen.destroy()
    }

    @Test
    fun theOwnerMakesAChatRoomALudoRoom() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me) // a chat room
        val screen = openRoom(room.roomId)
        val game = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(SudGameViewModel::class.java)
        var signIns = 0
        var loads = 0
        game.loginLive.observeForever { signIns++ }
        game.sceneLiveData().observeForever { loads++ }

        val panel = pickType(screen.get(), 1)
        idleUntil { room.type == 1 && !panel.isAdded }
        assertEquals(6, room.scene)
        idleUntil { signIns == 1 } // signed in to the game
        idleUntil { game.getGameStateData().value == 1 && !screen.get().isProgressDialogShowing() } // loaded
        assertEquals(6, game.sceneLiveData().value)
        assertEquals(listOf(me), synchronized(server.store) { server.store.gameCodes.values.toList() }) // once

        // back to a chat room (the game is reset) and to Ludo again: the game loads as it did the first time
        val firstLoads = loads
        pickType(screen.get(), 0)
        // the panel takes the current type from the room's push: the screen shows a chat room once it has come
        val topBar: View = screen.get().findViewById(R.id.top_blur)
        idleUntil { room.type == 0 && game.getGameStateData().value == 0 && topBar.visibility == View.GONE }
        val again = pickType(screen.get(), 1)
        idleUntil { signIns == 2 && !again.isAdded && game.getGameStateData().value == 1 }
        assertEquals(2 * firstLoads, loads)
        screen.destroy()
    }
}
