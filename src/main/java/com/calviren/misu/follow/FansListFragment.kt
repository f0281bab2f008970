/*
 * Shows a user's followers in a list with two tab filters, an all-users tab and an online tab. A
 * refresh calls loadFollowers on the view model. The fans observer then builds the rows: the tab
 * header item always comes first, followed by user rows or a single empty or error row. The
 * currTab field is read by both the observer and the tab click handlers, so a filter chosen
 * locally is applied again when later refresh results arrive. Follow, unfollow and join-room
 * requests come from user rows and each observe a LiveData returned by the view model.
 */
package com.calviren.misu.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.follow.data.FollowListTab
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.follow.data.RelationEmptyErrorType
import app.follow.binding.FansListBinding
import com.calviren.misu.follow.stat.FansFollowListStatEvent
import com.calviren.misu.follow.view.FansListItemViewBinder
import com.calviren.misu.follow.viewmodel.FollowViewModel
import com.calviren.misu.profile.data.UserOnlineStatus
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import app.follow.adapter.EmptyStateAdapter
import app.follow.adapter.FollowTabAdapter
import app.follow.data.FollowListItem
import app.follow.data.FollowListPlaceholder
import app.follow.data.FollowUserItem
import app.follow.data.RelationEmptyErrorItemData
import app.follow.diff.FollowDiffCallback
import app.follow.factory.FollowViewModelFactory
import com.calviren.frame.mvvm.view.viewBinding
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.ui.toast.showFailure
import app.ui.toast.showToastRes

/**
 * uid is passed unchanged, including null, to loadFollowers on every refresh.
 */
