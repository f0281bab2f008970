/*
 * Shows the followed rooms in a two-column grid, with a horizontal strip of suggested users beside
 * it. When the user follows no rooms, the suggestions move into the grid as big cards instead.
 * Pull and load-more gestures on the two refresh layouts call FollowRoomListViewModel. Its two
 * LiveData streams rebuild roomListData and suggestListData, and updateSuggestList then decides
 * which list shows the suggestions. A room click stores the room and its position, then navigates
 * to "/room"; RoomFlowViewModel's room state later reports the click as a success or failure, once
 * per click.
 */
package com.calviren.misu.room.roomlist.follow

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import com.calviren.frame.room.data.RoomState
import app.room.model.FlowStateInfo
import app.route.Router
import com.calviren.frame.statistics.CommonEventValue
import app.ui.view.ViewUtils
import app.ui.toast.showToastRes
import app.util.DisplayUtils
import com.calviren.misu.room.R
import app.room.banner.RoomListAdapter
import app.room.banner.RoomListDiffCallback
import app.room.banner.RoomListEmptyAdapter
import app.room.banner.RoomListEmptyDelegate
import app.room.banner.RoomListEmptyItem
import app.room.banner.RoomListErrorEmptyData
import app.room.banner.RoomListFollowingTitle
import app.room.banner.RoomListFollowingTitleAdapter
import app.room.banner.RoomListItemData
import app.room.banner.RoomListSuggestDelegate
import app.room.banner.RoomListSuggestItemData
import app.roomlist.viewmodel.FollowRoomListViewModel
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.calviren.misu.room.data.RoomListType
import app.room.binding.RoomListBinding
import app.room.factory.RoomViewModelFactory
import app.room.data.model.RoomListItem
import app.room.data.model.WpRoomInfo
import com.calviren.misu.room.roomlist.RoomListErrorEmptyType
import com.calviren.misu.room.roomlist.stat.RoomTabStatEvent
import app.room.stat.PartySuggestChangeClickEvent
import app.room.stat.PartySuggestShowEvent
import com.calviren.misu.room.viewmodel.RoomFlowViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.extra.footer.MaterialFooter
import me.dkzwm.widget.srl.extra.header.MaterialHeader
import me.dkzwm.widget.srl.indicator.IIndicator

/**
 * Handles room clicks from the grid's room cards and the title callback. onChangeClick is also
 * called directly by the change text button.
 */
