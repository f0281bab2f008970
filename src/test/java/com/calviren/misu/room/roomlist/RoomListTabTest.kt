package com.calviren.misu.room.roomlist

import android.os.Looper
import com.calviren.misu.emptyControls
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.content.Intent
import app.room.banner.RoomListItemData
import app.room.banner.RoomMatchData
import app.room.banner.ItemSameComparator
import app.room.banner.RoomListTopBannerData
import app.room.binding.EntryLayoutBinding
import app.room.binding.TopBannerBinding
import app.room.binding.SuggestListItemBinding
import app.room.banner.RoomListSuggestItemData
import com.calviren.frame.router.RouterDeepLinkActivity
import com.calviren.misu.StartApp
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.rank.RankActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.webview.WebViewActivity
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.clickRow
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.homeScreen
import com.calviren.misu.signInConnected
import org.robolectric.Shadows.shadowOf
import app.room.binding.RoomListBinding
import app.room.binding.RoomListBinding2
import com.calviren.misu.idleUntil
import com.calviren.misu.room.roomlist.follow.FollowRoomListFragment
import com.calviren.misu.room.roomlist.popular.PopularRoomListFragment
import com.calviren.misu.signIn
import com.calviren.misu.ui.home.HomeFragment
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home's room tab: its popular page lists the server's rooms and opens the one tapped, shows the operator's top banner (opening its link) and the entrance row (rank and family opening their pages), its match tile opens a matched game room, its my-room button creates or opens the user's room, its follow page lists the rooms of the users one follows, or suggests users to follow when one follows no one, ten at a time. */
@RunWith(RobolectricTestRunner::class)
class RoomListTabTest : RoomTestBase() {
    /**
     * Depth-first: a fragment of the type is returned as is; otherwise its children are searched.
     * The first match in manager order wins, null means there is none at any depth, and a matching
     * fragment's own children are not searched.
     */
    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = find(fm, T::class.java)

    /**
     * HomeFragment is committed with commitNow, so it is attached when the manager is returned.
     * Its nested pages still appear later, which is why each test waits for them.
     */
    private fun openHome(): FragmentManager {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        return activity.supportFragmentManager
    }

    /** The room screen's intent that the popular page started, once the route's entry joined the room. */
    private fun startedRoom(popular: PopularRoomListFragment): Intent {
        var next: Intent? = null
        // also stores the intent in next while the condition tests it, because nextStartedActivity
        // removes the intent it returns, and a second call would not see it.
        idleUntil { shadowOf(popular.requireActivity()).nextStartedActivity?.also { next = it } != null }
        assertEquals(RoomActivity::class.java.name, next!!.component?.className)
        return next!!
    }

    /** Taps the popular page's first row that [row] picks, once the page holds one. */
    private fun tap(popular: PopularRoomListFragment, row: (Any) -> Boolean) {
        // The items are read through a lambda so that each check sees the adapter's current list.
        val list = RoomListBinding2.bind(popular.requireView()).roomList
        val items = { (list.adapter as MultiTypeAdapter).items }
        idleUntil { items().any(row) }
        // The index is computed again after the wait, so a row that a refresh has moved is still
        // the one clicked.
        clickRow(list, items().indexOfFirst(row))
    }

    /**
     * Only the room rows' names, in list order; banners, entrances and tiles are skipped.
     */
    private fun rooms(list: androidx.recyclerview.widget.RecyclerView) =
        (list.adapter as MultiTypeAdapter).items.filterIsInstance<RoomListItemData>().map { it.roomInfo.name }

    @Test
    fun roomTabListsPopularRoomsAndOpensTheOneTapped() {
        signInConnected(server)
        val room = server.store.createRoom(server.store.createUser().uid).apply { name = "party room" }
        homeScreen() // the room's entry asks for its permissions
        val home = openHome()

        // The popular page is nested in the tab's pager and appears only after the home lays out,
        // so its view is awaited before it is bound.
        idleUntil { find<PopularRoomListFragment>(home)?.view != null }
        val popular = find<PopularRoomListFragment>(home)!!
        RoomListBinding2.bind(popular.requireView()).refreshLayout.autoRefresh()
        idleUntil { rooms(RoomListBinding2.bind(popular.requireView()).roomList).isNotEmpty() }
        assertEquals(listOf("party room"), rooms(RoomListBinding2.bind(popular.requireView()).roomList))

        tap(popular) { it is RoomListItemData }
        // The EnterRoomInfo under extra_enter_room_info in the started intent must name the seeded
        // room.
        assertEquals(room.roomId, startedRoom(popular).getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId)
    }

