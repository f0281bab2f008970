/*
 * Routes to /room from the home screen with a message-share entry for a room nobody is in, and
 * expects the router to start LiveOverActivity instead of the room. The started intent is then
 * replayed into a real LiveOverActivity, checked for empty controls, and its follow button must
 * make the signed-in user follow the room's owner in the server store.
 */
package com.calviren.misu.room.liveover

import android.content.Intent
import app.route.Router
import com.calviren.misu.room.R
import com.calviren.misu.idleUntil
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.calviren.misu.room.homeScreen
import com.calviren.misu.signInConnected
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import com.calviren.misu.emptyControls
import android.os.Looper

/** A shared room's card opens "/room" as the chat does: the room has ended, so the live-over page opens, and follows its owner. */
@RunWith(RobolectricTestRunner::class)
class LiveOverTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anEndedSharedRoomOpensTheLiveOverPageWhichFollowsItsOwner() {
        val me = signInConnected(server)
        val owner = server.store.createUser()
        val room = server.store.createRoom(owner.uid) // no one is in it
        val from = homeScreen()
        // MESSAGE_ROOM_SHARE marks the entry as coming from a shared card, as the chat sends it.
        Router.instance.buildRequest(from, "/room")
            .withParcelable("extra_enter_room_info", EnterRoomInfo(room.roomId, JoinRoomFrom.MESSAGE_ROOM_SHARE.from)).navigate()

        var next: Intent? = null
        // Captures the first activity started from the home screen; the next line requires it to
        // be LiveOverActivity.
        idleUntil { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        assertEquals(LiveOverActivity::class.java.name, next!!.component?.className)
        // Building the page from the captured intent keeps the extras the router put on it.
        val page = Robolectric.buildActivity(LiveOverActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(page.get().window.decorView))
        page.get().findViewById<android.view.View>(R.id.btn_follow).performClick()
        // Following is asynchronous; the check passes once the store records me following the
        // owner.
        idleUntil { server.store.isFollowing(me, owner.uid) }
        page.destroy()
    }
}
