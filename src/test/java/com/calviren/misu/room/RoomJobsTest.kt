/*
 * Drives the voice room's jobs through view models and roomService, with a socket-connected
 * signed-in user, and checks the store's room object after each step. The first test is one
 * sequence whose steps depend on the earlier ones. The room is created, then joined before a seat
 * is taken, a message is chatted, the name and password are set, and a member is kicked. Leaving
 * at the end must also free the seat. The second test makes the socket's JOINROOM reply empty and
 * expects the join to still succeed.
 */
package com.calviren.misu.room

import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.signInConnected
import chat.message.content.ChatMessage
import chat.message.content.TextMsgContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.create.viewmodel.RoomCreateViewModel
import java.io.File
import app.result.Result2
import app.room.model.JoinRoomRequest
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The voice room's jobs through the room service (WPRoomService) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun createsARoomTakesASeatChatsSetsItKicksAMemberAndLeaves() {
        // An existing user's uid is passed, and the returned uid is the one checked as owner,
        // member and seat holder.
        val uid = signInConnected(server, server.store.createUser().uid)
        val cover = File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val create = RoomCreateViewModel()
        create.createRoom(cover.path, "my room", 0, 0)
        val created = await(create.result)
        assertTrue(created is Result2.Success)
        // The first element of the created pair is the key into store.rooms; getValue throws if no
        // such room exists.
        val room = server.store.rooms.getValue((created as Result2.Success).data.first)
        assertEquals(uid, room.owner)

        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        assertTrue(uid in room.members)

        // MIC_1 is expected to land in the store's seat 1.
        val seat = await { roomService.getMicSeatManager().operateMic(MicOperate.MIC_ON, MicIndex.MIC_1, uid) }
        assertTrue(seat is Result2.Success)
        assertEquals(uid, room.seats[1]?.uid)

        val chat = ChatMessageViewModel()
        chat.sendChatMessage(ChatMessage.create(MessageType.TEXT, TextMsgContent("hello room")))
        // Chat arrives asynchronously, so the poll waits for a text with this content sent by this
        // uid.
        idleUntil { chat.getMessages().any { (it.content as? TextMsgContent)?.text == "hello room" && it.senderUid == uid } }

        // the owner renames the room and locks it with a password, as the settings screens do
        val attrStore = ViewModelStore()
        // A private ViewModelStore scopes the view model to this block, and attrStore.clear()
        // below releases it.
        val attr = ViewModelProvider({ attrStore }, RoomViewModelFactory()).get(RoomAttrViewModel::class.java)
        assertTrue(await(attr.updateRoomName("new name")) is Result2.Success)
        assertTrue(await(attr.setRoomPassword("1234")) is Result2.Success)
        assertEquals("new name", room.name)
        assertEquals("1234", room.password)
        // The store changing does not mean the view model has caught up, so this waits for its own
        // room info.
        idleUntil { attr.getRoomInfo()?.name == "new name" }
        attrStore.clear()

        // the owner kicks a member, who may not come back
        val guest = server.store.createUser().uid
        // The guest goes straight into the store's members without joining, so it can be kicked.
        room.members.add(guest)
        val kicked = RoomMemberViewModel().kickOutRoom(guest)
        // kicked starts null and ends holding the kicked uid.
        idleUntil { kicked.value != null }
        assertEquals(guest, kicked.value)
        assertFalse(guest in room.members)
        assertTrue(guest in room.kicked)

        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        assertFalse(uid in room.members)
        // After leaving, seat 1 is either missing or holds uid 0; the ?: 0L accepts both.
        assertEquals(0L, room.seats[1]?.uid ?: 0L)
    }

    @Test
    fun aSocketJoinReplyWithoutDataStillEntersTheRoomThroughTheHttpJoin() {
        val uid = signInConnected(server, server.store.createUser().uid)
        val room = server.store.createRoom(server.store.createUser().uid)
        // A handler returning null makes the socket's JOINROOM reply carry no data.
        server.socket.on("JOINROOM") { null }

        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        assertTrue(uid in room.members)
        // The room service must count the room as entered, not just the store.
        assertEquals(room.roomId, roomService.stateFlow.currentRoomId)

        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
    }
}
