/*
 * Drives the PK flow in a Robolectric room screen. The signed-in user owns the room and sits on
 * its host seat, taps the PK tool, picks the second entry of the time dialog's list and taps
 * invite. The intent that starts the invite screen must then carry the chosen time in seconds. The
 * seats have to be loaded before the tool is tapped, and the PK card has to be hidden first, since
 * no PK runs yet.
 */
package com.calviren.misu.room.pk

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.room.binding.RoomHeaderBinding
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.pk.invite.PKInviteActivity
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.shown
import com.calviren.misu.room.tapTool
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.calviren.misu.emptyControls
import android.os.Looper

/** The PK's time limit (the "more" panel's PK tool, /room/pk/time): the host picks 15 minutes and goes on to invite a room for that long. */
@RunWith(RobolectricTestRunner::class)
class PKTimeLimitTest : RoomTestBase() {
    @Test
    fun theChosenTimeGoesToTheInviteScreen() {
        val me = signInConnected(server)
        // The owner is seated on seat 0 and micVersion is raised on the store's room before the
        // screen opens, so the room the screen loads already has them on the seat.
        val room = server.store.createRoom(me).apply { seats.getValue(0).uid = me; micVersion++ } // the owner on the host seat
        val opened = openRoom(room.roomId)
        val screen = opened.get()
        // ViewModelProvider returns the instance already stored for this screen and class, so this
        // is the SeatsViewModel the screen itself uses.
        val seats = ViewModelProvider(screen, RoomViewModelFactory()).get(SeatsViewModel::class.java)
        idleUntil { seats.findMicIndex(me) == MicIndex.HOST } // the seats have loaded
        assertEquals(View.GONE, screen.findViewById<View>(R.id.room_pk).visibility) // no PK runs: no PK card

        val bottom = tapTool(screen, ToolType.PK)
        // The PK tool shows PKTimeLimitDialog as a child of the bottom panel's fragment manager,
        // so it is looked up there and not in the activity's manager.
        val dialog = shown<PKTimeLimitDialog> { bottom.childFragmentManager.fragments }
        val views = RoomHeaderBinding.bind(dialog.requireView())
        // Draining the main looper first lets posted layout and bind work run before emptyControls
        // inspects the dialog's view.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog.requireView()))
        // The list binds its rows after the dialog shows, so position 1 may have no holder yet and
        // could not be clicked.
        idleUntil { views.recyclerView.findViewHolderForAdapterPosition(1) != null }
        views.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // the second time: 15 minutes
        views.inviteView.performClick()
        // generateSequence ends at the first null from nextStartedActivity, so any other intents
        // queued earlier are skipped. If no PKInviteActivity intent was started, first throws
        // NoSuchElementException.
        val invite = generateSequence { shadowOf(screen).nextStartedActivity }.first { it.component?.className == PKInviteActivity::class.java.name }
        // 900 is 15 × 60: the extra holds the picked time in seconds. The 0 default is what an
        // absent extra would give.
        assertEquals(900L, invite.getLongExtra("key_extra_time", 0))
        opened.destroy()
    }
}
