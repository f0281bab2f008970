package com.calviren.misu.room.management

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.result.Result2
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.management.fragment.RoomAdminFragment
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Room management's admin tab lists the admin the owner named through the server. */
@RunWith(RobolectricTestRunner::class)
class RoomManagementTest {
    private val server = StandInServer().start().pointApp()
    private val viewModels = ViewModelStore()

    @After
    fun stop() {
        viewModels.clear()
        roomService.joinController.value.roomInfo = null
        server.shutdown()
    }

    @Test
    fun adminTabListsTheAdminSetThroughTheServer() {
        val room = server.store.createRoom(signIn(server))
        val admin = server.store.createUser().apply { name = "the admin" }
        val provider = ViewModelProvider(viewModels, RoomViewModelFactory())
        assertTrue(await(provider.get(RoomMemberViewModel::class.java).addRoomAdmin(room.roomId, admin.uid)) is Result2.Success)

        // the owner is in the room, whose info the room screen holds as the server gives it
        val attr = provider.get(RoomAttrViewModel::class.java)
        attr.getRoomInfo(room.roomId)
        roomService.joinController.value.roomInfo = (await(attr.roomInfoResult) as Result2.Success).data

        val activity = Robolectric.buildActivity(RoomManagementActivity::class.java).setup().get()
        idleUntil {
            val list = activity.supportFragmentManager.fragments.filterIsInstance<RoomAdminFragment>().firstOrNull()
                ?.binding?.recyclerView ?: return@idleUntil false
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            ArrayList<View>().also { list.findViewsWithText(it, "the admin", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
    }
}
