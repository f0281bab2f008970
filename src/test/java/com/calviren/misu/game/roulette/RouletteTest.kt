package com.calviren.misu.game.roulette

import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.game.roulette.manager.getRouletteManager
import com.calviren.misu.game.roulette.viewmodel.RouletteViewModel
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Bets in a room's roulette fill its jackpot, one bet a user; the view model reads the round. */
@RunWith(RobolectricTestRunner::class)
class RouletteTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun betsFillTheRoundsJackpot() {
        val owner = server.store.createUser().uid
        val room = server.store.createRoom(owner)
        for (uid in listOf(owner, server.store.createUser().uid)) {
            server.store.coins[uid] = 100
            signIn(server, uid)
            assertTrue(await { getRouletteManager().placeBet(30, room.roomId) } is Result2.Success)
        }
        assertTrue(await { getRouletteManager().placeBet(30, room.roomId) } is Result2.Failure)

        val info = (await(RouletteViewModel().getSuperWinnerInfo(room.roomId)) as Result2.Success).data
        assertEquals(listOf(2, 60), listOf(info.playerCount, info.bonusPool))
        assertEquals(70L, server.store.coins[owner])
    }
}
