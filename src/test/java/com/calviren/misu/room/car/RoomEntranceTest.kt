package com.calviren.misu.room.car

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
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
import room.operate.provider.MemberViewProvider
import server.Goods
import server.Owned
import server.RoomCalls

/** Entrance effects (RoomCarComp through the welnonia module): a user who enters in a car is welcomed in the room's chat. */
@RunWith(RobolectricTestRunner::class)
class RoomEntranceTest : RoomTestBase() {
    @Test
    fun aUserWhoEntersIsWelcomedInTheChat() {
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
}
