/*
 * Checks that AutoOnMicComp seats a user who is already in a full room. The signed-in user first
 * joins, through roomService, a room where every seat but one is taken. The component is then
 * attached to a bare activity, and the test waits until the server's store shows that user on the
 * one free seat.
 */
package com.calviren.misu.room.micseat

import androidx.fragment.app.FragmentActivity
import app.result.Result2
import app.room.model.JoinRoomRequest
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.micseat.autoonmic.AutoOnMicComp
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A matched player's room (RoomActivity with `extra_is_match`) seats the player on a free seat through AutoOnMicComp. */
@RunWith(RobolectricTestRunner::class)
class AutoOnMicTest : RoomTestBase() {
    @Test
    fun theMatchedPlayerTakesTheOnlyFreeSeat() {
        val uid = signInConnected(server)
        val room = server.store.createRoom(uid)
        val other = server.store.createUser().uid
        // Gives every seat except MIC_3 to another user. That leaves MIC_3 as the only seat the
        // component can pick, so seating the user anywhere else would leave the wait below
        // spinning.
        room.seats.forEach { (index, seat) -> if (index != MicIndex.MIC_3.index) seat.uid = other }
        // The join has to succeed through the shared roomService before the component is attached,
        // so the component starts from a room the user is already in.
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)

        // A plain FragmentActivity is enough to host the component, so no RoomActivity is built.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        AutoOnMicComp(screen.get()).attach()
        // Polls the server-side store, not the UI, so the check passes only once the seat change
        // has reached the server.
        idleUntil { room.seats[MicIndex.MIC_3.index]?.uid == uid }
        // Destroys the activity so the attached component does not outlive the test.
        screen.destroy()
    }
}
