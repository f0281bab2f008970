package com.calviren.misu.room

import com.calviren.misu.await
import android.os.Looper
import app.result.Result2
import app.room.model.JoinRoomRequest
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The voice room's jobs through the room service (WPRoomService) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun entersARoomTakesASeatAndLeaves() {
        val owner = server.store.createUser().uid
        val room = server.store.createRoom(owner)
        val uid = signIn(server.store.createUser().uid)

        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        assertTrue(uid in room.members)

        val seat = await { roomService.getMicSeatManager().operateMic(MicOperate.MIC_ON, MicIndex.MIC_1, uid) }
        assertTrue(seat is Result2.Success)
        assertEquals(uid, room.seats[1]?.uid)

        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        assertFalse(uid in room.members)
        assertEquals(0L, room.seats[1]?.uid ?: 0L)
    }

    @Test
    fun ownerKicksAMemberWhoMayNotComeBack() {
        val owner = signIn(server.store.createUser().uid)
        val room = server.store.createRoom(owner)
        val guest = server.store.createUser().uid
        room.members.add(guest)
        await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) }

        val kicked = RoomMemberViewModel().kickOutRoom(guest)
        repeat(500) { if (kicked.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(guest, kicked.value)
        assertFalse(guest in room.members)
        assertTrue(guest in room.kicked)
    }

    private fun signIn(uid: Long): Long {
        AppPref.cachedUid = uid
        AppPref.cachedToken = server.store.openSession(uid).token
        return uid
    }
}
