/*
 * Shows a pull-to-refresh, paged list of family members that can be picked as share targets, with
 * the picks kept in the activity-scoped RoomShareViewModel so they outlive this fragment's views.
 * Refresh and load-more gestures ask the view model for the first or the next page. The result
 * comes back through the familyMembers observer as a (list, success) pair. Each row is marked from
 * selectedUids, and the current user is dropped from the list. A tap calls toggleUid, and the view
 * model's toggledUid echo flips that row on screen.
 */
package com.calviren.misu.room.share.family

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.ResourceUtils
import app.result.lazyNone
import app.room.memberpick.MemberPickAdapter
import app.room.memberpick.MemberPickAdapter.OnSelectListener
import com.calviren.frame.mvvm.view.viewBinding
import app.user.list.FamilyMemberDiffCallback
import app.user.list.FamilyMemberInfo
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.room.R
import app.room.binding.RefreshListBinding2
import com.calviren.misu.room.share.RoomShareViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import profile.module.ProfileModule

class RoomShareFamilyMemberFragment : BaseFragment(R.layout.room_share_refresh_list_fragment), OnSelectListener {
    private val binding by viewBinding(RefreshListBinding2::bind)
    private val roomShareViewModel by activityViewModels<RoomShareViewModel>()
    private val listAdapter by lazyNone {
        MultiTypeListAdapter(FamilyMemberDiffCallback())
    }

    /**
     * Registers MemberPickAdapter for FamilyMemberInfo rows with this fragment as listener, so row
     * taps reach onSelect.
     */
    override fun initViews() {
        super.initViews()

        listAdapter.addBinder(FamilyMemberInfo::class.java, MemberPickAdapter(this))
        with(binding.rvList) {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

        })
        // A missing user or a familyId of 0 means there is nothing to fetch, so both gestures are
        // disabled and only the empty view shows.
        if (ProfileModule.getCurrentUser() == null || ProfileModule.getCurrentUser()?.familyId == 0L) {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
            showEmpty()
        } else {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onSelect(uid: Long) {
        roomShareViewModel.toggleUid(uid)
    }

    /**
     * Reads the shared selection set and gives false while it has no value yet.
     */
    fun isSelect(uid: Long) = roomShareViewModel.selectedUids.value?.contains(uid) == true

    override fun observeViewModel() {
        super.observeViewModel()

        roomShareViewModel.familyMembers.observe(this) {
            refreshFamilyMembers(it.first, it.second)
        }

        roomShareViewModel.shareSuccess.observe(this) {
            refreshState(it)
        }

        roomShareViewModel.toggledUid.observe(this) {
            refreshSelectItem(it)
        }
    }

    private fun refreshSelectItem(uid: Long) {
        // Builds a copy of the matching row with isSelect negated, so the diff callback sees a
        // changed item.
        val list = listAdapter.currentList.map {
            if (it.uid == uid)
                FamilyMemberInfo(
                    it.name,
                    it.uid,
                    it.url,
                    it.gender,
                    it.level,
                    !it.isSelect
                ) else it
        }
        listAdapter.updateList(list)
        // Flip the selection on the adapter's items too and redraw only the changed rows
        listAdapter.currentList.mapIndexedNotNull { index, it ->
            if (it is FamilyMemberInfo && it.uid == uid) {
                it.isSelect = !it.isSelect
                index
            } else null
        }.onEach {
            listAdapter.notifyItemChanged(it)
        }
    }

    private fun refreshState(success: Boolean) {
        // Only a failed share stops the refresh and load-more spinners; a success leaves them
        // untouched.
        if (!success) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun refreshFamilyMembers(data: List<FamilyMemberInfo>?, success: Boolean) {
        binding.refreshLayout.finishRefresh()
        // Paging stays on only after a successful fetch, so a failed page stops further load-more
        // attempts.
        binding.refreshLayout.setEnableLoadMore(success)
        binding.refreshLayout.finishLoadMore()
        // Null or empty data keeps whatever the adapter already shows, and the empty view is still
        // re-evaluated below.
        data?.takeIf { it.isNotEmpty() }?.let { members ->
            val list: List<FamilyMemberInfo> = members.map {
                // Sets each member's flag from the view model's set, so picks made earlier survive
                // a reload.
                it.isSelect = isSelect(it.uid)
                it
            }
            // The current user is not offered as a share target
            listAdapter.setData(list.filter {
                    it.uid != ProfileModule.getCachedUid()
                })
        }
        // Runs on every result, so the empty view follows the adapter's list after each fetch.
        showEmpty()
    }

    private fun refresh() {
        roomShareViewModel.getFamilyMembers(true)
    }

    private fun loadMoreData() {
        roomShareViewModel.getFamilyMembers(false)
    }

    private fun showEmpty() {
        if (listAdapter.currentList.isEmpty()) {
            binding.emptyCl.visibility = View.VISIBLE
            binding.emptyTv.text = ResourceUtils.getString(R.string.room_share_family_list_empty)
        } else {
            binding.emptyCl.visibility = View.GONE
        }
    }
}
