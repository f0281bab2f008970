package com.calviren.misu.room.car

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.anchor.AnchorModule
import app.resource.ResourceUtils
import app.result.Result2
import app.room.binding.RoomActivityBinding
import app.room.factory.RoomViewModelFactory
import app.room.model.JoinRoomRequest
import chat.message.content.EnterNotificationMessage
import app.network2.ResultRepository
import com.calviren.misu.App
import com.calviren.misu.await
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.welnonia.manager.getWelnoNiaManager
import com.calviren.misu.idleUntil
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import room.operate.provider.MemberViewProvider
import server.Goods
import server.Owned
import server.Room
import server.RoomCalls

/** Entrance effects (RoomCarComp through the welnonia module): a user who enters in a car is welcomed in the room's chat. */
@RunWith(RobolectricTestRunner::class)
class RoomEntranceTest : RoomTestBase() {
    /** Signs in, joins a new room of the signed-in user's and attaches RoomCarComp to a screen. */
    private fun openRoom(): Pair<ActivityController<FragmentActivity>, Room> {
        val store = server.store
        val room = store.createRoom(signInConnected(server))
        // The manager is one per process and subscribed to the App of the test that made it: this test's App
        // gets its listener too, as a new process's would (the network service keeps a listener once).
        val manager = getWelnoNiaManager()
        App.instance.networkService.addListener(manager.javaClass.getDeclaredField("enterNotifyListener")
            .apply { isAccessible = true }.get(manager) as ResultRepository<*>)
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val binding = RoomActivityBinding.inflate(screen.get().layoutInflater)
        RoomCarComp(screen.get(), binding, object : MemberViewProvider {
            override fun findMemberView(uid: Long): View? = null
        }).attach()
        return screen to room
    }

    @Test
    fun aUserWhoEntersIsWelcomedInTheChat() {
        val store = server.store
        val (screen, room) = openRoom()

        // a user with a car in use enters the room
        val guest = store.createUser().apply { name = "Omar" }.uid
        synchronized(store) {
            store.goods[9] = Goods(9, goodsType = 2, goldCoins = 100, validPeriod = 7, url = "http://${server.address}/car/9.svga")
            store.owned[guest] = linkedMapOf(9L to Owned(9, store.now() + 3600_000L, using = true))
            RoomCalls.join(store, server.socket, guest, room.roomId, null)
        }
        val chat = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(ChatMessageViewModel::class.java)
        idleUntil { chat.getMessages().any { (it.content as? EnterNotificationMessage)?.nickname == "Omar" } }
        screen.destroy()
    }

    @Test
    fun anAnchorIsToldWhenAHighLevelUserEnters() {
        val store = server.store
        // the anchor type is cached per process: drop what an earlier test's user left, as a new process has none
        AnchorModule.release()
        val (screen, room) = openRoom()
        store.anchorTypes[room.owner] = 1L // the signed-in user is a schedule anchor

        val guest = store.createUser().apply { name = "Lina"; level = 8 }.uid
        synchronized(store) { RoomCalls.join(store, server.socket, guest, room.roomId, null) }
        val tip = ResourceUtils.getString(com.calviren.misu.room.R.string.room_high_level_user_tip, "Lina")
        idleUntil { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() == tip }
        screen.destroy()
    }
}
