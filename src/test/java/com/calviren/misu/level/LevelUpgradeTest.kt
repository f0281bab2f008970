package com.calviren.misu.level

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.network2.ResultRepository
import app.resource.ResourceUtils
import app.result.Result2
import app.route.Router
import com.calviren.misu.App
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.level.data.AddLevelExpType
import com.calviren.misu.level.manager.levelManagerHolder
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import profile.module.ProfileModule
import com.calviren.misu.emptyControls
import android.os.Looper

/**
 * The level-up dialog (/levelUpgradeDialog): on the level page (/levelDetail) experience that crosses a level makes the
 * server push the level-up, which opens it naming the new level; tapping the user's avatar enters the room they are in (/room),
 * which earns the experience for entering a room.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LevelUpgradeTest : RoomTestBase() {
    @Test
    fun experiencePastALevelOpensTheDialogWhoseAvatarEntersTheUsersRoom() {
        val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        val me = signInConnected(server)
        // the room asks for the microphone and the phone's audio devices before it is entered
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val friend = server.store.createUser().apply { name = "Rio" }.uid
        val room = server.store.createRoom(friend).also { it.members.addAll(listOf(friend, me)) }
        server.store.levelExps.addAll(listOf(10, 50, 200))
        server.store.levelExp[me] = 40
        server.store.expRewards[AddLevelExpType.ENTER_ROOM.type] = 15
        val info = (await { ProfileModule.getUserInfoByUid(me, true) } as Result2.Success).data

        Router.buildRequest(app, "/levelDetail").putParcelable("user_info", info).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val screen = Robolectric.buildActivity(LevelDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The manager is one per process and subscribed to the App of the test that made it: this test's App
        // gets its listener too, as a new process's would (the network service keeps a listener once).
        val manager = levelManagerHolder.value
        App.instance.networkService.addListener(manager.javaClass.getDeclaredField("levelUpNotifyListener")
            .apply { isAccessible = true }.get(manager) as ResultRepository<*>)
        // the room's experience (40 + 15) takes the user past level 2's 50: the server pushes the level-up
        manager.onEnterRoom()
        val dialog = { screen.get().supportFragmentManager.fragments.filterIsInstance<LevelUpgradeDialog>().singleOrNull()?.view }
        idleUntil { dialog() != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog()!!))
        assertEquals(ResourceUtils.getString(R.string.level_level_num, 2), dialog()!!.findViewById<TextView>(R.id.tv_level).text.toString())

        dialog()!!.findViewById<View>(R.id.iv_avatar).performClick()
        var opened: Intent? = null
        idleUntil {
            opened = shadowOf(app).nextStartedActivity ?: opened
            opened?.component?.className == RoomActivity::class.java.name
        }
        assertEquals(room.roomId, opened!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId)
        // entering it earns the room's experience again (55 + 15)
        idleUntil { synchronized(server.store) { server.store.levelExp[me] } == 70 }
        screen.destroy() // its view model leaves the process-wide level manager
    }
}