    /** The holder of the popular page's first row that [row] picks, laid out (a refresh may move the row meanwhile: the holder must hold it). */
    private fun holder(popular: PopularRoomListFragment, row: (Any) -> Boolean): android.view.View {
        val list = RoomListBinding2.bind(popular.requireView()).roomList
        val items = { (list.adapter as MultiTypeAdapter).items }
        var found: android.view.View? = null
        idleUntil {
            val position = items().indexOfFirst(row)
            // Scrolling to the row makes the list lay out a holder for it. A position of -1 skips
            // the scroll, findViewHolderForAdapterPosition then finds nothing, and the wait goes
            // on.
            if (position >= 0) list.scrollToPosition(position)
            // The holder is kept only if the item at its bindingAdapterPosition still matches row,
            // so a holder whose row a refresh replaced in the meantime is rejected.
            found = list.findViewHolderForAdapterPosition(position)?.takeIf { items().getOrNull(it.bindingAdapterPosition)?.let(row) == true }?.itemView
            found != null
        }
        return found!!
    }

    @Test
    fun theOperatorsTopBannerOpensItsLinkAndTheRankAndFamilyEntrancesTheirPages() {
        signIn(server)
        val page = "https://h5.service.example/summer"
        // The top banner comes from the global config under GLOBAL_HOME_TOP_BANNER, as a list of
        // JSON strings; the bannerId "7" and the link page are read back below.
        server.store.globalConfig[GlobalConfigType.GLOBAL_HOME_TOP_BANNER.value] =
            listOf("""{"bannerId":"7","imageUrl":"https://img.example/summer.png","link":"$page"}""")
        server.store.createRoom(server.store.createUser().uid).apply { name = "party room" }
        val home = openHome()

        idleUntil { find<PopularRoomListFragment>(home)?.view != null }
        val popular = find<PopularRoomListFragment>(home)!!
        RoomListBinding2.bind(popular.requireView()).refreshLayout.autoRefresh()
        // A refresh has just started, so holder waits until the banner row is laid out and still
        // holds the banner before it is bound.
        val banners = TopBannerBinding.bind(holder(popular) { it is RoomListTopBannerData }).bannerView
        val list = RoomListBinding2.bind(popular.requireView()).roomList
        assertEquals(listOf("7"), (list.adapter as MultiTypeAdapter).items.filterIsInstance<RoomListTopBannerData>().single().banners.map { it.bannerId })
        // The banner view's first child is a ViewPager2, whose first child is its inner
        // RecyclerView; the first child of that list is the banner page that is clicked.
        val pages = (banners.getChildAt(0) as androidx.viewpager2.widget.ViewPager2).getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        idleUntil { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
        var next: Intent? = null
        idleUntil { shadowOf(popular.requireActivity()).nextStartedActivity?.also { next = it } != null }
        assertEquals(WebViewActivity::class.java.name, next!!.component?.className)
        // extra_url must carry the banner's link unchanged.
        assertEquals(page, next!!.getStringExtra("extra_url"))

        // the room tab as a person sees it: every control it listens to shows
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(find<RoomListFragment>(home)!!.requireView()))
        // ItemSameComparator is matched by identity: the adapter holds that very object as the
        // entrance row's item.
        EntryLayoutBinding.bind(holder(popular) { it === ItemSameComparator }).rankLayout.performClick()
        idleUntil { shadowOf(popular.requireActivity()).nextStartedActivity?.also { next = it } != null }
        // The rank entrance starts a deep-link intent. Replaying it through RouterDeepLinkActivity
        // and StartApp.awaitNextActivity gives the screen the route resolves to.
        val link = Robolectric.buildActivity(RouterDeepLinkActivity::class.java, next).setup().get()
        assertEquals(RankActivity::class.java.name, StartApp.awaitNextActivity(link)?.component?.className)

        // the family entrance's app link opens the family's web page
        EntryLayoutBinding.bind(holder(popular) { it === ItemSameComparator }).familyLayout.performClick()
        idleUntil { shadowOf(popular.requireActivity()).nextStartedActivity?.also { next = it } != null }
        val familyLink = Robolectric.buildActivity(RouterDeepLinkActivity::class.java, next).setup().get()
        val familyPage = StartApp.awaitNextActivity(familyLink)
        assertEquals(WebViewActivity::class.java.name, familyPage?.component?.className)
        // The family page's URL is familyUrl with /index appended.
        assertEquals("${app.url.UrlConstants.familyUrl}/index", familyPage?.getStringExtra("extra_url"))
    }

    @Test
    fun theMatchTileOpensAMatchedLudoRoom() {
        signInConnected(server)
        val robot = server.store.createUser().uid
        server.store.robots.add(robot)
        // The robot owns the room, is a member and sits on seat 0, and the room's type and scene
        // are set to the values this match test relies on.
        val room = server.store.createRoom(robot).apply { type = 2; scene = 6; seats.getValue(0).uid = robot; members.add(robot) }
        homeScreen()
        val home = openHome()

        idleUntil { find<PopularRoomListFragment>(home)?.view != null }
        val popular = find<PopularRoomListFragment>(home)!!
        // The match tile is a RoomMatchData item in the popular list; tapping it must start
        // RoomActivity for the robot's room.
        tap(popular) { it is RoomMatchData }
        assertEquals(room.roomId, startedRoom(popular).getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId)
    }

