/*
 * Checks the close path from the back key. RoomCloseTipDialog must appear with no control that
 * emptyControls flags. Tapping its close button must remove the user from the room's members on
 * the server and finish the screen.
 */
package com.calviren.misu.room.minimize

import android.view.KeyEvent
import android.view.View
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.minimize.dialog.RoomCloseTipDialog
import com.calviren.misu.room.openRoom
import com.calviren.misu.signInConnected
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.calviren.misu.emptyControls
import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Back in a room asks to close or minimize it: closed, the user leaves the room and its screen finishes. */
@RunWith(RobolectricTestRunner::class)
class RoomLeaveTest : RoomTestBase() {
    @Test
    fun closingTheRoomLeavesIt() {
        val me = signInConnected(server)
        val room = server.store.createRoom(server.store.createUser().uid)
        val screen = openRoom(room.roomId)
        // Opening the room joins it, so the user is a member before back is pressed.
        assertTrue(me in room.members)

        // The back key-down is sent directly to the activity, which brings up the close tip.
        screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        var tip: RoomCloseTipDialog? = null
        // Polls until the dialog with tag "RoomCloseTipDialog" exists and has a view.
        idleUntil { tip = screen.get().supportFragmentManager.findFragmentByTag("RoomCloseTipDialog") as? RoomCloseTipDialog; tip?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(tip!!.requireView()))
        tip!!.requireView().findViewById<View>(R.id.btn_close).performClick()

        // Waits for both the server-side leave and the screen finishing, since they are not
        // checked in a fixed order.
        idleUntil { me !in room.members && screen.get().isFinishing }
        // Drives the finishing screen down to destroyed.
        screen.pause().stop().destroy()
    }
}
