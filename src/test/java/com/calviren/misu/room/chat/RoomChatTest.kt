/*
 * Builds a bare AppCompatActivity after joining the room through roomService and adds the chat
 * fragment and input dialog itself, so only these chat pieces are exercised. One test types and
 * sends text and waits for it in the list. The other pushes a guest's text from the server and
 * checks that a long press on its row shows a popup. Each test destroys the activity and then
 * leaves the room, and the server is shut down after every test.
 */
package com.calviren.misu.room.chat

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.result.Result2
import app.room.model.JoinRoomRequest
import chat.message.content.ChatMessage
import chat.message.content.TextMsgContent
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.chat.view.ChatInputDialog
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import android.view.View
import android.widget.TextView
import com.calviren.frame.data.json.toJson
import org.robolectric.RuntimeEnvironment

/** A text typed in the room's chat input goes to the server and comes back into the room's chat list. */
@RunWith(RobolectricTestRunner::class)
class RoomChatTest {
    /**
     * Each test instance starts its own server and points the app at it; stop shuts it down.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun typedTextComesBackIntoTheChatList() {
        val uid = signInConnected(server)
        val room = server.store.createRoom(uid)
        // The join is asserted first, so a later failure cannot come from a failed join.
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val chat = ChatMessageFragment()
        // commitNow attaches the fragment synchronously, so its view exists when the list is read
        // below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        val input = ChatInputDialog()
        input.show(activity.supportFragmentManager)
        // Idling the main looper lets the dialog create its view before requireView.
        shadowOf(Looper.getMainLooper()).idle()
        // An empty list from emptyControls is the pass condition for the input's view.
        assertEquals(emptyList<String>(), emptyControls(input.requireView()))

        input.requireView().findViewById<EditText>(R.id.edit_text).setText("hello everyone")
        input.requireView().findViewById<android.view.View>(R.id.send_btn).performClick()

        @Suppress("UNCHECKED_CAST")
        val list = chat.requireView().findViewById<RecyclerView>(R.id.message_rv).adapter as MultiTypeListAdapter<ChatMessage>
        // The echo arrives asynchronously from the server, so the test polls the adapter's current
        // items.
        idleUntil {
            list.currentItems().any { (it.content as? TextMsgContent)?.text == "hello everyone" && it.senderUid == uid }
        }

        controller.destroy()
        // roomService is a shared top-level value, so leaving here keeps the joined room from
        // carrying into the next test.
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
    }

    @Test
    fun aLongPressOnAnotherUsersTextOpensTheMessageMenu() {
        val uid = signInConnected(server)
        val guest = server.store.createUser().apply { name = "Lina" }.uid
        val room = server.store.createRoom(uid).apply { members.add(guest) }
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val chat = ChatMessageFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        // the guest's text, as the server pushes it to the room
        server.socket.pushRoom(room, "TEXT_BROADCAST", mapOf("roomId" to room.roomId, "uid" to guest, "ts" to 1L,
            "type" to "text", "content" to TextMsgContent("hi all").toJson(), "scene" to 0, "user" to server.store.userInfo(guest)))

        // The pushed text is matched by the row's msg view, not by adapter position.
        val list = chat.requireView().findViewById<RecyclerView>(R.id.message_rv)
        var row: View? = null
        // the guest's row, once it shows the guest's name
        idleUntil {
            // Only laid-out children are scanned, and rows can be rebound, so the row is looked up
            // again on every pass.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.msg)?.text?.toString() == "hi all" }
            // The loop ends only once the same row also shows the guest's name.
            row?.findViewById<TextView>(R.id.name)?.text?.toString() == "Lina"
        }
        row!!.performLongClick()
        // The popup is shown through the looper, so it is idled before the application's shadow is
        // asked for its latest popup window.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true)

        controller.destroy()
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
    }
}
