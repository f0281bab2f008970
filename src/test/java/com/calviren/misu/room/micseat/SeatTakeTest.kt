/*
 * Covers taking a mic seat two ways. Through SeatsViewModel, the owner locks MIC_1 and then asks
 * for the first unlocked empty seat. That seat must be MIC_2, which the owner then takes. Through
 * the room screen, a guest taps MIC_2. In a plain room the tap seats the guest. In a room whose
 * micStatus is REQUIRED, the tap adds the guest to the server's wait list and the seat stays
 * empty.
 */
package com.calviren.misu.room.micseat

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.result.Result2
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import app.room.model.JoinRoomRequest
import com.calviren.frame.room.data.RoomMicStatus
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.openRoom
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mic seats: the owner locks a seat and taking the first free seat passes over it (the view model); a guest's tap on an empty seat takes it, or applies for it where seats need applying. */
@RunWith(RobolectricTestRunner::class)
class SeatTakeTest : RoomTestBase() {
    /**
     * The test owns this store and clears it on stop.
     */
    private val viewModels = ViewModelStore()

    /**
     * Clears the view models before the base teardown, as in the other seat tests.
     */
    override fun stop() {
        viewModels.clear()
        super.stop()
    }

    @Test
    fun aLockedSeatIsPassedOverWhenTakingTheFirstFreeSeat() {
        val uid = signInConnected(server)
        val room = server.store.createRoom(uid)
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        val seats = ViewModelProvider(viewModels, RoomViewModelFactory()).get(SeatsViewModel::class.java)

        // The lock goes through the server and must succeed before the view model's data is
        // checked.
        assertTrue(await(seats.seatOperate(MicOperate.MIC_LOCK, MicIndex.MIC_1)) is Result2.Success)
        // Waits for the lock to reach the view model's seat data. Without this wait, the search
        // below could still see MIC_1 as free.
        idleUntil { seats.micSeatsInfoData.value?.get(MicIndex.MIC_1.index)?.isLocked() == true }
        // Reads the first free seat from the view model's current seat data.
        val free = seats.getFirstUnlockEmptyMicSeatIndex()
        // The answer must be MIC_2, which shows the locked MIC_1 was skipped.
        assertEquals(MicIndex.MIC_2, free)

        // Takes the seat just found, so the seat searched for and the seat taken are the same.
        assertTrue(await(seats.seatOperate(MicOperate.MIC_ON, free, uid)) is Result2.Success)
        // Checks the view model's own view of the seats before checking the server's.
        idleUntil { seats.findMicIndex(uid) == MicIndex.MIC_2 }
        assertEquals(uid, room.seats[MicIndex.MIC_2.index]?.uid)
    }

    /** A guest taps empty seat [index] of [room]'s screen. */
    private fun guestTapsSeat(room: server.Room, index: MicIndex) {
        // Each call opens a fresh room screen for the room and looks up its seat fragment by tag.
        val seats = openRoom(room.roomId).get().supportFragmentManager.findFragmentByTag("mic_seat_fragment") as MicSeatFragment
        idleUntil { seats.getSeatViewByIndex(index.index) != null }
        seats.getSeatViewByIndex(index.index)!!.performClick()
    }

    @Test
    fun aGuestTappingAnEmptySeatTakesIt() {
        val me = signInConnected(server)
        // A different user owns the room, so the signed-in user enters it as a guest.
        val room = server.store.createRoom(server.store.createUser().uid)
        guestTapsSeat(room, MicIndex.MIC_2)
        idleUntil { room.seats[MicIndex.MIC_2.index]?.uid == me }
    }

    @Test
    fun aGuestTappingAnEmptySeatOfARoomWhoseSeatsNeedApplyingApplies() {
        val me = signInConnected(server)
        // Setting micStatus to REQUIRED is what turns the tap into an application instead of
        // taking the seat.
        val room = server.store.createRoom(server.store.createUser().uid).apply { micStatus = RoomMicStatus.REQUIRED.status }
        guestTapsSeat(room, MicIndex.MIC_2)
        // The wait list holds pairs whose first element is the applicant's uid.
        idleUntil { room.waitList.any { it.first == me } }
        // The seat's uid stays 0L, so applying did not also seat the guest.
        assertEquals(0L, room.seats[MicIndex.MIC_2.index]?.uid)
    }
}
