package com.calviren.misu.room.roomlist

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.room.banner.RoomListItemData
import app.room.binding.RoomListBinding
import app.room.binding.RoomListBinding2
import com.calviren.misu.idleUntil
import com.calviren.misu.room.roomlist.follow.FollowRoomListFragment
import com.calviren.misu.room.roomlist.popular.PopularRoomListFragment
import com.calviren.misu.signIn
import com.calviren.misu.ui.home.HomeFragment
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The home's room tab: its popular page lists the server's rooms, its follow page the rooms of the users one follows. */
@RunWith(RobolectricTestRunner::class)
class RoomListTabTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = find(fm, T::class.java)

    private fun openHome(): FragmentManager {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        return activity.supportFragmentManager
    }

    private fun rooms(list: androidx.recyclerview.widget.RecyclerView) =
        (list.adapter as MultiTypeAdapter).items.filterIsInstance<RoomListItemData>().map { it.roomInfo.name }

    @Test
    fun roomTabListsPopularRooms() {
        signIn(server)
        server.store.createRoom(server.store.createUser().uid).apply { name = "party room" }
        val home = openHome()

        idleUntil { find<PopularRoomListFragment>(home)?.view != null }
        val popular = find<PopularRoomListFragment>(home)!!
        RoomListBinding2.bind(popular.requireView()).refreshLayout.autoRefresh()
        idleUntil { rooms(RoomListBinding2.bind(popular.requireView()).roomList).isNotEmpty() }
        assertEquals(listOf("party room"), rooms(RoomListBinding2.bind(popular.requireView()).roomList))
    }

    @Test
    fun followPageListsRoomsOfFollowedUsers() {
        val me = signIn(server)
        val friend = server.store.createUser().uid
        server.store.createRoom(friend).apply { name = "friend's room" }
        server.store.createRoom(server.store.createUser().uid).apply { name = "stranger's room" }
        server.store.following.getOrPut(me) { LinkedHashMap() }[friend] = System.currentTimeMillis()
        val home = openHome()

        idleUntil { find<RoomListFragment>(home)?.view != null }
        find<RoomListFragment>(home)!!.view!!.findViewById<androidx.viewpager2.widget.ViewPager2>(
            com.calviren.misu.room.R.id.room_list_view_page
        ).setCurrentItem(RoomListFragment.TAB_INDEX_FOLLOW, false)
        idleUntil { find<FollowRoomListFragment>(home)?.view?.let { rooms(RoomListBinding.bind(it).roomList).isNotEmpty() } == true }
        assertEquals(listOf("friend's room"), rooms(RoomListBinding.bind(find<FollowRoomListFragment>(home)!!.requireView()).roomList))
    }
}