class FollowRoomListFragment : BaseFragment(R.layout.room_fragment_follow_room_list),
    RoomListAdapter.RoomClickListener, RoomListFollowingTitleAdapter.FollowingTitleCallback {

    private val binding: RoomListBinding by viewBinding(RoomListBinding::bind)

    /**
     * Backs the vertical roomList grid. It shows either followed rooms or, in no-rooms mode, the
     * suggestions.
     */
    private val listAdapter: MultiTypeListAdapter<RoomListItem> by lazy { MultiTypeListAdapter(RoomListDiffCallback()) }
    /**
     * Backs the horizontal suggestList strip. It uses the same diff callback as the grid.
     */
    private val suggestListAdapter: MultiTypeListAdapter<RoomListItem> by lazy { MultiTypeListAdapter(RoomListDiffCallback()) }
    /**
     * Replaced, not appended, on every list update. Whether it is empty picks the layout mode in
     * updateSuggestList.
     */
    private var roomListData = mutableListOf<RoomListItem>()
    /**
     * Replaced on a suggestion refresh and appended to on load-more. In no-rooms mode this list,
     * or its first ten items, is handed to listAdapter.
     */
    private var suggestListData = mutableListOf<RoomListItem>()
    private val roomListViewModel: FollowRoomListViewModel by viewModels { RoomViewModelFactory() }
    private val flowViewModel: RoomFlowViewModel by viewModels { RoomViewModelFactory() }
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var suggestLayoutManager: LinearLayoutManager

    /**
     * A pending click, kept until a matching room state arrives. The values -1 and null mean no
     * click is waiting.
     */
    private var curClickPosition = -1
    private var curClickRoomInfo: WpRoomInfo? = null


    /**
     * Adds the end-of-list marker, which takes a full row in the grid.
     */
    private fun addRoomListFooter(data: MutableList<RoomListItem>) {
        data.add(RoomListEmptyItem)
    }

    private fun addRoomTitle(data: MutableList<RoomListItem>) {
        data.add(RoomListFollowingTitle(ResourceUtils.getString(com.calviren.misu.R.string.common_room)))
    }


    /**
     * Reloads the first page of followed rooms. Suggestions are reloaded too when the grid
     * currently starts with a suggestion card (no-rooms mode) or shows the network error item,
     * because in those states the grid depends on suggestion data.
     */
    private fun refreshData() {
        roomListViewModel.loadRoomPage(
            isRefresh = true, type = RoomListType.FOLLOW.value
        )

        if (listAdapter.getItem(0) is RoomListSuggestItemData || listAdapter.containsItem(
                RoomListErrorEmptyData(
                    RoomListErrorEmptyType.NetError
                )
            )
        ) {
            refreshSuggestData()
        }
    }

    private fun refreshSuggestData() {
        roomListViewModel.getSuggestUserList(true)
    }

    private fun loadMoreData() {
        roomListViewModel.loadRoomPage(
            isRefresh = false, type = RoomListType.FOLLOW.value
        )
    }

    private fun loadMoreSuggestData() {
        roomListViewModel.getSuggestUserList(false)
    }

    /**
     * Shows the PopularEmpty placeholder in the strip only; the grid is left unchanged.
     */
    private fun showEmpty(){
        suggestListData = mutableListOf()
        suggestListData.add(RoomListErrorEmptyData(RoomListErrorEmptyType.PopularEmpty))
        suggestListAdapter.setItems(suggestListData)
    }

    /**
     * Replaces the whole grid with a single NetError item. While it is shown, refreshData also
     * reloads suggestions, and the suggestion observer skips its own error and empty handling.
     */
    private fun showError() {
        roomListData = mutableListOf()
        roomListData.add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError))
        listAdapter.setItems(roomListData)
    }

    /**
     * Shows the network error in the strip only.
     */
    private fun showSuggestError() {
        suggestListData = mutableListOf()
        suggestListData.add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError))
        suggestListAdapter.setItems(suggestListData)
    }

    /**
     * Switches between two modes based on roomListData. With no rooms, the suggestions go into the
     * grid as big cards, capped at ten; for example, 25 suggestions show the first 10. With rooms,
     * they go to the strip as small cards. isEnd controls the grid footer in the first mode and
     * the strip's load-more in the second.
     */
    private fun updateSuggestList(isEnd: Boolean = false) {
        if (roomListData.isEmpty()) {
            // No followed rooms: the suggestions are shown in the main list instead of the horizontal strip
            ViewUtils.setVisible(binding.suggestRefreshLayout, false)
            ViewUtils.setVisible(binding.noRoomsText, true)
            suggestListData.forEach {
                if (it is RoomListSuggestItemData) it.isBig = true
            }
            // Appends the footer only once: only when the end was reached, there is at least one
            // suggestion, and no footer is there already.
            if (isEnd && suggestListData.isNotEmpty() && suggestListData.last() !is RoomListEmptyItem) {
                addRoomListFooter(suggestListData)
            }
            // Bottom padding is 80dp when the strip is hidden and 270dp when it is visible,
            // leaving room for it.
            val cl = binding.roomDragLayout
            cl.setPaddingRelative(
                cl.paddingStart, cl.paddingTop, cl.paddingEnd, DisplayUtils.dpToPx(80f)
            )
            val layoutParams = cl.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMarginsRelative(
                layoutParams.marginStart,
                0,
                layoutParams.marginEnd,
                layoutParams.bottomMargin
            )
            cl.layoutParams = layoutParams

            // The grid cannot page in this mode, because its content is suggestions, not followed
            // rooms.
            binding.refreshLayout.setEnableLoadMore(false)
            // subList passes a view of the first ten items, not a copy.
            if (suggestListData.size > 10) {
                listAdapter.setItems(suggestListData.subList(0, 10), true)
            } else {
                listAdapter.setItems(suggestListData, true)
            }
        } else {
            ViewUtils.setVisible(binding.suggestRefreshLayout, true)
            ViewUtils.setVisible(binding.noRoomsText, false)
            // Clears the big-card flag set in no-rooms mode, since these items may be the same
            // objects shown in the grid before.
            suggestListData.forEach {
                if (it is RoomListSuggestItemData) it.isBig = false
            }
            // Removes the footer that the no-rooms mode may have appended, so the strip does not
            // show it.
            if (suggestListData.isNotEmpty() && suggestListData.last() is RoomListEmptyItem) {
                suggestListData.removeLast()
            }
            val cl = binding.roomDragLayout
            cl.setPaddingRelative(
                cl.paddingStart, cl.paddingTop, cl.paddingEnd, DisplayUtils.dpToPx(270f)
            )
            val layoutParams = cl.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMarginsRelative(
                layoutParams.marginStart,
                DisplayUtils.dpToPx(10f),
                layoutParams.marginEnd,
                layoutParams.bottomMargin
            )
            cl.layoutParams = layoutParams

            binding.suggestRefreshLayout.setDisableLoadMore(isEnd)
            suggestListAdapter.setItems(suggestListData, true)
        }
    }

    override fun initViews() {
        // The grid accepts all five item types. The strip below registers every type except
        // RoomListItemData, so room cards can only appear in the grid.
        listAdapter.register(RoomListItemData::class.java, RoomListAdapter(this))
        listAdapter.register(RoomListErrorEmptyData::class.java, RoomListEmptyDelegate())
        listAdapter.register(RoomListEmptyItem::class.java, RoomListEmptyAdapter())
        listAdapter.register(RoomListSuggestItemData::class.java, RoomListSuggestDelegate(this))
        listAdapter.register(RoomListFollowingTitle::class.java, RoomListFollowingTitleAdapter(this))

        suggestListAdapter.register(RoomListFollowingTitle::class.java, RoomListFollowingTitleAdapter(this))
        suggestListAdapter.register(RoomListSuggestItemData::class.java, RoomListSuggestDelegate(this))
        suggestListAdapter.register(RoomListErrorEmptyData::class.java, RoomListEmptyDelegate())
        suggestListAdapter.register(RoomListEmptyItem::class.java, RoomListEmptyAdapter())

        // Both layout managers are created only when an activity is attached, and
        // gridLayoutManager is read immediately after. So initViews must run while the fragment is
        // attached.
        activity?.let {
            gridLayoutManager = GridLayoutManager(it, 2, RecyclerView.VERTICAL, false)
            suggestLayoutManager = LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
        }
        // Room cards and suggestion cards take one of the two spans, so two fit per row. Titles,
        // error or empty items and the footer take both spans. A position outside the current
        // items also gets 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (listAdapter.currentItems().getOrNull(position) is RoomListItemData || listAdapter.currentItems()
                        .getOrNull(position) is RoomListSuggestItemData
                ) {
                    return 1
                }
                return 2
            }
        }
        binding.roomList.layoutManager = gridLayoutManager
        binding.roomList.adapter = listAdapter

        binding.suggestList.layoutManager = suggestLayoutManager
        binding.suggestList.adapter = suggestListAdapter

        // Pulling the grid refreshes rooms (and possibly suggestions); reaching the bottom loads
        // the next room page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

        })
        binding.suggestRefreshLayout.apply {
            val header = MaterialHeader<IIndicator>(requireActivity())
            val footer = MaterialFooter<IIndicator>(requireActivity())
            // One color set is shared by the header and footer progress indicators.
            val colors =
                intArrayOf(-0xff6634, -0xbbbc, -0x996700, -0x559934, -0x7800)
            header.setColorSchemeColors(colors)
            footer.setProgressBarColors(colors)
            // The horizontal layout is mirrored in RTL, so header and footer swap places and actions
            if (DisplayUtils.isRtl()) {
                // In RTL, the header slot gets a footer-style view and the footer slot a
                // header-style view, each with getType overridden. This keeps the indicators on
                // the visually correct ends.
                setHeaderView(object : MaterialFooter<IIndicator>(requireActivity()) {
                    override fun getType(): Int {
                        return 0
                    }
                }.apply { setProgressBarColors(colors) })
                setFooterView(object : MaterialHeader<IIndicator>(requireActivity()) {
                    override fun getType(): Int {
                        return 1
                    }
                }.apply { setColorSchemeColors(colors) })
            } else {
                setHeaderView(header)
                setFooterView(footer)
            }
            setDisableLoadMore(false)
            setEnablePinContentView(true)
            setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
                // Because the strip is mirrored in RTL, pulling the header side there loads more
                // and pulling the footer side refreshes. This is the opposite of LTR.
                override fun onRefreshing() {
                    if (DisplayUtils.isRtl()) {
                        loadMoreSuggestData()
                    } else {
                        refreshSuggestData()
                    }
                }

                override fun onLoadingMore() {
                    if (DisplayUtils.isRtl()) {
                        refreshSuggestData()
                    } else {
                        loadMoreSuggestData()
                    }
                }
            })
        }
        // Reports the click first, then requests a fresh batch of suggestions through
        // onChangeClick.
        binding.changeText.setOnClickListener {
            PartySuggestChangeClickEvent(CommonEventValue.Action.CLICK).report()
            onChangeClick()
        }
    }

    /**
     * Initial load. Suggestions are requested separately in onViewCreated, so they load even when
     * refreshData's own check does not fire.
     */
    override fun loadData() {
        refreshData()
    }

    override fun observeViewModel() {
        // Every suggestion result ends the strip's indicator. A refresh result also ends the
        // grid's pull, because a grid pull may have triggered this suggestion refresh.
        roomListViewModel.suggestLiveData.observe(viewLifecycleOwner) {
            binding.suggestRefreshLayout.refreshComplete()
            if (it.isRefresh) {
                binding.refreshLayout.finishRefresh()
            }
            val list = mutableListOf<RoomListItem>()
            // A network error goes to the strip with a toast, unless the grid already shows the
            // network error. This avoids two error states at once.
            if (it.isNetError && !listAdapter.containsItem(
                    RoomListErrorEmptyData(
                        RoomListErrorEmptyType.NetError
                    )
                )
            ) {
                showSuggestError()
                showToastRes(com.calviren.misu.R.string.common_net_error)
                return@observe
            }
            // An empty refresh shows the placeholder in the strip. As with errors, this is skipped
            // while the grid shows the network error.
            if(it.isRefresh && it.suggestUserList.isEmpty() && !listAdapter.containsItem(
                RoomListErrorEmptyData(
                    RoomListErrorEmptyType.NetError
                )
            )){
                showEmpty()
                return@observe
            }
            // The isBig flag is not set here; updateSuggestList sets it for the current mode.
            list.addAll(it.suggestUserList.map { info ->
                RoomListSuggestItemData(
                    info.userInfo, info.suggestReason, info.isFollowed,
                    info.status, info.roomId
                )
            })

            if (it.isRefresh) {
                suggestListData = list
            } else {
                suggestListData.addAll(list)
            }
            // The strip's load-more flag is set again after updateSuggestList, because in no-rooms
            // mode that method leaves the strip untouched.
            updateSuggestList(it.isEnd)
            binding.suggestRefreshLayout.setDisableLoadMore(it.isEnd)
        }

        roomListViewModel.roomListLiveData.observe(viewLifecycleOwner) {
            // Load-more is re-enabled on every result. It is then set from isEnd at the end, or
            // disabled by updateSuggestList in no-rooms mode.
            binding.refreshLayout.setEnableLoadMore(true)
            if (it.isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            val list = mutableListOf<RoomListItem>()
            // With no rooms at all, the error replaces the grid. With partial rooms, only a toast
            // is shown and the rooms are still displayed.
            if (it.isNetError) {
                if (it.roomList.isNullOrEmpty()) {
                    showError()
                    return@observe
                } else {
                    showToastRes(com.calviren.misu.R.string.common_net_error)
                }

            }

            // An empty refresh switches to no-rooms mode. Passing true appends the footer to the
            // suggestions shown in the grid, whatever the suggestion stream's own end state is. A
            // null roomList skips this branch and builds a list with only the title.
            if (it.isRefresh && it.roomList?.isEmpty() == true) {
                roomListData.clear()
                updateSuggestList(true)
                return@observe
            }

            // Builds the grid from this emission alone. For example, 3 rooms with isEnd give
            // [title, r1, r2, r3, footer].
            addRoomTitle(list)
            list.addAll(it.roomList.orEmpty())
            if (it.isEnd) {
                addRoomListFooter(list)
            }
            if (it.needUpdateList) {
                // The list always contains the title, so roomListData is now non-empty and
                // updateSuggestList takes the strip branch. It uses the last known suggestion end
                // state, and false if none has arrived yet.
                roomListData = list
                updateSuggestList(roomListViewModel.suggestLiveData.value?.isEnd == true)
                listAdapter.setItems(roomListData, true)
            }
            binding.refreshLayout.setEnableLoadMore(!it.isEnd)
        }

        // Acts only when a click is pending, the state's roomId matches the clicked room, and the
        // state is ROOM_IN or ROOM_LEAVE. All other states are ignored and the click stays
        // pending.
        flowViewModel.getRoomStateLiveData().observe(viewLifecycleOwner) {
            if (curClickRoomInfo == null) return@observe

            if ((it?.third as FlowStateInfo?)?.roomId != curClickRoomInfo!!.roomId || it?.second != RoomState.ROOM_IN && it?.second != RoomState.ROOM_LEAVE) return@observe

            // Entering the room reports SUCCESS. The position is reported 1-based, and only for
            // the first ten: position 4 becomes 5, while position 12 reports null.
            if (it?.second == RoomState.ROOM_IN) {
                RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                    roomId().withValue(curClickRoomInfo!!.roomId)
                    roomName().withValue(curClickRoomInfo!!.name)
                    position().withValue(
                        if (curClickPosition in 0..9) curClickPosition + 1
                        else null
                    )
                    result().withValue(CommonEventValue.Result.SUCCESS)
                    type().withValue(RoomTabStatEvent.Type.Follow)
                    report()
                }
                // Clearing the pending click makes sure each click is reported only once.
                curClickRoomInfo = null
                curClickPosition = -1
            }

            // Leaving the room reports FAILED, using the same position rule, then clears the
            // pending click.
            if (it?.second == RoomState.ROOM_LEAVE) {
                RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                    roomId().withValue(curClickRoomInfo!!.roomId)
                    roomName().withValue(curClickRoomInfo!!.name)
                    position().withValue(
                        if (curClickPosition in 0..9) curClickPosition + 1
                        else null
                    )
                    result().withValue(CommonEventValue.Result.FAILED)
                    type().withValue(RoomTabStatEvent.Type.Follow)
                    report()
                }
                curClickRoomInfo = null
                curClickPosition = -1
            }
        }
    }

    /**
     * Asks for a refreshed suggestion list. The result arrives through suggestLiveData, like any
     * other suggestion refresh.
     */
    override fun onChangeClick() {
        roomListViewModel.getSuggestUserList(true, false)
    }

    /**
     * The page show and the suggestion show are both reported on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            page().withValue(RoomTabStatEvent.Page.FOLLOW)
            report()
        }
        PartySuggestShowEvent(CommonEventValue.Action.SHOW).report()
    }

    /**
     * Records the click for the room state observer, then opens the room with the roomId and the
     * room-list source. A new click overwrites any click still pending.
     */
    override fun onRoomClick(position: Int, roomInfo: WpRoomInfo) {
        RoomTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn().withValue(RoomTabStatEvent.Btn.FOLLOW)
            report()
        }

        curClickRoomInfo = roomInfo
        curClickPosition = position

        activity?.let {
            Router.buildRequest(it, "/room")
                .putExtra(
                    "extra_enter_room_info", EnterRoomInfo(
                        roomInfo.roomId,
                        JoinRoomFrom.ROOM_LIST.from
                    )
                )
                .navigate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests suggestions as soon as the view exists. The observers registered by the base
        // class handle the result.
        refreshSuggestData()
    }
}
