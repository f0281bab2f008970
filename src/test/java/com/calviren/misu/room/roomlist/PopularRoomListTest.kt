package com.calviren.misu.room.roomlist

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.room.banner.RoomListItemData
import app.room.binding.RoomListBinding2
import com.calviren.misu.idleUntil
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.misu.room.roomlist.popular.PopularRoomListFragment
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The popular room list, pulled to refresh, shows the rooms the server holds, the busiest first. */
@RunWith(RobolectricTestRunner::class)
class PopularRoomListTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun pullToRefreshListsTheServersRooms() {
        signIn(server)
        val quiet = server.store.createRoom(server.store.createUser().uid).apply { name = "quiet room" }
        val busy = server.store.createRoom(server.store.createUser().uid).apply {
            name = "busy room"
            members.add(owner)
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PopularRoomListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        RoomListBinding2.bind(fragment.requireView()).refreshLayout.autoRefresh()
        val list = RoomListBinding2.bind(fragment.requireView()).roomList
        val rooms = { (list.adapter as MultiTypeAdapter).items.filterIsInstance<RoomListItemData>() }
        idleUntil { rooms().size == 2 }
        assertEquals(listOf(busy.roomId, quiet.roomId), rooms().map { it.roomInfo.roomId })
        assertEquals(listOf("busy room", "quiet room"), rooms().map { it.roomInfo.name })
    }
}
