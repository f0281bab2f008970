/*
 * Shows the users that `uid` follows, with a tab header row that switches between all entries and
 * online-only entries, plus empty and error states. `refreshData` asks `FollowViewModel` to load
 * followings. `observeViewModel` receives the result, filters it by `currTab`, puts the tab header
 * first and submits the rows to the multi-type adapter. The follow, unfollow and join-room
 * callbacks from item rows go through the view model and answer with a callback, a toast or
 * navigation. A five-second timer flips `isNeedRefresh`, which decides whether `refreshList`
 * reloads.
 */
package com.calviren.misu.follow

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.follow.adapter.EmptyStateAdapter
import app.follow.adapter.FollowTabAdapter
import app.follow.data.FollowListPlaceholder
import app.follow.data.RelationEmptyErrorItemData
import app.follow.data.RelationItem
import app.follow.data.FollowListItem
import app.follow.diff.FollowDiffCallback
import app.follow.factory.FollowViewModelFactory
import app.follow.listener.FollowCallback
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.ui.toast.showFailure
import app.ui.toast.showToastRes
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.follow.data.FollowListTab
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.follow.data.RelationEmptyErrorType
import app.follow.binding.FollowListBinding
import com.calviren.misu.follow.stat.FansFollowListStatEvent
import com.calviren.misu.follow.view.FollowListItemViewBinder
import com.calviren.misu.follow.viewmodel.FollowViewModel
import com.calviren.misu.profile.data.UserOnlineStatus
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom

