package com.calviren.misu.room.treasure

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.result.Result2
import app.room.binding.NoticeDialogBinding
import app.room.binding.RoomActivityBinding
import app.room.model.JoinRoomRequest
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.treasure.dialog.TreasureResultDialog
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The room's treasure box (RoomTreasureComp): its entry shows the box's progress, and the reward the server pushes opens TreasureResultDialog. */
@RunWith(RobolectricTestRunner::class)
class TreasureRewardTest : RoomTestBase() {
    @Test
    fun theBoxShowsItsProgressAndItsReward() {
        val store = server.store
        val me = signInConnected(server)
        val room = store.createRoom(me)
        store.treasures.add(mapOf("id" to 2, "pic" to "http://img/box2.png", "max_progress" to 500))
        store.treasureProgress[room.roomId] = 120
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val binding = RoomActivityBinding.inflate(screen.get().layoutInflater)
        RoomTreasureComp(screen.get(), binding).attach()
        idleUntil { binding.roomTreasure.treasureEntry.visibility == View.VISIBLE }
        idleUntil { binding.roomTreasure.progressView.text.toString() == "120/500" }

        // the box opened and the server gives this user its reward
        synchronized(store) { server.socket.pushRoom(room, "TREASURE_REWARD", mapOf("uid" to me, "type" to 1, "name" to "Gold ring", "num" to 1)) }
        val fragments = screen.get().supportFragmentManager
        idleUntil { fragments.fragments.any { it is TreasureResultDialog && it.view != null } }
        val dialog = NoticeDialogBinding.bind(fragments.fragments.first { it is TreasureResultDialog }.requireView())
        assertEquals("Treasure congrats title", dialog.tvTitle.text.toString())
        assertTrue(dialog.tvContent.text.contains("Gold ring"))
        screen.destroy()
    }
}
