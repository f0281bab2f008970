package com.calviren.misu.room.sud

import app.result.Result2
import app.room.model.JoinRoomRequest
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.message.match.data.RobotUserInfo
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signIn
import com.calviren.frame.room.data.LeaveRoomReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** A game with a robot starts once the player is ready; it costs the level's coins, and each round shows in the player's records with its time, reward and fee. */
@RunWith(RobolectricTestRunner::class)
class TeenPattieRecordsTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aStartedGameCostsTheLevelAndIsRecorded() {
        val uid = signIn(server)
        server.store.coins[uid] = 3000
        val room = server.store.createRoom(uid)
        await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) }
        val model = SudGameViewModel()
        model.setGameType(11)
        model.setRobotUsers(listOf(RobotUserInfo(server.store.nextId(), 1, "robot", "")))
        val start = System.currentTimeMillis() / 1000
        model.joinGame()
        idleUntil { model.isGamePlaying() }
        // each round plays at once: one of its two players wins both stakes less the operator's 5%; played until the user wins
        var rounds = 1
        while (rounds < 20 && server.store.coins[uid] == 3000L - 100 * rounds) {
            model.playAgain()
            idleUntil { model.isGamePlaying() }
            rounds++
        }
        assertEquals(3000L - 100 * rounds + 190, server.store.coins[uid])

        model.loadRecordList(isFirst = true)
        val records = (await(model.getRecordListLiveData()) as Result2.Success).data.second.list
        assertEquals(List(rounds) { 100 }, records.map { it.cost })
        assertEquals(listOf(190, 10), listOf(records.first().reward, records.first().fee)) // the round won, newest first
        assertTrue(records.all { it.ts in start..System.currentTimeMillis() / 1000 }) // in seconds, as the records list reads them
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
    }
}
