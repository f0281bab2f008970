/*
 * Shows the popular rooms tab as one grid list that mixes a party strip, an entry row, a tab row,
 * a match card, room cards, a banner row and a footer. Room pages come from the activity-scoped
 * RoomListViewModel through observeViewModel into showRoomListResult, which rebuilds the whole
 * item list; showEmpty and showError build the fallback pages. Banners, party previews and the
 * global banner config arrive separately. A banner update moves the banner row through
 * insertBanner; the other two ask the view model to post its state again, so the list is rebuilt.
 * A tapped room is remembered until the room flow reports entering or leaving it.
 */
package com.calviren.misu.room.roomlist.popular

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.navigation.Router as ActionHandler
import app.bag.BagModule
import bag.viewmodel.BagViewModelContract
import gift.GiftModule
import gift.viewmodel.GiftViewModelContract
import message.MessageServiceModule
import app.match.viewstate.MatchViewState
import app.model.GlobalConfigCallback
import app.operation.OperationModuleImpl
import app.operation.banner.BannerDataStore
import app.operation.banner.model.BannerItem
import app.party.module.PartyModule
import party.listener.PartySubscribeListener
import app.profile.viewmodel.ProfileEditViewModel
import app.profile.viewmodel.ProfileViewModelFactory
import app.room.RoomModule
import app.room.banner.BannerListAdapter
import app.room.banner.ItemSameComparator
import app.room.banner.PopularEntranceAdapter
import app.room.banner.RoomListAdapter
import app.room.banner.RoomListTopBannerData as RoomListBannerData
import app.room.banner.RoomListBannerData as RoomListBannerData2
import app.room.banner.RoomListDiffCallback
import app.room.banner.RoomListEmptyAdapter
import app.room.banner.RoomListEmptyDelegate
import app.room.banner.RoomListEmptyItem
import app.room.banner.RoomListErrorEmptyData
import app.room.banner.RoomListItemData
import app.room.banner.RoomMatchData as RoomListMatchData
import app.room.banner.RoomListMatchDelegate
import app.room.banner.RoomListPartySquareData
import app.room.banner.RoomListPartySquareViewBinder
import app.room.banner.RoomListTabData
import app.room.banner.RoomListTabDelegate
import app.room.binding.RoomListBinding2
import app.room.factory.RoomViewModelFactory
import app.room.data.model.RoomListItem
import app.room.data.model.RoomListResult
import app.room.data.model.WpRoomInfo
import app.stats.reporter.EventTracker
import app.url.UrlConstants
import app.wallet.WalletModuleProxy
import app.wallet2.WalletSource
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.room.data.RoomState
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.App
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.config.globalConfigManager
import com.calviren.misu.operation.banner.data.BannerType
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.calviren.misu.room.data.RoomListType
import com.calviren.misu.room.roomlist.RoomListErrorEmptyType
import com.calviren.misu.room.roomlist.RoomListTopBannerItemViewBinder
import com.calviren.misu.room.roomlist.stat.RoomTabStatEvent
import com.calviren.misu.room.roomlist.viewmodel.RoomListViewModel
import com.calviren.misu.room.stat.MatchRoomStatEvent
import com.calviren.misu.room.stat.RoomBaseStatEvent
import com.calviren.misu.room.viewmodel.RoomFlowViewModel
import app.result.Result2
import app.result.lazyNone
import app.room.model.isNeverActive
import app.ui.toast.showFailure
import app.ui.toast.showToastRes
import app.route.Router
import core.util.toInt
import com.calviren.frame.mvvm.view.viewBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshListener

/**
 * Acts as the callback for the item delegates registered in initViews, and as a global config
 * listener from construction until onDestroy.
 */
