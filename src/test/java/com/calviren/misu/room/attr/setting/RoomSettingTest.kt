package com.calviren.misu.room.attr.setting

import android.view.View
import android.widget.EditText
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.shown
import com.calviren.misu.room.tapTool
import com.calviren.misu.signInConnected
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The owner opens the room settings from the "more" panel and saves a new notice. */
@RunWith(RobolectricTestRunner::class)
class RoomSettingTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        server.shutdown()
    }

    @Test
    fun theOwnerSavesANewNotice() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me)
        val opened = openRoom(room.roomId)
        val screen = opened.get()

        val bottom = tapTool(screen, ToolType.SETTING)
        val settings = shown<RoomSettingFragment> { bottom.childFragmentManager.fragments }
        settings.requireView().findViewById<View>(R.id.room_notice_layout).findViewById<EditText>(R.id.content).setText("welcome")
        settings.requireView().findViewById<View>(R.id.save_tv).performClick()
        idleUntil { room.notice == "welcome" }
        opened.destroy() // a screen left open keeps observing the process-wide room service
    }
}
