/*
 * Shows a bottom dialog with a paged, pull-to-refresh list of users from FindMeViewModel, where
 * each row can join that user's room or open their profile. loadData asks for the first refresh
 * and the refresh layout asks for later refreshes and load-mores. observeViewModel turns each
 * state into list rows, an empty or network-error row, and whether load-more is enabled. Joining
 * first asks the view model for the user's room id, with a loading indicator until the answer
 * comes, then routes to the room screen. The dialog height is set to half the screen on every
 * resume.
 */
package com.calviren.misu.room.findme

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.toast.showFailure
import app.ui.toast.showToastRes
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import app.log.Logger2 as Logger
import com.calviren.frame.commonui.widget.BottomDialogFragment
import app.result.Result2
import app.result.lazyNone
import com.calviren.frame.mvvm.view.fragmentViewBinding
import app.route.Router
import com.calviren.frame.statistics.CommonEventValue
import app.util.DisplayUtils
import com.calviren.misu.R
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import app.room.binding.RefreshListBinding
import room.findme.adapter.FindMeDiffCallback
import room.findme.adapter.FindMeErrorAdapter
import room.findme.adapter.FindMeUserAdapter
import com.calviren.misu.room.findme.data.FindMeErrorType
import room.findme.data.FindMeListErrorEmptyItem
import room.findme.data.FindMeListUserItem
import com.calviren.misu.room.findme.viewmodel.FindMeViewModel
import app.room.stat.PartyFindmeJoinClickEvent
import app.room.stat.PartyFindmeUserprofileClickEvent
import app.room.factory.RoomViewModelFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FindMeFragment : BottomDialogFragment(com.calviren.misu.room.R.layout.room_fragment_find_me) {

    /**
     * Built on first access; initViews registers both row types before the adapter is attached to
     * the RecyclerView.
     */
    private val listAdapter by lazyNone {
        MultiTypeListAdapter(FindMeDiffCallback())
    }
    private val binding: RefreshListBinding by fragmentViewBinding { view ->
        RefreshListBinding.bind(view)
    }

    private val findMeViewModel: FindMeViewModel by viewModels { RoomViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // Each user row reports its statistics event before it joins a room or opens a profile, so
        // the event is sent even if the action later fails.
        listAdapter.register(
            FindMeListUserItem::class.java,
            FindMeUserAdapter(
                onJoinClick = {
                    PartyFindmeJoinClickEvent(CommonEventValue.Action.BTN_CLICK).report()
                    performJoinRoom(it)
                },
                onAvatarClick = {
                    PartyFindmeUserprofileClickEvent(CommonEventValue.Action.BTN_CLICK).report()
                    goProfile(it)
                }
            )
        )
        listAdapter.register(FindMeListErrorEmptyItem::class.java, FindMeErrorAdapter())

        // Vertical list that is not reversed.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter

        // Pull-down reloads from the start with loadList(true); pull-up asks for more with
        // loadList(false).
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                findMeViewModel.loadList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                findMeViewModel.loadList(false)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // The first load is a refresh, so its result ends the refresh animation and can show the
        // network-error row.
        findMeViewModel.loadList(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        findMeViewModel.stateLiveData.observe(this) {
            // Stops whichever animation the request started before the result is used.
            if (it.isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // A success with a null list is treated like a failure; a failed refresh shows the
            // network error row.
            if (it.isSuccess && it.list != null) {
                if (it.list.isEmpty()) {
                    showEmpty()
                } else {
                    // Turns load-more back on, since an earlier failed refresh or end of list may
                    // have turned it off.
                    binding.refreshLayout.setEnableLoadMore(true)
                    // Replaces the adapter's whole item list with the state's list.
                    listAdapter.setData(it.list)
                }
            } else if (it.isRefresh) {
                binding.refreshLayout.setEnableLoadMore(false)
                showNetError()
            }
            // Checked last, so a final page turns off load-more even after a success just turned
            // it on.
            if (it.isEnd) {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dialog height is set again each time the dialog comes back.
        setHeight()
    }

    private fun performJoinRoom(uid: Long) {
        // Every path in the observer below calls dismissLoading first, whatever the result.
        showLoading()
        findMeViewModel.findRoomId(uid)
            .observe(this) { result ->
                dismissLoading()
                when (result) {
                    is Result2.Success -> {
                        // A success without a room id shows a toast; with one, the room screen
                        // opens with the id tagged as coming from this list.
                        if (result.data.data != null) {
                            Router
                                .buildRequest(requireActivity(), "/room")
                                .putParcelable(
                                    "extra_enter_room_info",
                                    EnterRoomInfo(result.data.data!!, JoinRoomFrom.FIND_ME.from)
                                )
                                .navigate()
                        } else {
                            showToastRes(R.string.commonui_find_me_failed)
                        }
                    }
                    else -> {
                        // Any result other than Success goes to showFailure.
                        showFailure(result)
                    }
                }
            }
    }

    private fun goProfile(uid: Long) {
        Router.buildRequest(requireActivity(), "/userProfile")
            .putLong("extra_uid", uid)
            .navigate()
    }

    private fun setHeight() {
        // Integer math: a 2340 px screen gives 1170; a 2341 px screen also gives 1170.
        val h: Int = DisplayUtils.getScreenHeight() * 1 / 2
        Logger.log("initViewsHeight:$h")
        setDialogAttributes(h)
    }

    private fun showNetError() {
        // Replaces all rows with one error row; showEmpty does the same with the empty type.
        listAdapter.setData(listOf(FindMeListErrorEmptyItem(FindMeErrorType.NET_ERROR)))
    }

    private fun showEmpty() {
        listAdapter.setData(listOf(FindMeListErrorEmptyItem(FindMeErrorType.LIST_EMPTY)))
    }
}
