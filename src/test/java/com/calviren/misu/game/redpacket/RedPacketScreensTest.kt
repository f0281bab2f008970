/*
 * Sends a red packet as one user and grabs it as another, then opens the grab result screen and
 * the history screen for that room and packet and waits for their lists. The send goes through the
 * red packet manager's queryRedPacketHistoryPage with 500 and 5. Its result is cast to
 * SendRedPacketResult to get the packet id. signIn then switches to another user for the grab.
 */
package com.calviren.misu.game.redpacket

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calviren.misu.R
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.game.redpacket.history.RedPacketHistoryActivity
import com.calviren.misu.game.redpacket.manager.getRedPacketManager
import com.calviren.misu.game.redpacket.viewmodel.RedPacketViewModel
import app.result.Result2
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import redpacket.data.SendRedPacketResult
import server.StandInServer
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** After a grab, the result screen lists the grab and the packet's status; the history screen lists the room's packet. */
@RunWith(RobolectricTestRunner::class)
class RedPacketScreensTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun resultAndHistoryScreensShowTheGrabbedPacket() {
        val sender = server.store.createUser().uid
        // Gives the sender 1000 coins in the store, more than the 500 sent below.
        server.store.coins[sender] = 1000
        val room = server.store.createRoom(sender)
        signIn(server, sender)
        val sent = await { getRedPacketManager().queryRedPacketHistoryPage(room.roomId, 500, 5) }
        val id = ((sent as Result2.Success).data.data as SendRedPacketResult).redPacketId
        // signIn without a uid signs in a different user, so the grab is not made by the sender.
        signIn(server)
        await(RedPacketViewModel().grabRedPacket(id, room.roomId))

        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The room id and packet id reach the screen as intent extras under these keys.
        val result = Robolectric.buildActivity(RedPacketGrabResultActivity::class.java,
            Intent(context, RedPacketGrabResultActivity::class.java)
                .putExtra("extra_room_id", room.roomId).putExtra("extra_red_packet_id", id)).setup().get()
        val records = result.findViewById<RecyclerView>(R.id.rv_record)
        idleUntil { records.adapter?.itemCount == 2 } // the grab and the status row
        // Runs the remaining main-looper work so the rows are bound before the empty-control
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(result.findViewById(android.R.id.content)))

        val history = Robolectric.buildActivity(RedPacketHistoryActivity::class.java,
            Intent(context, RedPacketHistoryActivity::class.java).putExtra("extra_room_id", room.roomId)).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rv_history)
        // Only one packet was sent in this room, so the history expects one row.
        idleUntil { list.adapter?.itemCount == 1 }
    }
}
