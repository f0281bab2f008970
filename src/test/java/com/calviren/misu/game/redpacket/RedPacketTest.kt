package com.calviren.misu.game.redpacket

import com.calviren.misu.await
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
import server.StandInServer

/** A red packet sent in a room is grabbed by another user once, for an even share of its coins. */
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
}
