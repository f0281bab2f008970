package com.calviren.misu.room

import android.widget.TextView
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.RoomCalls
import server.StandInServer

/** The open room follows the server's pushes: someone entering raises the room's online count. */
@RunWith(RobolectricTestRunner::class)
class RoomLiveUpdatesTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        server.shutdown()
    }

    @Test
    fun someoneEnteringRaisesTheOnlineCount() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me)
        val screen = openRoom(room.roomId).get()
        val count = screen.supportFragmentManager.findFragmentByTag("room_info_fragment")!!
            .requireView().findViewById<TextView>(R.id.room_member_num)
        idleUntil { count.text.toString() == "1" }

        val guest = server.store.createUser().uid
        synchronized(server.store) { RoomCalls.join(server.store, server.socket, guest, room.roomId, null) }
        idleUntil { count.text.toString() == "2" }
    }
}
