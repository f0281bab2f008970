package com.calviren.misu.room.roomlist.match

import android.os.Looper
import com.calviren.misu.emptyControls
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.widget.TextView
import app.resource.ResourceUtils
import app.room.banner.match.RoomMatchBannerData
import app.room.banner.match.RoomMatchPlayer
import app.room.binding.RoomMatchEntryBinding
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.homeScreen
import com.calviren.misu.room.roomlist.RoomListFragment
import com.calviren.misu.room.startedRoom
import com.calviren.misu.room.sud.SudManager
import com.calviren.misu.signInConnected
import com.calviren.misu.ui.home.HomeFragment
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The room tab's match page (RoomMatchFragment): it recommends the users in rooms and shows the operator's banners; its chat card matches the user into a busy room's free seat (or says the match failed), a configured game card into a room of its scene that robot players hold, and each opens the matched room. */
@RunWith(RobolectricTestRunner::class)
class QuickMatchTest : RoomTestBase() {
    override fun left() {
        // the game room's SDK is started once a process: the next test's process starts without it
        SudManager.instance.uninitSdk()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    /** Opens the home in a screen of its own, picks the room tab's match page and returns the screen and its card. */
    private fun matchCard(): Pair<AppCompatActivity, RoomMatchEntryBinding> {
        homeScreen() // the room's entry asks for its permissions
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        val home = activity.supportFragmentManager
        idleUntil { find(home, RoomListFragment::class.java)?.view != null }
        find(home, RoomListFragment::class.java)!!.requireView().findViewById<ViewPager2>(R.id.room_list_view_page)
            .setCurrentItem(RoomListFragment.TAB_INDEX_MATCH, false)
        val list = { find(home, RoomMatchFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.match_card_list) }
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        return activity to RoomMatchEntryBinding.bind(list()!!.findViewHolderForAdapterPosition(0)!!.itemView)
    }

    @Test
    fun thePageRecommendsTheRoomsUsersAndTheChatCardOpensABusyRoomAtItsFreeSeat() {
        val me = signInConnected(server)
        val store = server.store
        val owner = store.createUser().apply { name = "Owner" }.uid
        val room = store.createRoom(owner).apply { seats.getValue(0).uid = owner; members.add(owner) }
        store.matchBanners += mapOf("id" to 3, "imgUrl" to "https://img.example/match.png", "jumpUrl" to "https://h5.example/match")
        val (activity, card) = matchCard()

        // the room's owner is recommended, under the card, and the operator's banner follows
        val list = card.root.parent as RecyclerView
        val items = { (list.adapter as MultiTypeAdapter).items }
        idleUntil { items().any { it is RoomMatchBannerData } }
        assertEquals(listOf("Owner"), items().filterIsInstance<RoomMatchPlayer>().map { it.name })
        assertEquals(listOf(3), items().filterIsInstance<RoomMatchBannerData>().single().banners.map { it.id })

        // no room lets a kicked user in: the match fails and says so
        room.kicked[me] = store.now()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(list))
        card.chatEntry.performClick()
        val failed = ResourceUtils.getString(com.calviren.misu.R.string.common_match_failed)
        idleUntil { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() == failed }
        room.kicked.remove(me)
        card.chatEntry.performClick()

        val screen = startedRoom(activity).get()
        assertEquals(room.roomId, screen.intent.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId)
        assertEquals(1, screen.intent.getIntExtra("extra_mic_index", -1))
        assertTrue(screen.isMatchGame)
    }

    @Test
    fun aConfiguredGameCardMatchesItsSceneWithRobotPlayers() {
        signInConnected(server)
        val store = server.store
        // the operator's first-brush cards, which the app fetches as a room opens
        store.configInfo["first_brush_default"] = """{"cardConfigs":[{"id":7,"scene":6,"name":"Ludo"},{"id":8,"scene":11,"name":"Teen"}]}"""
        ConfigManager.getInstance().fetchFirstBrushConfig()
        idleUntil { ConfigManager.getInstance().readCachedChargeConfig() != null }
        val robot = store.createUser().apply { name = "Robo" }.uid
        store.robots.add(robot)
        val room = store.createRoom(robot).apply { type = 2; scene = 6; seats.getValue(0).uid = robot; members.add(robot) }
        val (activity, card) = matchCard()
        assertEquals("Teen", card.teenpattiTv.text.toString())
        card.firstEntry.performClick()

        val match = startedRoom(activity).get().matchGameResult!!
        assertEquals(room.roomId, match.roomId)
        assertEquals(1, match.seq)
        assertEquals(listOf("Robo"), match.robotUsers.map { it.name })
    }
}
