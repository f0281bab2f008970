/*
 * Checks that minimizing a room keeps the user in it. The back key on the room screen brings up
 * RoomCloseTipDialog, and closeTip waits for its view. Tapping minimize finishes the screen,
 * leaves a bubble view on MinimizeRoomManager and keeps the user a member. Tapping the bubble
 * starts the room again from the home screen and clears the bubble, while the user stays a member.
 */
package com.calviren.misu.room.minimize

import android.os.Looper
import com.calviren.misu.emptyControls
import org.robolectric.Shadows.shadowOf
import android.view.KeyEvent
import android.view.View
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.homeScreen
import com.calviren.misu.room.minimize.dialog.RoomCloseTipDialog
import com.calviren.misu.room.minimize.manager.MinimizeRoomManager
import com.calviren.misu.room.minimize.manager.minimizeRoomManager
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.startedRoom
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Back in a room asks to close or minimize it: minimized, the room stays joined as a floating bubble that reopens it. */
@RunWith(RobolectricTestRunner::class)
class MinimizeRoomTest : RoomTestBase() {
    /**
     * Sends a back key-down straight to the activity, then polls the fragment manager until the
     * dialog with tag "RoomCloseTipDialog" has a view. The !! on return relies on that loop having
     * found it.
     */
    private fun closeTip(screen: com.calviren.misu.room.RoomActivity): RoomCloseTipDialog {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        var tip: RoomCloseTipDialog? = null
        idleUntil { tip = screen.supportFragmentManager.findFragmentByTag("RoomCloseTipDialog") as? RoomCloseTipDialog; tip?.view != null }
        return tip!!
    }

    @Test
    fun aMinimizedRoomStaysJoinedAndReopensFromItsBubble() {
        val me = signInConnected(server)
        val room = server.store.createRoom(server.store.createUser().uid)
        val home = homeScreen()
        val screen = openRoom(room.roomId, home)

        // Minimizing, not closing, is the path under test.
        closeTip(screen.get()).requireView().findViewById<View>(R.id.btn_minimize).performClick()
        // The screen must be finishing right after the tap, before its lifecycle is driven down.
        assertTrue(screen.get().isFinishing)
        // Takes the screen down to destroyed, to check that the bubble and membership outlive it.
        screen.pause().stop().destroy()
        // minimizedRoomView is read through the concrete MinimizeRoomManager. The !! fails the
        // test if no bubble was made.
        val bubble = (minimizeRoomManager as MinimizeRoomManager).minimizedRoomView!!
        // Membership is read from the server's store, so the room is still joined on the server.
        assertTrue(me in room.members)
        // Lets the bubble's pending work run before its controls are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(bubble))

        bubble.performClick()
        // startedRoom(home) returns the room screen started from home by the bubble's tap.
        val again = startedRoom(home)
        // Reopening the room removes the bubble.
        assertEquals(null, (minimizeRoomManager as MinimizeRoomManager).minimizedRoomView)
        assertTrue(me in room.members)
        again.destroy()
    }
}
