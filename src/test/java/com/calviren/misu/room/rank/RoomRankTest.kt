package com.calviren.misu.room.rank

import android.os.Looper
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.result.Result2
import app.room.binding.RoomActivityBinding
import app.room.model.JoinRoomRequest
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signIn
import com.calviren.misu.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The room's rank (RankComp opens rank/room): today's top gifter of the room, with the coins sent. */
@RunWith(RobolectricTestRunner::class)
class RoomRankTest : RoomTestBase() {
    /**
     * Gathers the texts of each fragment's view and then recurses into that fragment's child
     * manager, depth-first, so lists on pages inside pages are reached. A fragment without a view
     * adds no texts of its own, but its children are still searched.
     */
    private fun shown(fragments: FragmentManager): List<String> =
        fragments.fragments.flatMap { f -> f.view?.let { texts(it) }.orEmpty() + shown(f.childFragmentManager) }

    @Test
    fun theRoomsRankListsTodaysGifter() {
        val owner = signIn(server)
        val room = server.store.createRoom(owner)
        val gifter = server.store.createUser().apply { name = "Lina" }.uid
        // The record is keyed by the receiving owner and names the gifter as its source. 70 is the
        // amount text the test waits for.
        server.store.diamondRecords[owner] = arrayListOf(mapOf<String, Any>("amount" to 70, "roomId" to room.roomId, "ts" to server.store.now(), "source" to gifter))
        // The join has to succeed before RankComp attaches; the result that await gives back must
        // be a Result2.Success.
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)

        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val binding = RoomActivityBinding.inflate(screen.get().layoutInflater)
        // The inflated binding is handed to RankComp without becoming the activity's content view;
        // only its roomRank root is clicked.
        RankComp(screen.get(), binding).attach()
        binding.roomRank.root.performClick()
        // the sheet's lists are pages of pages: fragments within its fragments
        idleUntil { shown(screen.get().supportFragmentManager).containsAll(listOf("Lina", "70")) }
        shadowOf(Looper.getMainLooper()).idle()
        // Only the last fragment that has a view, which the test takes to be the sheet, is checked
        // for empty controls.
        assertEquals(emptyList<String>(), emptyControls(screen.get().supportFragmentManager.fragments.last { it.view != null }.requireView()))
        screen.destroy()
    }
}
