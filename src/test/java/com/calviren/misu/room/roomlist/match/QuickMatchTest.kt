package com.calviren.misu.room.roomlist.match

import app.room.banner.match.RoomMatchState
import com.calviren.misu.await
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Quick match (RoomMatchViewModel): into a game room whose seats robot players hold, and into a busy chat room's free seat. */
@RunWith(RobolectricTestRunner::class)
class QuickMatchTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aGameMatchSeatsTheUserWithRobotsAndAChatMatchFindsAFreeSeat() {
        signIn(server)
        val store = server.store
        val robot = store.createUser().apply { name = "Robo" }.uid
        store.robots.add(robot)
        val game = store.createRoom(robot).apply { scene = LUDO; seats.getValue(0).uid = robot; members.add(robot) }
        val viewModel = RoomMatchViewModel(RoomMatchState())

        val match = await(viewModel.startGameMatch(LUDO))!!
        assertEquals(game.roomId, match.roomId)
        assertEquals(1, match.seq)
        assertEquals(listOf("Robo"), match.robotUsers.map { it.name })

        // the game room is the only one anyone is in
        assertEquals(game.roomId to 1, await(viewModel.startChatMatch()))
    }

    private companion object {
        const val LUDO = 1
    }
}
