package com.calviren.misu.level

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.resource.ResourceUtils
import app.result.Result2
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.level.data.LevelUpgradeNotify
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.signInConnected
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.frame.room.data.LeaveRoomReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import profile.module.ProfileModule
import server.StandInServer

/** The level-up dialog (/levelUpgradeDialog) names the new level; tapping the user's avatar enters the room they are in (/room). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LevelUpgradeTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        server.shutdown()
    }

    @Test
    fun theAvatarEntersTheRoomOfTheUserWhoLevelledUp() {
        val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        signInConnected(server)
        // the room asks for the microphone and the phone's audio devices before it is entered
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val friend = server.store.createUser().apply { name = "Rio" }.uid
        val room = server.store.createRoom(friend).also { it.members.add(friend) }
        val info = (await { ProfileModule.getUserInfoByUid(friend, false) } as Result2.Success).data

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = Router.newTarget<BaseDialogFragment>("/levelUpgradeDialog")!!
        dialog.arguments = Bundle().apply { putParcelable("upgrade_notify", LevelUpgradeNotify(friend, 4, 5, info)) }
        dialog.show(activity.supportFragmentManager)
        idleUntil { dialog.view != null }
        assertEquals(ResourceUtils.getString(R.string.level_level_num, 5), dialog.requireView().findViewById<TextView>(R.id.tv_level).text.toString())

        dialog.requireView().findViewById<View>(R.id.iv_avatar).performClick()
        var opened: Intent? = null
        idleUntil {
            opened = shadowOf(app).nextStartedActivity ?: opened
            opened?.component?.className == RoomActivity::class.java.name
        }
        assertEquals(room.roomId, opened!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId)
    }
}
