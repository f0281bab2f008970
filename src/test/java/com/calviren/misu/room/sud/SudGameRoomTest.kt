package com.calviren.misu.room.sud

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.openRoom
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Teen Pattie room (type 2, scene 11) signs its player in to the game SDK and loads the game (SudGameComp, through the SDK's stand-in). */
@RunWith(RobolectricTestRunner::class)
class SudGameRoomTest : RoomTestBase() {
    override fun left() {
        // the game SDK is started once a process: the next test's process starts without it
        SudManager.instance.uninitSdk()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theGameRoomLoadsItsGame() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me).apply { type = 2; scene = 11 } // a game room
        val screen = openRoom(room.roomId)

        val game = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(SudGameViewModel::class.java)
        idleUntil { game.getGameStateData().value == 1 } // loaded
        assertEquals(11, game.sceneLiveData().value)
        assertEquals(listOf(me), synchronized(server.store) { server.store.gameCodes.values.toList() })
        screen.destroy()
    }
}