class FansListFragment(
    var uid:Long? = null
) : BaseFragment(R.layout.follow_fragment_fans_list), FollowTabAdapter.FollowTabCallback,
    FansListItemViewBinder.FansActionCallback {
    private val binding by viewBinding (FansListBinding::bind)
    private val followViewModel by viewModels<FollowViewModel> { FollowViewModelFactory() }
    private val listAdapter by lazyNone { MultiTypeListAdapter<FollowListItem>(FollowDiffCallback(false)) }

    /**
     * Active filter; the fans observer reads it when each result arrives, so it decides which
     * users a reload keeps.
     */
    private var currTab:FollowListTab = FollowListTab.DEFAULT
    /**
     * Header row that addTabTitle inserts at index 0 of every submitted list.
     */
    private var currTabData = FollowListPlaceholder

    override fun initViews() {
        super.initViews()
        // Each item class submitted later must be registered here: user rows, the empty or error
        // row, and the tab header.
        listAdapter.register(FollowUserItem::class.java, FansListItemViewBinder(this))
        listAdapter.register(RelationEmptyErrorItemData::class.java, EmptyStateAdapter())
        listAdapter.register(FollowListPlaceholder::class.java, FollowTabAdapter(this))
        // The adapter and layout manager are attached only while the fragment has an activity.
        activity?.let { activity ->
            with(binding.recyclerView) {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(activity)
            }
        }

        // Pull-to-refresh reloads from the view model; load-more is turned off because the whole
        // list arrives in one result.
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun onResume() {
        super.onResume()
        FansFollowListStatEvent(CommonEventValue.Action.SHOW).apply {
            pageEvent.set(FansFollowListStatEvent.Page.FAN)
        }.report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First load happens once the view exists, so the observer can update the binding.
        refreshData()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // finishRefresh runs before any branch, so the spinner stops on success, empty and error
        // alike.
        followViewModel.fans.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            val list = mutableListOf<FollowListItem>()
            when(result) {
                is Result2.Success -> {
                    if (result.data.isEmpty()) {
                        showEmpty()
                        return@observe
                    }

                    for (user in result.data) {
                        // With the online tab active, a reload keeps only users whose onlineSign
                        // equals the ONLINE or IN_ROOM status. For example, 5 fans with 2 online
                        // give 2 rows plus the header.
                        if (currTab == FollowListTab.ONLINE) {
                            if (user.onlineSign != UserOnlineStatus.ONLINE.status && user.onlineSign != UserOnlineStatus.IN_ROOM.status) {
                                continue
                            }
                        }
                        list.add(FollowUserItem(user))
                    }

                    // Filtering can remove every user even when the server list was not empty, so
                    // emptiness is checked again here.
                    if (list.isEmpty()) {
                        showEmpty()
                        return@observe
                    }

                    // The header is added after the emptiness check, so it never counts as
                    // content.
                    addTabTitle(list)
                    listAdapter.submitItems(list)
                }
                else -> {
                    showError()
                }
            }
        }
    }

    private fun addTabTitle(list:MutableList<FollowListItem>) {
        list.add(0,  currTabData)
    }

    private fun performJoinRoom(uid: Long) {
        followViewModel.findRoomId(uid).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    // A success with no room id shows a toast and skips navigation.
                    val rid = result.data.data ?: let {
                        showToastRes(com.calviren.misu.R.string.commonui_find_me_failed)
                        return@observe
                    }

                    // Opens the room route carrying an EnterRoomInfo tagged as coming from the
                    // followers list.
                    Router.buildRequest(
                        requireActivity(),
                        "/room"
                    ).putParcelable(
                        "extra_enter_room_info",
                        EnterRoomInfo(rid, JoinRoomFrom.FOLLOWERS_LIST.from)
                    ).navigate()
                }
                else -> showFailure(result)
            }
        }
    }

    private fun refreshData() {
        followViewModel.loadFollowers(uid)
    }

    /**
     * Empty and error states keep the header row, so the tab buttons stay reachable.
     */
    private fun showEmpty() {
        val list = mutableListOf<FollowListItem>()
        addTabTitle(list)
        list.add(RelationEmptyErrorItemData(
            RelationEmptyErrorType.FansEmpty))
        listAdapter.submitItems(list)
    }

    private fun showError() {
        val list = mutableListOf<FollowListItem>()
        addTabTitle(list)
        list.add(RelationEmptyErrorItemData(
            RelationEmptyErrorType.NetError))
        listAdapter.submitItems(list)
    }

    /**
     * Switching back to the default tab does no local filtering; the refresh brings the full list
     * again, and the observer keeps every user once currTab is DEFAULT.
     */
    override fun onDefaultClick() {
        if (currTab == FollowListTab.DEFAULT) {
            return
        }

        binding.refreshLayout.autoRefresh()
        currTab = FollowListTab.DEFAULT
    }

    /**
     * Filters the rows already shown without a network call. For example, header plus 3 users of
     * which 1 is in a room gives 2 rows.
     */
    override fun onOnlineClick() {
        if (currTab == FollowListTab.ONLINE) {
            return
        }

        // Keep online or in-room users plus the tab header
        val currList = listAdapter.currentList.filter { rawItem ->
            (rawItem as? FollowUserItem)?.fanInfo?.onlineSign == UserOnlineStatus.ONLINE.status ||
                (rawItem as? FollowUserItem)?.fanInfo?.onlineSign == UserOnlineStatus.IN_ROOM.status ||
                rawItem is FollowListPlaceholder
        }.toMutableList()

        // A single entry is only the tab header
        if (currList.isEmpty() || currList.size == 1) {
            showEmpty()
        } else {
            listAdapter.submitItems(currList)
        }

        // Set after filtering, so later refresh results are filtered in the observer as well.
        currTab = FollowListTab.ONLINE
    }

    /**
     * The row's callback runs only on success; a failure shows a toast and leaves the row
     * unchanged.
     */
    override fun follow(userId: Long, callback: () -> Unit) {
        followViewModel.followFrom(userId, FollowOpFrom.FOLLOWER_PAGE).observe(viewLifecycleOwner) { result ->
            when(result) {
                is Result2.Success-> callback()
                is Result2.Failure -> showToastRes(com.calviren.misu.R.string.common_failed)
            }
        }
    }

    /**
     * Mirrors follow: the callback fires only on success, and a failure shows a toast.
     */
    override fun unfollow(userId: Long, callback: () -> Unit) {
        followViewModel.unfollowFrom(userId, FollowOpFrom.FOLLOWER_PAGE).observe(viewLifecycleOwner) { result ->
            when(result) {
                is Result2.Success-> callback()
                is Result2.Failure -> showToastRes(com.calviren.misu.R.string.common_failed)
            }
        }
    }

    override fun joinRoom(uid: Long) {
        performJoinRoom(uid)
    }
}
