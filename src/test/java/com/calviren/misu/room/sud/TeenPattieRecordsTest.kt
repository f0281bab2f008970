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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** A game with a robot starts once the player is ready; it costs the level's coins and shows in the player's records. */
@RunWith(RobolectricTestRunner::class)
class TeenPattieRecordsTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aStartedGameCostsTheLevelAndIsRecorded() {
        val uid = signIn(server)
        server.store.coins[uid] = 1000
        val room = server.store.createRoom(uid)
        await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) }
        val model = SudGameViewModel()
        model.setGameType(11)
        model.setRobotUsers(listOf(RobotUserInfo(server.store.nextId(), 1, "robot", "")))
        model.joinGame()
        idleUntil { model.isGamePlaying() }
        assertEquals(900L, server.store.coins[uid])

        model.loadRecordList(isFirst = true)
        val records = await(model.getRecordListLiveData())
        assertEquals(listOf(100), (records as Result2.Success).data.second.list.map { it.cost })
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
    }
}
