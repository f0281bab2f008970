/*
 * Covers room entry through the /room route. In the first test the room has a password, so the
 * route shows EnterRoomInputPasswordDialog; the user is no member until the right PIN is
 * confirmed, after which a room screen starts and the store lists the user. The second test holds
 * the server store's lock while it navigates and recreates the host activity, so the join cannot
 * complete meanwhile and the ProgressDialog must show again after recreation with the entering
 * message. Releasing the lock lets the join finish before the test ends.
 */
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
import androidx.fragment.app.FragmentActivity
import app.resource.ResourceUtils
import com.calviren.frame.commonui.widget.ProgressDialog
import com.calviren.misu.texts
import org.robolectric.Robolectric
import com.calviren.misu.room.sdk.service.roomService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A locked room asks for its password on entry (the route's entry opens the password dialog); the right one opens it. The entry's progress dialog keeps its message when the screen is recreated. */
@RunWith(RobolectricTestRunner::class)
class RoomPasswordEnterTest : RoomTestBase() {
    @Test
    fun theRightPasswordOpensALockedRoom() {
        val me = signInConnected(server)
        // The room belongs to a fresh user and is locked by writing its password straight into the
        // store.
        val room = server.store.createRoom(server.store.createUser().uid).apply { password = "1234" }
        val home = homeScreen()
        Router.instance.buildRequest(home, "/room")
            .withParcelable("extra_enter_room_info", EnterRoomInfo(room.roomId, JoinRoomFrom.ROOM_LIST.from)).navigate()

        var dialog: EnterRoomInputPasswordDialog? = null
        idleUntil {
            // dialog is refreshed on every poll, and polling ends once it has a view, so the
            // lookups below find its fields.
            dialog = home.supportFragmentManager.fragments.filterIsInstance<EnterRoomInputPasswordDialog>().firstOrNull()
            dialog?.view != null
        }
        // Membership is checked before the PIN is entered, so the later assertion shows that the
        // confirm did the join.
        assertFalse(me in room.members)
        dialog!!.requireView().findViewById<EditText>(R.id.et_password).setText("1234")
        dialog!!.requireView().findViewById<android.view.View>(R.id.confirm_btn).performClick()

        // Membership is asserted again only once a room screen has started from home.
        val screen = startedRoom(home)
        assertTrue(me in room.members)
        screen.destroy()
    }

    @Test
    fun theEnteringMessageStaysWhenTheScreenIsRecreated() {
        signInConnected(server)
        val room = server.store.createRoom(server.store.createUser().uid)
        homeScreen() // the room's entry asks for its permissions
        // A separate controller is built so the test can recreate that activity; the
        // ProgressDialog is looked up by its tag in this activity's fragment manager.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Yields the progress dialog's window decor view, or null while the fragment, its Dialog
        // or the window is missing; it is re-evaluated after recreate, so it finds the restored
        // fragment.
        val shown = { (home.get().supportFragmentManager.findFragmentByTag("ProgressDialog") as? ProgressDialog)?.dialog?.window?.decorView }
        synchronized(server.store) { // the server answers the join once the screen is recreated
            Router.instance.buildRequest(home.get(), "/room")
                .withParcelable("extra_enter_room_info", EnterRoomInfo(room.roomId, JoinRoomFrom.ROOM_LIST.from)).navigate()
            idleUntil { shown() != null }
            // Recreation rebuilds the activity, and the dialog fragment must come back through the
            // fragment manager and show again.
            home.recreate()
            idleUntil { shown() != null }
            // The text is compared with the string resource, not a literal, so the check holds in
            // any locale.
            assertTrue(ResourceUtils.getString(R.string.room_entering_room) in texts(shown()!!))
        }
        idleUntil { roomService.stateFlow.currentRoomId == room.roomId } // the join ends before the room is left
    }
}