class FollowListFragment(uid: Long? = null) : BaseFragment(R.layout.follow_fragment_follow_list),
    FollowCallback,
    FollowListItemViewBinder.FollowActionCallback,
    FollowTabAdapter.FollowTabCallback {

    private val binding by viewBinding(FollowListBinding::bind)

    private val followViewModel: FollowViewModel by viewModels {
        FollowViewModelFactory()
    }

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<FollowListItem>(FollowDiffCallback(true))
    }

    /**
     * Read by the followings observer when a result arrives, and by the tab clicks; ONLINE makes
     * the observer keep only online or in-room users.
     */
    private var currTab: FollowListTab = FollowListTab.DEFAULT
    /**
     * The single header object that `addTabTitle` puts at index 0 of every submitted list, so the
     * tab row is always the first row.
     */
    private var currTabData: FollowListPlaceholder = FollowListPlaceholder

    /**
     * Stays false for five seconds after each load starts, and `refreshList` ignores calls while
     * it is false.
     */
    override var isNeedRefresh: Boolean = false

    private var countDownTimer: CountDownTimer? = null

    var uid: Long? = uid

    /**
     * Inserting at index 0 keeps the header first even when rows were added before this call.
     */
    private fun addTabTitle(list: MutableList<FollowListItem>) {
        list.add(0, currTabData)
    }

    /**
     * 加入房间
     */
    private fun performJoinRoom(userId: Long) {
        // Each call observes a new LiveData with the fragment as owner. A success whose inner data
        // is null means no room was found and shows a toast; any non-success result shows the
        // failure.
        followViewModel.findRoomId(userId).observe(this) { result ->
            if (result is Result2.Success) {
                if (result.data.data != null) {
                    val roomId = result.data.data!!.toLong()
                    val joinRoomFrom = JoinRoomFrom.FOLLOWING_LIST
                    val from = joinRoomFrom.from
                    Router.buildRequest(requireActivity(), "/room")
                        .putParcelable("extra_enter_room_info", EnterRoomInfo(roomId, from))
                        .navigate()
                } else {
                    showToastRes(com.calviren.misu.R.string.commonui_find_me_failed)
                }
            } else {
                result.showFailure()
            }
        }
    }

    /**
     * Example of the refresh gate: a load at t=0 sets the flag to false, a `refreshList` call at
     * t=3s does nothing, and from t=5s the timer's `onFinish` lets the next call reload.
     */
    private fun refreshData() {
        followViewModel.loadFollowings(uid)

        //刷新数据的时候，暂定5秒内不能重复刷新
        isNeedRefresh = false
        // Cancelling the previous timer keeps an older timer's `onFinish` from setting the flag
        // early while a newer five-second window is still running.
        countDownTimer?.cancel()

        val countDownTime: Long = 5 * 1000
        val countDownInterval: Long = 1000

        countDownTimer = object : CountDownTimer(countDownTime, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                isNeedRefresh = true
            }
        }.start()
    }


    override fun initViews() {
        super.initViews()
        // Every item class that gets submitted (row, empty/error state, tab header) needs a binder
        // registered here.
        listAdapter.register(RelationItem::class.java, FollowListItemViewBinder(this, this))
        listAdapter.register(RelationEmptyErrorItemData::class.java, EmptyStateAdapter())
        listAdapter.register(FollowListPlaceholder::class.java, FollowTabAdapter(this))

        // The adapter and layout manager are attached only when the fragment has an activity.
        activity?.let { activity ->
            binding.recyclerView.apply {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(activity)
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }

        // Load-more stays off because the followings come from a single request.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with `viewLifecycleOwner` so that results stop reaching the binding once the
        // view is destroyed.
        followViewModel.followings.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            val list = arrayListOf<FollowListItem>()
            if (result !is Result2.Success) {
                showError()
                return@observe
            }
            if (result.data.isEmpty()) {
                showEmpty()
                return@observe
            } else {
                for (info in result.data) {
                    // Example: 10 followings with 3 online or in room on the ONLINE tab gives 3
                    // rows, which become 4 once the header is added.
                    if (currTab == FollowListTab.ONLINE) {
                        if (info.onlineSign == UserOnlineStatus.ONLINE.status || info.onlineSign == UserOnlineStatus.IN_ROOM.status) {
                            list.add(RelationItem(info))
                        }
                    } else {
                        list.add(RelationItem(info))
                    }
                }
            }
            //如果在线列表没有内容，显示空页面
            if (list.isEmpty()) {
                showEmpty()
                return@observe
            } else {
                addTabTitle(list)
                listAdapter.submitItems(list)
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    /**
     * The empty and error screens keep the header row so that the tabs can still be used.
     */
    private fun showEmpty() {
        val list = arrayListOf<FollowListItem>()
        addTabTitle(list)
        list.add(RelationEmptyErrorItemData(RelationEmptyErrorType.FollowEmpty))
        listAdapter.submitItems(list)
    }

    private fun showError() {
        val list = arrayListOf<FollowListItem>()
        addTabTitle(list)
        list.add(RelationEmptyErrorItemData(RelationEmptyErrorType.NetError))
        listAdapter.submitItems(list)
    }

    /**
     * `callback` runs only on success, so the row changes only after the server accepts the
     * change; a failure shows a generic toast.
     */
    override fun unfollow(userId: Long, callback: () -> Unit) {
        followViewModel.unfollowFrom(userId, FollowOpFrom.FOLLOWING_PAGE).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                callback()
            } else if (it is Result2.Failure) {
                showToastRes(com.calviren.misu.R.string.common_failed)
            }
        }
    }

    override fun follow(userId: Long, callback: () -> Unit) {
        followViewModel.followFrom(userId, FollowOpFrom.FOLLOWING_PAGE).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                callback()
            } else if (it is Result2.Failure) {
                showToastRes(com.calviren.misu.R.string.common_failed)
            }
        }
    }

    override fun joinRoom(userId: Long) {
        performJoinRoom(userId)
    }

    /**
     * The online tab removed rows from the adapter, so going back to the default tab reloads them
     * from the server. The observer filters by `currTab` when the result arrives, so it has to be
     * DEFAULT by then.
     */
    override fun onDefaultClick() {
        if (currTab == FollowListTab.DEFAULT) {
            return
        }
        binding.refreshLayout.autoRefresh()
        currTab = FollowListTab.DEFAULT
    }

    /**
     * Filters locally from the rows already shown rather than reloading, and keeps the header.
     * Example: header plus 4 rows with 1 online submits 2 items. A list with only the header (size
     * 1) shows the empty state instead.
     */
    override fun onOnlineClick() {
        if (currTab == FollowListTab.ONLINE) {
            return
        }
        val list = arrayListOf<FollowListItem>()
        listAdapter.currentList.forEach { item ->
            if ((item as? RelationItem)?.followingInfo?.onlineSign == UserOnlineStatus.ONLINE.status
                || (item as? RelationItem)?.followingInfo?.onlineSign == UserOnlineStatus.IN_ROOM.status
                || item is FollowListPlaceholder
            ) {
                list.add(item)
            }
        }

        //如果在线列表没有内容，显示空页面
        if (list.isEmpty() || list.size == 1) {
            showEmpty()
        } else {
            listAdapter.submitItems(list)
        }
        currTab = FollowListTab.ONLINE
    }

    /**
     * Reports a show event for the follow page on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        FansFollowListStatEvent(CommonEventValue.Action.SHOW).apply {
            pageEvent.set(FansFollowListStatEvent.Page.FOLLOW)
        }.report()
    }

    /**
     * The first load happens here, which also starts the first refresh-gate window.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshData()
    }

    /**
     * Reloads only when the five-second window since the last load has passed.
     */
    override fun refreshList() {
        if (isNeedRefresh) {
            refreshData()
        }
    }
}
