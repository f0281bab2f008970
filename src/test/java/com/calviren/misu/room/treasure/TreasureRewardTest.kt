package com.calviren.misu.room.treasure

import android.os.Looper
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
import com.calviren.misu.room.sendInRoom
import com.calviren.misu.room.treasure.dialog.TreasureResultDialog
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Gift
import java.time.Duration
import com.calviren.misu.emptyControls

/** The room's treasure box (RoomTreasureComp): its entry shows the box's progress, which gifts sent in the room fill; a full box counts down (also on a screen opened then; its last five seconds play an animation) and opens, and its reward opens TreasureResultDialog. */
@RunWith(RobolectricTestRunner::class)
class TreasureRewardTest : RoomTestBase() {
    @Test
    fun theBoxShowsItsProgressAndItsReward() {
        val store = server.store
        val me = signInConnected(server)
        val room = store.createRoom(me)
        store.treasures.add(mapOf("id" to 2, "pic" to "http://img/box2.png", "max_progress" to 500))
        store.treasureProgress[room.roomId] = 120
        store.treasureWaitMillis = 7000
        store.coins[me] = 1000
        store.gifts[7] = Gift(7, "Gold ring", price = 150)
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        val (screen, binding) = boxScreen()
        idleUntil { binding.roomTreasure.treasureEntry.visibility == View.VISIBLE }
        idleUntil { binding.roomTreasure.progressView.text.toString() == "120/500" }
        assertEquals(120, binding.roomTreasure.progressBar.progress) // a bar that shows it

        sendInRoom(7, 2, store.createUser().uid)
        idleUntil { binding.roomTreasure.progressView.text.toString() == "420/500" }
        // the box is full: it counts down to its opening, also on a screen opened now
        sendInRoom(7, 1, store.createUser().uid)
        idleUntil { binding.roomTreasure.countdownView.visibility == View.VISIBLE }
        // its last five seconds play the countdown animation
        repeat(3) { if (binding.roomTreasure.countdownView.text.toString() != "5s") shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idleUntil { binding.lottieView.composition != null }
        val (later, laterBinding) = boxScreen()
        idleUntil { laterBinding.roomTreasure.countdownView.visibility == View.VISIBLE }

        // the box opened and this user drew its reward, the gift offered, into the bag
        val fragments = screen.get().supportFragmentManager
        idleUntil { fragments.fragments.any { it is TreasureResultDialog && it.view != null } }
        val dialog = NoticeDialogBinding.bind(fragments.fragments.first { it is TreasureResultDialog }.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog.root))
        assertEquals("Treasure congrats title", dialog.tvTitle.text.toString())
        assertTrue(dialog.tvContent.text.contains("Gold ring"))
        assertEquals(1, synchronized(store) { store.bag[me]?.get(7L) })
        idleUntil { binding.roomTreasure.progressView.text.toString() == "0/500" } // the next box fills from nought
        later.destroy()
        screen.destroy()
    }

    /** A screen with the room's treasure box. */
    private fun boxScreen(): Pair<ActivityController<FragmentActivity>, RoomActivityBinding> {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val binding = RoomActivityBinding.inflate(screen.get().layoutInflater)
        RoomTreasureComp(screen.get(), binding).attach()
        return screen to binding
    }
}
