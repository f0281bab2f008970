/*
 * Opens a room's entry-fee picker and checks that the owner's choice reaches the server. An owner
 * is signed in and joins their own room through roomService, then RoomEnterFeeComp is attached to
 * a bare FragmentActivity with an inflated RoomActivityBinding. Clicking the fee entry shows
 * TeenPattieInfoDialog. Once its view exists and the main looper has drained, emptyControls must
 * report nothing, and the master card is clicked. The test then waits until the server's room
 * coins equal the MASTER level's coin value.
 */
package com.calviren.misu.room.sud

import androidx.fragment.app.FragmentActivity
import app.result.Result2
import app.room.binding.CoinCardsBinding
import app.room.binding.RoomActivityBinding
import app.room.model.JoinRoomRequest
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.sud.comp.RoomEnterFeeComp
import com.calviren.misu.room.sud.comp.data.RoomTeenPattieLevelData
import com.calviren.misu.room.sud.dialog.TeenPattieInfoDialog
import com.calviren.misu.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The game room's entry fee (RoomEnterFeeComp, /room/teen_pattie_change): its owner raises it to the master level. */
@RunWith(RobolectricTestRunner::class)
class RoomEnterFeeTest : RoomTestBase() {
    @Test
    fun theOwnerSetsTheMasterFee() {
        val room = server.store.createRoom(signIn(server))
        // await blocks until the join returns, and any result but Result2.Success fails the test
        // here, before any view is built.
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        // A plain FragmentActivity hosts only this component, so none of RoomActivity's own
        // start-up runs.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val binding = RoomActivityBinding.inflate(screen.get().layoutInflater)
        RoomEnterFeeComp(screen.get(), binding).attach()

        binding.roomEnterFee.root.performClick()
        val levels = screen.get().supportFragmentManager
        // The dialog is added asynchronously, and waiting for its view keeps the requireView calls
        // below from throwing.
        idleUntil { levels.fragments.any { it is TeenPattieInfoDialog && it.view != null } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(levels.fragments.first { it is TeenPattieInfoDialog }.requireView()))
        CoinCardsBinding.bind(levels.fragments.first { it is TeenPattieInfoDialog }.requireView()).cardMaster.performClick()
        // The server thread writes room.coins, so it is read under the store's lock.
        idleUntil { synchronized(server.store) { room.coins } == RoomTeenPattieLevelData.MASTER.levelCoin }
        screen.destroy()
    }
}
