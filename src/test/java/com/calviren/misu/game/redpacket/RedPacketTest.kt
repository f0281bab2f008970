package com.calviren.misu.game.redpacket

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import app.result.Result2
import com.calviren.misu.signIn
import com.calviren.misu.wallet.manager.walletManager
import com.calviren.misu.game.data.RedPacketHasGrabbed
import com.calviren.misu.game.redpacket.manager.getRedPacketManager
import com.calviren.misu.game.redpacket.viewmodel.RedPacketViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import redpacket.data.SendRedPacketResult
import org.robolectric.Shadows.shadowOf
import server.RedPacket
import server.StandInServer
import server.party
import java.time.Duration

/**
 * A red packet sent in a room is grabbed by another user once, for an even share of its coins; in the room's screen
 * its grab dialog goes with it when it times out, and closes itself also with the app in the background.
 */
@RunWith(RobolectricTestRunner::class)
class RedPacketTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun packetIsGrabbedOncePerUser() {
        val sender = server.store.createUser().uid
        val grabber = server.store.createUser().uid
        server.store.coins[sender] = 1000
        val room = server.store.createRoom(sender)
        signIn(server, sender)
        val sent = runBlocking { getRedPacketManager().queryRedPacketHistoryPage(room.roomId, 500, 5) }
        assertTrue(sent.toString(), sent is Result2.Success)
        val id = ((sent as Result2.Success).data.data as SendRedPacketResult).redPacketId
        assertEquals(500L, server.store.coins[sender])

        signIn(server, grabber)
        val viewModel = RedPacketViewModel()
        val record = (await(viewModel.grabRedPacket(id, room.roomId)) as Result2.Success).data!!
        assertEquals("100", record.grabCoin)
        assertEquals(100L, server.store.coins[grabber])
        val again = await(viewModel.grabRedPacket(id, room.roomId))
        assertTrue((again as Result2.Failure).error is RedPacketHasGrabbed)
    }

    @Test
    fun answersWithoutTheirPayloadReachTheScreens() {
        val sender = server.store.createUser().uid
        server.store.coins[sender] = 1000
        val room = server.store.createRoom(sender)
        signIn(server, sender)
        assertTrue(await { walletManager.getUserCurrency() } is Result2.Success) // the balance the send checks first
        for (path in listOf("redpacket/send", "redpacket/grab", "redpacket/grab_records")) server.http("POST", path) { null }
        val viewModel = RedPacketViewModel()
        assertTrue(await(viewModel.sendRedPacket(room.roomId, 500, 5)) is Result2.Success)
        assertTrue(await(viewModel.grabRedPacket("rp1", room.roomId)) is Result2.Success)
        viewModel.getRedPacketGrabRecords(room.roomId, "rp1")
        assertTrue(await(viewModel.getRedPacketDetailLiveData()) is Result2.Failure)
    }

    @Test
    fun aPacketThatTimesOutClosesItsGrabDialogInTheRoom() {
        val screen = openRoomWithPacket()
        val fragments = screen.get().supportFragmentManager
        // the room's packet is offered as the room opens, its dialog closes itself after 3 seconds, and a tap on the
        // entry offers it again
        idleUntil { fragments.findFragmentByTag("/game/grab_red_packet")?.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val entry = screen.get().findViewById<View>(com.calviren.misu.room.R.id.room_red_packet_entry)
        idleUntil { entry.isVisible && fragments.findFragmentByTag("/game/grab_red_packet") == null }
        entry.performClick()
        idleUntil { fragments.findFragmentByTag("/game/grab_red_packet")?.view != null }
        // 7 seconds after it was first offered the packet is done with, and so is its dialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        idleUntil { fragments.findFragmentByTag("/game/grab_red_packet") == null }
        screen.destroy()
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
    }

    @Test
    fun aGrabDialogClosesItselfWithTheAppInTheBackground() {
        val screen = openRoomWithPacket()
        val fragments = screen.get().supportFragmentManager
        idleUntil { fragments.findFragmentByTag("/game/grab_red_packet")?.view != null }
        screen.pause().stop() // within the 3 seconds the dialog stays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        idleUntil { fragments.findFragmentByTag("/game/grab_red_packet") == null }
        screen.destroy()
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
    }

    /** A signed-in owner's room with another user's red packet in it, opened as the app opens it. */
    private fun openRoomWithPacket() = signInConnected(server).let { me ->
        val room = server.store.createRoom(me)
        server.store.party.redPackets["rp1"] = RedPacket("rp1", room.roomId, server.store.createUser().uid, 500, 5, System.currentTimeMillis())
        openRoom(room.roomId)
    }
}
