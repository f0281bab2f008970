package com.calviren.misu.room.sud

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.openRoom
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.view.View
import android.view.ViewGroup
import server.ApiFailure
import server.RoomModeCalls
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

    @Test
    fun aFailedSignInToTheGameGoesOnceRetried() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me).apply { type = 2; scene = 11 } // a game room
        server.http("POST", "v1/game/get_code") { throw ApiFailure(500, "busy") }
        val screen = openRoom(room.roomId)
        val container = screen.get().findViewById<ViewGroup>(com.calviren.misu.room.R.id.game_container)
        idleUntil { container.findViewById<View>(com.calviren.misu.room.R.id.retry_tv) != null }

        RoomModeCalls.register(server) // the game's sign-in answers again
        container.findViewById<View>(com.calviren.misu.room.R.id.retry_tv).performClick()
        val game = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(SudGameViewModel::class.java)
        idleUntil { game.getGameStateData().value == 1 } // loaded
        assertNull(container.findViewById<View>(com.calviren.misu.room.R.id.retry_tv))
        screen.destroy()
    }
}
