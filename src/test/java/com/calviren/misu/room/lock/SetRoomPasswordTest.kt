/*
 * Opens the signed-in user's own room, taps the lock tool in the room's bottom panel, checks the
 * SetRoomPasswordDialog for empty controls, enters a four-digit PIN and taps set. The test passes
 * once the room holds that password.
 */
package com.calviren.misu.room.lock

import android.widget.EditText
import android.view.View
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.lock.dialog.SetRoomPasswordDialog
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.shown
import com.calviren.misu.room.tapTool
import com.calviren.misu.signInConnected
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.calviren.misu.emptyControls
import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** The owner locks the room from the "more" panel's lock tool: the password dialog's PIN is set on the server. */
@RunWith(RobolectricTestRunner::class)
class SetRoomPasswordTest : RoomTestBase() {
    @Test
    fun theOwnerLocksTheRoomWithAPin() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me)
        val screen = openRoom(room.roomId)

        val bottom = tapTool(screen.get(), ToolType.LOCK)
        // The dialog is searched among the child fragments of the bottom fragment that tapTool
        // returns.
        val dialog = shown<SetRoomPasswordDialog> { bottom.childFragmentManager.fragments }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog.requireView()))
        dialog.requireView().findViewById<EditText>(R.id.et_password).setText("4821")
        dialog.requireView().findViewById<View>(R.id.set_pwd_btn).performClick()

        // This reads the room object that createRoom returned, so it sees the PIN only if the
        // server updates that same object.
        idleUntil { room.password == "4821" }
        screen.destroy()
    }
}