    @Test
    fun theMyRoomButtonOpensRoomCreateWithoutARoomAndTheRoomWithOne() {
        val me = signInConnected(server)
        homeScreen()
        val home = openHome()
        idleUntil { find<RoomListFragment>(home)?.view != null }
        val tab = find<RoomListFragment>(home)!!
        // The my-room button is the view with id iv_message in the tab's own view.
        val myRoom = tab.requireView().findViewById<android.view.View>(com.calviren.misu.room.R.id.iv_message)

        // Before the user owns a room, the tap must start RoomCreateActivity.
        myRoom.performClick()
        var next: Intent? = null
        idleUntil { shadowOf(tab.requireActivity()).nextStartedActivity?.also { next = it } != null }
        assertEquals(com.calviren.misu.room.create.RoomCreateActivity::class.java.name, next!!.component?.className)

        // Once the store holds a room owned by me, the same button must open that room instead, so
        // which screen opens is decided on each tap.
        val room = server.store.createRoom(me)
        myRoom.performClick()
        idleUntil { shadowOf(tab.requireActivity()).nextStartedActivity?.also { next = it } != null }
        assertEquals(RoomActivity::class.java.name, next!!.component?.className)
        assertEquals(room.roomId, next!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId)
    }

    @Test
    fun followPageListsRoomsOfFollowedUsers() {
        val me = signIn(server)
        val friend = server.store.createUser().uid
        server.store.createRoom(friend).apply { name = "friend's room" }
        server.store.createRoom(server.store.createUser().uid).apply { name = "stranger's room" }
        // following maps a follower to a map from followed uid to follow time; getOrPut creates
        // the inner map on first use.
        server.store.following.getOrPut(me) { LinkedHashMap() }[friend] = System.currentTimeMillis()
        val home = openHome()

        idleUntil { find<RoomListFragment>(home)?.view != null }
        // setCurrentItem with smooth scrolling off switches to the follow page at once, so its
        // fragment can be created.
        find<RoomListFragment>(home)!!.view!!.findViewById<androidx.viewpager2.widget.ViewPager2>(
            com.calviren.misu.room.R.id.room_list_view_page
        ).setCurrentItem(RoomListFragment.TAB_INDEX_FOLLOW, false)
        // The follow page binds with RoomListBinding, unlike the popular page, which uses
        // RoomListBinding2.
        idleUntil { find<FollowRoomListFragment>(home)?.view?.let { rooms(RoomListBinding.bind(it).roomList).isNotEmpty() } == true }
        // Only the followed user's room may show; the stranger's room must not.
        assertEquals(listOf("friend's room"), rooms(RoomListBinding.bind(find<FollowRoomListFragment>(home)!!.requireView()).roomList))
    }

    @Test
    fun followPageSuggestsUsersWhenIFollowNoOneAndFollowsTheOneTappedAndChangeShowsTheNextTen() {
        val me = signIn(server)
        val other = server.store.createUser().uid
        val more = (1..11).map { server.store.createUser().uid } // twelve to suggest, the grid shows ten
        val home = openHome()

        idleUntil { find<RoomListFragment>(home)?.view != null }
        find<RoomListFragment>(home)!!.view!!.findViewById<androidx.viewpager2.widget.ViewPager2>(
            com.calviren.misu.room.R.id.room_list_view_page
        ).setCurrentItem(RoomListFragment.TAB_INDEX_FOLLOW, false)
        idleUntil { find<FollowRoomListFragment>(home)?.view != null }
        val list = RoomListBinding.bind(find<FollowRoomListFragment>(home)!!.requireView()).roomList
        val suggested = { (list.adapter as MultiTypeAdapter).items.filterIsInstance<RoomListSuggestItemData>() }
        // Waits until other is among the suggestions; userInfo may be null, so such items are
        // simply skipped.
        idleUntil { suggested().any { it.userInfo?.uid == other } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(find<FollowRoomListFragment>(home)!!.requireView()))
        // The position is searched among all items, not only suggestions, because adapter
        // positions count every item.
        val position = (list.adapter as MultiTypeAdapter).items.indexOfFirst { it is RoomListSuggestItemData && it.userInfo?.uid == other }
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        // The follow button of that row's SuggestListItemBinding is clicked, and the result is
        // then checked in the store directly.
        SuggestListItemBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView).follow.performClick()

        idleUntil { server.store.isFollowing(me, other) }

        // "change" shows the next ten: the one left after the followed user
        RoomListBinding.bind(find<FollowRoomListFragment>(home)!!.requireView()).changeText.performClick()
        // Other plus the eleven in more make twelve suggestable users. With other followed, the
        // eleven left fill the first ten and "change" must leave only the last of more.
        idleUntil { suggested().map { it.userInfo?.uid } == listOf(more.last()) }
    }
}