class PopularRoomListFragment : BaseFragment(R.layout.room_fragment_popular_room_list),
    RoomListAdapter.RoomClickListener,
    PartySubscribeListener,
    PopularEntranceAdapter.PopularEntranceCallback,
    RoomListTabDelegate.TabCallback,
    RoomListMatchDelegate.MatchCallback,
    GlobalConfigCallback {

    private val binding by viewBinding(RoomListBinding2::bind)
    private val listAdapter by lazyNone {
        MultiTypeListAdapter(RoomListDiffCallback())
    }
    /**
     * Last list built for the adapter; insertBanner reads a copy of it, so it is reassigned
     * whenever the adapter's items are replaced.
     */
    private var roomListData: MutableList<RoomListItem> = ArrayList()
    /**
     * Scoped to the activity, so the selected room type and the posted pages outlive this view.
     */
    private val roomListViewModel by activityViewModels<RoomListViewModel> { RoomViewModelFactory() }
    private val flowViewModel: RoomFlowViewModel by viewModels {
        RoomViewModelFactory()
    }
    /**
     * The module view models fetched here may be null; each use goes through a safe call, so a
     * missing one only skips its part.
     */
    private val bannerViewModel: BannerDataStore? by lazyNone {
        OperationModuleImpl.instance.getBannerViewModel(requireActivity())
    }
    private val chatMatchViewModel: MatchViewState? by lazyNone {
        MessageServiceModule.getChatMatchViewModel(requireActivity())
    }
    private val partyViewModel by lazyNone {
        PartyModule.getPartyViewModel(requireActivity())
    }
    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }
    private val mainViewModel: ProfileEditViewModel by activityViewModels { ProfileViewModelFactory() }
    private val walletViewModel: WalletSource? by lazyNone {
        WalletModuleProxy.instance.getWalletViewModel(this)
    }

    /**
     * Set in initViews only when an activity is attached, and read right after to install the span
     * lookup.
     */
    private lateinit var gridLayoutManager: GridLayoutManager
    private var needRandomMatchNumber = false
    /**
     * Room and adapter position of the last tapped room, kept until the room state observer
     * reports on it; a position of -1 means no pending tap.
     */
    private var curClickRoomInfo: WpRoomInfo? = null
    private var curClickPosition = -1

    /**
     * Starts with no activities, so the party strip stays hidden until the first preview arrives.
     */
    private var partySquareData: RoomListPartySquareData = RoomListPartySquareData(emptyList())
    private var roomListTitleData = RoomListTabData
    private var roomMatchData: RoomListMatchData = RoomListMatchData(800)

    /**
     * Items for the banner row, replaced in full on each banner update.
     */
    private val bannerInfoList = mutableListOf<BannerItem>()
    /**
     * Adapter index of the banner row, or -1 when none is shown; insertBanner removes the item at
     * this index before inserting the new row.
     */
    private var bannerPos = -1
    /**
     * Birthday value that last started a match, compared by identity.
     */
    private var matchedBirthday: String? = null

    private val giftViewModel: GiftViewModelContract? by lazyNone {
        GiftModule.getGiftViewModel(this)
    }
    private val bagViewModel: BagViewModelContract? by lazyNone {
        BagModule.provideViewModel(this)
    }

    /**
     * Registered at construction rather than with the view, so config updates can arrive while no
     * view exists; onConfigGet checks isAdded for that case.
     */
    init {
        globalConfigManager.addListener(GlobalConfigType.GLOBAL_ROOM_BANNER, this)
    }

    override fun initViews() {
        // Each item class is bound to the delegate that draws it; the fragment itself handles the
        // callbacks of the room, top banner, tab, match, entry and party strip rows.
        listAdapter.run {
            register(RoomListItemData::class.java, RoomListAdapter(this@PopularRoomListFragment))
            register(RoomListBannerData::class.java, RoomListTopBannerItemViewBinder(this@PopularRoomListFragment))
            register(RoomListBannerData2::class.java, BannerListAdapter())
            register(RoomListErrorEmptyData::class.java, RoomListEmptyDelegate())
            register(RoomListEmptyItem::class.java, RoomListEmptyAdapter()) // 已经到底item
            register(RoomListTabData::class.java, RoomListTabDelegate(this@PopularRoomListFragment))
            register(RoomListMatchData::class.java, RoomListMatchDelegate(this@PopularRoomListFragment))
            register(ItemSameComparator::class.java, PopularEntranceAdapter(this@PopularRoomListFragment)) // 入口
            register(RoomListPartySquareData::class.java, RoomListPartySquareViewBinder(this@PopularRoomListFragment))
        }
        activity?.let {
            gridLayoutManager = GridLayoutManager(it, 2, GridLayoutManager.VERTICAL, false)
        }
        // The grid has two columns: room cards, banner list items and the match card take one
        // column each, and every other row spans both. A match card followed by a room card
        // therefore share one row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (listAdapter.items.getOrNull(position) is RoomListItemData || listAdapter.items.getOrNull(position) is RoomListBannerData2 || listAdapter.items.getOrNull(position) is RoomListMatchData) 1 else 2
            }
        }
        binding.roomList.run {
            layoutManager = gridLayoutManager
            adapter = listAdapter
        }

        // Pull-to-refresh reloads everything for the current tab, while load-more asks only for
        // the next room page.
        binding.refreshLayout.run {
            setOnRefreshLoadMoreListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshEvent) {
                    needRandomMatchNumber = true
                    refreshData()
                }

                override fun onLoadMore(refreshLayout: RefreshEvent) {
                    loadMoreData()
                }
            })
        }
    }

    /**
     * Besides the base load, refreshes the wallet and resets gift loading and bag state.
     */
    override fun loadData() {
        super.loadData()
        walletViewModel?.refresh()
        giftViewModel?.setLoading(false)
        bagViewModel?.reset()
    }

    override fun observeViewModel() {
        // The refresh or load-more indicator is stopped before the tab check, so a page for a tab
        // no longer selected still ends the spinner but is not drawn.
        roomListViewModel.roomListLiveData.observe(viewLifecycleOwner) {
            if (it.isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            if (it.listType != roomListViewModel.roomType.value) {
                return@observe
            }
            showRoomListResult(it)
        }
        flowViewModel.getRoomStateLiveData().observe(viewLifecycleOwner) { state ->
            curClickRoomInfo ?: return@observe
            if (state?.third?.roomId == curClickRoomInfo!!.roomId) {
                // ROOM_IN reports success and ROOM_LEAVE reports failure; either one clears the
                // pending tap, so each tap is reported once.
                val enter = state?.second == RoomState.ROOM_IN
                val leave = state?.second == RoomState.ROOM_LEAVE
                if (enter) {
                    val event = RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK)
                    event.roomId withValue curClickRoomInfo!!.roomId
                    event.name withValue curClickRoomInfo!!.name
                    // The position is reported one-based and only for the first ten items:
                    // position 3 is sent as 4, position 12 as null.
                    event.position withValue if (curClickPosition >= 0 && curClickPosition < 10) curClickPosition + 1 else null
                    event.result withValue CommonEventValue.Result.SUCCESS
                    event.type withValue RoomTabStatEvent.Type.POPULAR
                    event.report()
                    curClickRoomInfo = null
                    curClickPosition = -1
                }
                if (leave) {
                    val event = RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK)
                    event.roomId withValue curClickRoomInfo!!.roomId
                    event.name withValue curClickRoomInfo!!.name
                    event.position withValue if (curClickPosition >= 0 && curClickPosition < 10) curClickPosition + 1 else null
                    event.result withValue CommonEventValue.Result.FAILED
                    event.type withValue RoomTabStatEvent.Type.POPULAR
                    event.report()
                    curClickRoomInfo = null
                    curClickPosition = -1
                }
            }
        }
        // Each banner update replaces the banner items and moves the banner row within the current
        // list instead of rebuilding the list.
        bannerViewModel?.getBannerMap()?.get(BannerType.HOME_TOP_BANNER)?.observe(viewLifecycleOwner) {
            bannerInfoList.clear()
            if (it.isNotEmpty()) {
                bannerInfoList.addAll(it)
            }
            insertBanner(roomListData.toList())
        }
        // The party square's preview fills the party strip; the list is drawn again with it.
        partyViewModel?.previewListLiveData?.observe(viewLifecycleOwner) {
            if (it !is Result2.Success) return@observe
            partySquareData = RoomListPartySquareData(it.data)
            roomListViewModel.postCurrentState()
        }
        // Every birthday update starts a match, as if the user had tapped match; one already
        // matched is not matched again when a recreated view observes it.
        mainViewModel.birthday.observe(viewLifecycleOwner) {
            if (it === matchedBirthday) return@observe
            matchedBirthday = it
            onMatchClick()
        }
    }

    /**
     * Reconnects the network service first, then reloads the first page for the current tab along
     * with the banners and the party preview.
     */
    private fun refreshData() {
        App.instance.networkService.connect()
        // true asks for a fresh first page; the result comes back through roomListLiveData.
        roomListViewModel.loadRoomPage(true, roomListViewModel.roomType.value)
        bannerViewModel?.loadBanners(listOf(BannerType.HOME_TOP_BANNER))
        partyViewModel?.getPreviewList(PARTY_PREVIEW_NUM)
    }

    private fun loadMoreData() {
        roomListViewModel.loadRoomPage(false, roomListViewModel.roomType.value)
    }

    /**
     * Builds the page shown when a refresh returns no rooms, and also the placeholder drawn on
     * view creation. It holds the header rows, then the match card on the hot tab or an
     * empty-state item on any other tab.
     */
    private fun showEmpty() {
        val data = mutableListOf<RoomListItem>()
        addPartySquareItem(data)
        addEntryItems(data)
        addRoomListTitle(data)
        if (roomListViewModel.roomType == RoomListType.HOT) {
            addMatchItem(data)
        } else {
            data.add(RoomListErrorEmptyData(RoomListErrorEmptyType.PopularEmpty))
        }

        roomListData = data
        // The rebuilt list holds no banner, so the stored index is cleared.
        bannerPos = -1
        listAdapter.updateItems(roomListData)
    }

    /**
     * The error page holds only the network error item, without the party strip, entry row or tab
     * row.
     */
    private fun showError() {
        val data = mutableListOf<RoomListItem>()
        data.add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError))
        roomListData = data
        bannerPos = -1

        listAdapter.updateItems(roomListData)
    }

    /**
     * Turns one page result into the full item list: party strip, entry row, tab row, the match
     * card on the hot tab, the rooms with the banner after the fourth room, and a footer on the
     * last page.
     */
    private fun showRoomListResult(result: RoomListResult) {
        val data = mutableListOf<RoomListItem>()

        // A network error that still carries rooms only shows a toast and draws those rooms; with
        // a null or empty list the error page replaces everything.
        if (result.isNetError) {
            val toUpdate =
                if (result.roomList.isNullOrEmpty()) {
                    false
                } else {
                    showToastRes(com.calviren.misu.R.string.common_net_error)
                    true
                }
            if (!toUpdate) {
                showError()
                return
            }
        }

        // Only an empty list on refresh shows the empty page; a null list does not count as empty
        // here and falls through to draw the header rows and the banner.
        if (result.isRefresh) {
            val emptyList = result.roomList?.isEmpty() == true
            val toEmpty =
                if (emptyList) {
                    true
                } else {
                    false
                }
            if (toEmpty) {
                showEmpty()
                return
            }
        }

        addPartySquareItem(data)
        addEntryItems(data)
        addRoomListTitle(data)
        if (result.listType == RoomListType.HOT.value) {
            addMatchItem(data)
        }

        // The banner goes after the first four rooms, or after all of them when there are four or
        // fewer. With the entry, tab and match rows ahead and ten rooms, rooms fill indices 3 to
        // 6, the banner lands at 7 and bannerPos becomes 7; a shown party strip shifts everything
        // by one.
        result.roomList.run {
            if (this == null) {
                data.addAll(ArrayList())
                getTopBannerData()?.let {
                    bannerPos = data.size
                    data.add(it)
                } ?: apply {
                    bannerPos = -1
                }
            } else {
                if (size <= 4) {
                    data.addAll(this)
                    getTopBannerData()?.let {
                        bannerPos = data.size
                        data.add(it)
                    } ?: apply {
                        bannerPos = -1
                    }
                } else {
                    data.addAll(subList(0, 4))
                    getTopBannerData()?.let {
                        bannerPos = data.size
                        data.add(it)
                    } ?: apply {
                        bannerPos = -1
                    }
                    data.addAll(subList(4, size))
                }
            }
        }

        // The footer marks the last page, and load-more is switched off below for the same
        // condition.
        if (result.isEnd) {
            addRoomListFooter(data)
        }

        roomListData = data
        // When needUpdateList is false the built list is kept in roomListData, but the adapter
        // keeps its current items.
        if (result.needUpdateList) {
            listAdapter.updateItems(roomListData, true)
        }

        binding.refreshLayout.setEnableLoadMore(!result.isEnd)
    }

    private fun hasTopBanner(): Boolean {
        return getTopBannerData() != null
    }

    /**
     * A banner row exists only on the hot tab and only with at least one banner item; it carries a
     * copy of the items, so later changes to bannerInfoList don't alter it.
     */
    private fun getTopBannerData(): RoomListBannerData? {
        if (bannerInfoList.size == 0) return null
        if (roomListViewModel.roomType != RoomListType.HOT) return null
        return RoomListBannerData(bannerInfoList.toList())
    }

    private fun insertBanner(header: List<RoomListItem>) {
        // Nothing is inserted into an empty list or the error page, so a banner that arrives before
        // the first room list waits for showRoomListResult to place it.
        if (header.isEmpty() || header.any { it is RoomListErrorEmptyData }) return
        if (roomListViewModel.roomType != RoomListType.HOT) return // 只有热门页面有
        // 横幅位置取非底部、非横幅条目的数量，最多为六
        var insertPos = 0
        // For a list of entry row, tab row and one room the count stops at 3 and the banner goes
        // last; with many rooms counting stops at six and the banner goes at index 6.
        for (item in header) {
            if (item !is RoomListEmptyItem && item !is RoomListBannerData && ++insertPos >= 6) {
                break
            }
        }
        // The old banner row is removed first, looked up through bannerPos in the adapter's
        // current items.
        if (bannerPos != -1) {
            listAdapter.getItem(bannerPos)?.let {
                listAdapter.removeItem(it)
            }
        }
        // With no banner items nothing is inserted and bannerPos is set to -1.
        if (bannerInfoList.isNotEmpty()) {
            listAdapter.insertItem(insertPos, RoomListBannerData(bannerInfoList))
        } else {
            insertPos = -1
        }
        bannerPos = insertPos
    }

    /** The party strip heads the list while the party square has activities to preview. */
    private fun addPartySquareItem(data: MutableList<RoomListItem>) {
        if (partySquareData.partyList.isNotEmpty()) data.add(partySquareData)
    }

    /**
     * The entry row is one shared item, added by both showEmpty and showRoomListResult but not by
     * showError.
     */
    private fun addEntryItems(data: MutableList<RoomListItem>) {
        data.add(ItemSameComparator) // 入口
    }

    /**
     * Added by showRoomListResult only when the result is the last page.
     */
    private fun addRoomListFooter(data: MutableList<RoomListItem>) {
        data.add(RoomListEmptyItem) // 已经到底item
    }

    /**
     * The tab row is the same item object on every page that has one.
     */
    private fun addRoomListTitle(data: MutableList<RoomListItem>) {
        data.add(roomListTitleData)
    }

    /**
     * Both callers add the match card only on the hot tab.
     */
    private fun addMatchItem(data: MutableList<RoomListItem>) {
        data.add(roomMatchData)
    }

    /**
     * Opens the couple rank rules on the full-screen web page.
     */
    override fun onCoupleRankRuleClick() {
        Router.instance.buildRequest(requireActivity(), "/web/full_screen")
            .putString("extra_url", UrlConstants.coupleRankUrl).navigate()
    }

    /**
     * Tapping the selected tab does nothing; switching stores the new type and starts a refresh
     * through the refresh layout, which ends in refreshData.
     */
    override fun onGameTabClick() {
        if (roomListViewModel.roomType == RoomListType.GAME)  return
        roomListViewModel.roomType = RoomListType.GAME
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Same flow as onGameTabClick, for the hot tab.
     */
    override fun onHotTabClick() {
        if (roomListViewModel.roomType == RoomListType.HOT)  return
        roomListViewModel.roomType = RoomListType.HOT
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Also runs on each new birthday value. A user already in a room whose mode isNeverActive is
     * sent back to that room instead of matching.
     */
    override fun onMatchClick() {
        MatchRoomStatEvent.report(MatchRoomStatEvent.Action.MATCH_ROOM_CLICK)
        if (RoomModule.getRoomId() != null && isNeverActive(attrViewModel.getRoomInfo()?.mode)) {
            Router.instance.buildRequest(requireActivity(), "/room")
                .putParcelable("extra_enter_room_info", EnterRoomInfo(RoomModule.getRoomId()!!, JoinRoomFrom.ROOM_LIST.from))
                .navigate()
            return
        }
        // The loading indicator stays until the match result emits; a null result only dismisses
        // it, and a room result opens that room with the match result attached.
        showLoading()
        chatMatchViewModel?.getMatchResult()?.observe(this) {
            dismissLoading()
            if (it != null) {
                EventTracker.postJoinLudoMatch(it.roomId)
                Router.instance.buildRequest(requireActivity(), "/room")
                    .putParcelable("extra_enter_room_info", EnterRoomInfo(it.roomId, JoinRoomFrom.ROOM_LIST.from))
                    .putParcelable("extra_match_result", it).navigate()
            }
        }
    }

    /**
     * Each resume reports a show event for the popular page and asks for the app config again.
     */
    override fun onResume() {
        super.onResume()
        val event = RoomTabStatEvent(CommonEventValue.Action.SHOW)
        event.page withValue RoomTabStatEvent.Page.POPULAR
        event.report()
        ConfigManager.getInstance().fetchAppConfig()
    }

    /**
     * Remembers the room and position before navigating, so the room state observer can report
     * whether entering succeeded.
     */
    override fun onRoomClick(position: Int, roomInfo: WpRoomInfo) {
        RoomTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn withValue RoomTabStatEvent.Btn.POPULAR
        }.report()
        curClickRoomInfo = roomInfo
        curClickPosition = position
        activity?.let {
            Router.instance.buildRequest(it, "/room")
                .putParcelable("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from))
                .navigate()
            RoomBaseStatEvent.create(CommonEventValue.Action.CLICK).report()
        }
    }

    /**
     * Entry row actions are opened as URLs.
     */
    override fun onRoomEntryClick(action: String) {
        ActionHandler.openUrl(requireContext(), action)
    }

    /**
     * On success the local activity's subscribed flag changes only if the activity is still in the
     * previewed list; a failure shows its message.
     */
    override fun onSubscribedClick(data: PartyActivityStatusInfo, newSubscribed: Boolean) {
        partyViewModel?.subscribeActivity(data.activityId, newSubscribed)?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    val activityIndex = partySquareData.partyList.indexOfFirst { it.activityId == data.activityId }
                    if (activityIndex < 0) return@observe
                    partySquareData.partyList.getOrNull(activityIndex)?.subscribed = newSubscribed
                    // The party strip's row is drawn again with the changed activity.
                    listAdapter.notifyItemChanged(listAdapter.items.indexOf(partySquareData))
                }

                is Result2.Failure -> {
                    it.showFailure()
                }

            }
        }
    }

    /**
     * Draws the empty page right away, so the header rows appear before the first room page, then
     * requests banners and the party preview.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEmpty()
        bannerViewModel?.loadBanners(listOf(BannerType.HOME_TOP_BANNER))
        partyViewModel?.getPreviewList(PARTY_PREVIEW_NUM)
    }

    /**
     * Removes the listener registered in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        globalConfigManager.removeListener(GlobalConfigType.GLOBAL_ROOM_BANNER, this)
    }

    /**
     * A room banner config change clears the view model's list and reposts its state, which
     * rebuilds the page through the room list observer.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (!isAdded) return
        if (configType == GlobalConfigType.GLOBAL_ROOM_BANNER) {
            roomListViewModel.resetList()
            roomListViewModel.postCurrentState()
        }
    }

    companion object {
        /** How many of the party square's activities the party strip previews. */
        private const val PARTY_PREVIEW_NUM = 10
    }
}
