/*
 * Opens a room owned by another user and checks the follow guide that appears after a delay. The
 * owner is put in the room and on seat 0 first. The main looper's clock is then advanced a second
 * at a time until a FollowGuideDialog with a view shows up. Tapping its follow control must make
 * the server's store record that the signed-in user follows the owner. Both the room screen and
 * the dialog are checked for controls that emptyControls reports.
 */
package com.calviren.misu.room.micseat

import android.os.Looper
import android.view.View
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.micseat.dialog.FollowGuideDialog
import com.calviren.misu.room.openRoom
import com.calviren.misu.signInConnected
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals

/** A while after entering a room whose host the user does not follow, the follow guide offers to follow the host. */
@RunWith(RobolectricTestRunner::class)
class FollowGuideTest : RoomTestBase() {
    @Test
    fun theGuideFollowsTheHost() {
        val me = signInConnected(server)
        server.store.user(me).name = "Lina" // the room's entry notice shows the entering user's name
        val owner = server.store.createUser().uid
        // The owner becomes a member sitting on seat 0, and micVersion is raised along with that
        // seat change.
        val room = server.store.createRoom(owner).apply { members.add(owner); seats.getValue(0).uid = owner; micVersion++ }
        val screen = openRoom(room.roomId).get()
        // Runs the queued main-looper work so the screen has settled before its controls are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // emptyControls returns a list of strings for the controls it flags, so an empty list
        // means none were found.
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView))

        var guide: FollowGuideDialog? = null
        // Each pass moves the clock forward one second, because the guide appears only after some
        // time in the room. The loop ends once the dialog exists and has inflated its view.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            guide = screen.supportFragmentManager.fragments.filterIsInstance<FollowGuideDialog>().firstOrNull()
            guide?.view != null
        }
        assertEquals(emptyList<String>(), emptyControls(guide!!.requireView()))
        // Taps the follow area of the guide's inflated view.
        guide!!.requireView().findViewById<View>(R.id.follow_cl).performClick()
        // Success is judged by the server's store, not by any change on screen.
        idleUntil { server.store.isFollowing(me, owner) }
    }
}
