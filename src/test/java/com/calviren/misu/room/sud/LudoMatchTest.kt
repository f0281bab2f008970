package com.calviren.misu.room.sud

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.room.factory.RoomViewModelFactory
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.MainActivity
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.party

/**
 * The home opened with `extra_enter_lubo_room` starts the room list's Ludo match (PopularRoomListFragment, `v1/match/game`):
 * the matched game room opens and loads its Ludo game with the match's robot player; the player takes a free seat
 * and the game starts with the robot, taking the entry cost from the player's coins.
 */
@RunWith(RobolectricTestRunner::class)
class LudoMatchTest : RoomTestBase() {
    override fun left() {
        // the game SDK is started once a process: the next test's process starts without it
        SudManager.instance.uninitSdk()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLudoMatchOpensTheRobotsGameRoom() {
        val me = signInConnected(server)
        AppPref.isEnableETP = true // the policy agreed on an earlier run
        AppPref.needRegister = false
        val store = server.store
        store.addCoins(me, 1000)
        val robot = store.createUser().apply { name = "Robo" }.uid
        store.robots.add(robot)
        val room = store.createRoom(robot).apply { type = 2; scene = 6; seats.getValue(0).uid = robot; members.add(robot); micVersion++ }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

        val home = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("extra_enter_lubo_room", "1")).setup()
        val main = home.get()
        // the splash's clock runs out, then the home's room list starts the match and opens the room
        var next: Intent? = null
        for (step in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == RoomActivity::class.java.name }
            if (next != null) break
            Thread.sleep(10)
        }
        val screen = Robolectric.buildActivity(RoomActivity::class.java, checkNotNull(next)).setup()

        val game = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(SudGameViewModel::class.java)
        // loaded: the matched player may have sat down and started the game (2) in the screen's own start already
        idleUntil { (game.getGameStateData().value ?: 0) >= 1 }
        assertEquals(room.roomId, roomService.stateFlow.currentRoomId)
        assertEquals(6, game.sceneLiveData().value)
        assertEquals(listOf(robot), game.getAiPlayersData().value?.map { it.uid })
        // the matched player takes a free seat once the seats have loaded, then the game starts with the robot at the level's cost
        idleUntil { room.seats.values.any { it.uid == me } }
        idleUntil { game.isGamePlaying() }
        // the elementary level's 100, and the round's reward if the user won it
        assertEquals(900L + (store.party.gameRecords[me]!!.last()["reward"] as Int), store.coins[me])
        screen.destroy()
        home.destroy()
    }
}
