package com.calviren.misu.room.type

import android.os.Looper
import com.calviren.misu.emptyControls
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.micseat.superroom.SuperRoomDialog
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.shown
import com.calviren.misu.room.tapTool
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner gives the room fifteen seats from the "more" panel's seat-count dialog (/room/super/room). */
@RunWith(RobolectricTestRunner::class)
class SuperRoomTest : RoomTestBase() {
    @Test
    fun theOwnerGivesTheRoomFifteenSeats() {
        val me = signInConnected(server)
        // Seeds the seat counts the dialog can offer. The click below on adapter position 1 is
        // expected to pick 15, the second key put here.
        server.store.micNumLevels.putAll(mapOf(9 to 0, 15 to 0))
        val room = server.store.createRoom(me)
        val opened = openRoom(room.roomId)
        val screen = opened.get()

        val bottom = tapTool(screen, ToolType.SUPER_ROOM)
        val seats = shown<SuperRoomDialog> { bottom.childFragmentManager.fragments }
        val counts = seats.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The rows are bound only after the dialog's data arrives, so the test waits for row 1's
        // holder before touching it.
        idleUntil { counts.findViewHolderForAdapterPosition(1) != null }
        // Runs the posted main-thread work first, so the control check sees the finished layout.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(seats.requireView()))
        counts.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_cl).performClick()
        // Polls the server-side room record, not the screen, so this passes only once the request
        // has reached the server.
        idleUntil { room.micNum == 15 }
        assertEquals(15, room.seats.size)
        opened.destroy() // a screen left open keeps observing the process-wide room service
    }
}
