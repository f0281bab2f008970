/*
 * Opens the user's own room on screen through RoomTestBase, whose teardown leaves the room and
 * stops the server. It waits for the member count to read 1, then joins a guest on the server side
 * and waits for the pushed count of 2.
 */
package com.calviren.misu.room

import android.widget.TextView
import com.calviren.misu.idleUntil
import com.calviren.misu.signInConnected
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.RoomCalls

/** The open room follows the server's pushes: someone entering raises the room's online count. */
@RunWith(RobolectricTestRunner::class)
class RoomLiveUpdatesTest : RoomTestBase() {
    @Test
    fun someoneEnteringRaisesTheOnlineCount() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me)
        val screen = openRoom(room.roomId).get()
        val count = screen.supportFragmentManager.findFragmentByTag("room_info_fragment")!!
            .requireView().findViewById<TextView>(R.id.room_member_num)
        idleUntil { count.text.toString() == "1" }

        val guest = server.store.createUser().uid
        // The join runs under the store's lock, and with the server's socket so connected clients
        // are told.
        synchronized(server.store) { RoomCalls.join(server.store, server.socket, guest, room.roomId, null) }
        idleUntil { count.text.toString() == "2" }
    }
}
