/*
 * Drives SeatApplyViewModel directly against the test server. The user applies for MIC_2 and waits
 * until myApplyIndex shows them first in the queue, with applyList holding only their entry. The
 * same view model then approves that application. The test waits for micApplyResult to be set and
 * myApplyIndex to drop to -1, then checks the server has seated the user.
 */
package com.calviren.misu.room.micseat

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.result.Result2
import app.room.factory.RoomViewModelFactory
import app.room.model.JoinRoomRequest
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.apply.SeatApplyViewModel
import com.calviren.misu.room.data.MicApplyOperate
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Applying for a mic seat through the seat apply view model: the queue, then the approval that seats the applicant. */
@RunWith(RobolectricTestRunner::class)
class SeatApplyTest : RoomTestBase() {
    /**
     * The test owns this store so it can clear the view models it creates.
     */
    private val viewModels = ViewModelStore()

    /**
     * Clears the view models before the base teardown runs, so they are cleared while the base's
     * setup is still in place.
     */
    override fun stop() {
        viewModels.clear()
        super.stop()
    }

    @Test
    fun anApplicationQueuesAndItsApprovalSeatsTheApplicant() {
        val uid = signInConnected(server)
        val room = server.store.createRoom(uid)
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        // RoomViewModelFactory builds the view model, scoped to the test's own store.
        val apply = ViewModelProvider(viewModels, RoomViewModelFactory()).get(SeatApplyViewModel::class.java)

        // MIC_APPLY is sent for MIC_2 on the user's own behalf, and the call must report success.
        assertTrue(await(apply.applyMicSeatOperation(room.roomId, MicApplyOperate.MIC_APPLY.op, uid, MicIndex.MIC_2.index)) is Result2.Success)
        // An index of 1 shows the applicant at the head of a queue that holds only them.
        idleUntil { apply.myApplyIndex.value == 1 }
        assertEquals(uid, apply.applyList.value!!.single().member.uid)

        // Not awaited: the outcome is read from the view model's live data below. The trailing uid
        // names the applicant being approved.
        apply.applyMicSeatOperation(room.roomId, MicApplyOperate.APPROVE_APPLY.op, uid, MicIndex.MIC_2.index, uid)
        // Both conditions are needed, because the result can be set before the queue index falls
        // back to -1.
        idleUntil { apply.micApplyResult.value != null && apply.myApplyIndex.value == -1 }
        assertTrue(apply.micApplyResult.value!!.result)
        // The seat is read from the server's store, so this checks the server state, not just the
        // view model.
        assertEquals(uid, room.seats[2]?.uid)
    }
}
