/*
 * Checks that a room's host can accept another room's PK invitation through PKInviteViewModel. An
 * invitation is written straight into the store, then accepted. The reply's feedback must equal
 * PKInviteResult.SUCCESS, and the store must record the PK. A second accept of the same invitation
 * must fail. The test then leaves the room through roomService.
 */
package com.calviren.misu.room.pk

import app.result.Result2
import app.room.model.JoinRoomRequest
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.room.pk.invite.PKInviteViewModel
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** A room's host accepts another room's PK invitation, which is then used up. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PKInviteTest {
    /**
     * The test runs its own server, pointed at by the app, and shuts it down after each test.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun hostAcceptsAnotherRoomsInvitation() {
        // Loads the lazily created application before the server is used through the app.
        RuntimeEnvironment.getApplication()
        val other = server.store.createRoom(server.store.createUser().uid)
        // signIn returns the signed-in user's uid, which becomes this room's owner.
        val room = server.store.createRoom(signIn(server))
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        // the other room's host has invited this room to a five-minute PK
        server.store.pkInvites[room.roomId] = linkedMapOf(other.roomId to (300 to server.store.now() / 1000 + 180))

        // Created directly, with no provider or factory.
        val viewModel = PKInviteViewModel()
        val accepted = await(viewModel.acceptInvitation(other.roomId, 300))
        // The cast to Result2.Success fails the test if the accept failed.
        assertEquals(PKInviteResult.SUCCESS.result, (accepted as Result2.Success).data.data?.feedback)
        assertEquals(other.roomId, server.store.pks[room.roomId])
        // The second accept must fail, because the invitation has been used up.
        assertTrue(await(viewModel.acceptInvitation(other.roomId, 300)) is Result2.Failure)

        // Leaves the room through the shared roomService, so the join made here does not remain
        // after the test.
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
    }
}
