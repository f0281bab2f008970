/*
 * Opens the owner's room settings from the "more" panel and checks saved changes in the store.
 * Each test starts in openSettings: it signs in, creates and opens its own room, and waits for the
 * chat status to arrive twice before returning. The answer section explains why. The class's own
 * teardown destroys the opened screen, leaves the room and only then stops the server.
 */
package com.calviren.misu.room.attr.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import com.calviren.frame.commonui.widget.switchbutton.SwitchButton
import androidx.lifecycle.ViewModelProvider
import app.room.factory.RoomViewModelFactory
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.shown
import com.calviren.misu.room.tapTool
import com.calviren.misu.signInConnected
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInServer
import java.io.File
import com.calviren.misu.emptyControls
import android.os.Looper
import org.junit.Assert.assertEquals

/** The owner's room settings from the "more" panel: a new cover and notice with the chat closed, saved; the VIP seats switch. */
@RunWith(RobolectricTestRunner::class)
class RoomSettingTest {
    private val server = StandInServer().start().pointApp()
    /**
     * Set in openSettings so stop() can destroy the screen.
     */
    private var opened: ActivityController<RoomActivity>? = null

    @After
    fun stop() {
        opened?.destroy() // a screen left open keeps observing the process-wide room service
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        server.shutdown()
    }

    /**
     * Returns the screen as well, because picker results are delivered to it.
     */
    private fun openSettings(): Pair<RoomActivity, RoomSettingFragment> {
        val me = signInConnected(server)
        val room = server.store.createRoom(me)
        val screen = openRoom(room.roomId).also { opened = it }.get()
        // the settings show the chat status the room's bottom bar asked for, then ask again: a switch
        // turned before that second answer is turned back by it
        val chatStatus = ViewModelProvider(screen, RoomViewModelFactory())[ChatMessageViewModel::class.java].chatStatus
        // Waits for the first answer so that it is already there when the observer is added.
        idleUntil { chatStatus.value != null }
        var answers = 0
        // observeForever delivers the current value at once, so answers is 1 right away. answers
        // >= 2 therefore means the second answer has come.
        chatStatus.observeForever { answers++ }
        val bottom = tapTool(screen, ToolType.SETTING)
        val settings = shown<RoomSettingFragment> { bottom.childFragmentManager.fragments }
        idleUntil { answers >= 2 }
        return screen to settings
    }

    @Test
    fun theOwnerSavesACoverANoticeAndClosesTheChat() {
        val (screen, settings) = openSettings()
        // single() holds because openSettings created the only room on this fresh server.
        val room = server.store.rooms.values.single()
        val view = settings.requireView()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(view))
        val chat = view.findViewById<SwitchButton>(R.id.chat_switch_btn)
        assertTrue(chat.isChecked) // open, as the server has it
        // Turns the chat switch from open to closed.
        chat.performClick()
        view.findViewById<View>(R.id.room_notice_layout).findViewById<EditText>(R.id.content).setText("welcome")
        view.findViewById<View>(R.id.room_cover_layout).performClick()
        // A real 20×20 PNG is written, not raw bytes.
        val picture = File.createTempFile("cover", ".png").apply {
            outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers the picker that the cover click started, with the PNG's path.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picture.path).putExtra("select_image_uri", picture.path))

        view.findViewById<View>(R.id.save_tv).performClick()
        // The save reaches the store asynchronously, so both fields are polled together.
        idleUntil { room.notice == "welcome" && !room.chatOpen }
        // Only a non-empty cover url is required.
        assertTrue(room.picurl.isNotEmpty())
    }

    @Test
    fun theVipSeatsSwitchKeepsTheSeatsForVips() {
        val (_, settings) = openSettings()
        settings.requireView().findViewById<SwitchButton>(R.id.super_mic_switch_btn).performClick()
        // The switch's effect shows up as vipMic becoming true on the only room.
        idleUntil { server.store.rooms.values.single().vipMic }
    }
}
