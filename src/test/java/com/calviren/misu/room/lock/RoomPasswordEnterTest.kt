package com.calviren.misu.room.lock

import app.route.Router
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.calviren.misu.room.homeScreen
import com.calviren.misu.room.lock.dialog.EnterRoomInputPasswordDialog
import com.calviren.misu.room.startedRoom
import com.calviren.misu.signInConnected
import android.widget.EditText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A locked room asks for its password on entry (the route's entry opens the password dialog); the right one opens it. */
@RunWith(RobolectricTestRunner::class)
class RoomPasswordEnterTest : RoomTestBase() {
    @Test
    fun theRightPasswordOpensALockedRoom() {
        val me = signInConnected(server)
        val room = server.store.createRoom(server.store.createUser().uid).apply { password = "1234" }
        val home = homeScreen()
        Router.instance.buildRequest(home, "/room")
            .withParcelable("extra_enter_room_info", EnterRoomInfo(room.roomId, JoinRoomFrom.ROOM_LIST.from)).navigate()

        var dialog: EnterRoomInputPasswordDialog? = null
        idleUntil {
            dialog = home.supportFragmentManager.fragments.filterIsInstance<EnterRoomInputPasswordDialog>().firstOrNull()
            dialog?.view != null
        }
        assertFalse(me in room.members)
        dialog!!.requireView().findViewById<EditText>(R.id.et_password).setText("1234")
        dialog!!.requireView().findViewById<android.view.View>(R.id.confirm_btn).performClick()

        val screen = startedRoom(home)
        assertTrue(me in room.members)
        screen.destroy()
    }
}
