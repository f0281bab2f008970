/*
 * Shows the room blacklist in pages of LIMIT entries. Every page result arrives through the
 * blacklistIds observer, which stops the refresh and load-more spinners, updates paging, and
 * appends to the shared blacklist before redrawing. A pull to refresh clears the list and restarts
 * from PAGE_INIT, and loading more asks for the current page.
 */
package com.calviren.misu.room.management.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import profile.module.ProfileModule

class RoomBlacklistFragment : RoomManagerFragment() {
    var roomId: Long = 0

    /**
     * This is the next page to request; it advances only when a non-empty result arrives.
     */
    var page: Int = PAGE_INIT

    companion object {
        const val LIMIT: Int = 10
        const val PAGE_INIT: Int = 1
    }

    override fun initViews() {
        super.initViews()
        // The non-null assertion throws if room info is absent when the view is built.
        roomId = attrViewModel.getRoomInfo()!!.roomId
        with(binding) {
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnRefreshListener {
                attrViewModel.getRoomBlacklist(page, LIMIT, roomId)
            }
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Unlike the listener set above, this resets the page and clears the list before
                // fetching.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMoreData()
                }
            })
        }
    }

    /**
     * Page 1 returning 10 entries moves page to 2, while an empty result leaves page unchanged and
     * turns load-more off.
     */
    private fun canLoadMore(count: Int) {
        if (count == 0) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            page += 1
        }
    }

    override fun loadData() {
        attrViewModel.getRoomBlacklist(page, LIMIT, roomId)
    }

    private fun refreshData() {
        page = PAGE_INIT
        blacklist.clear()
        // Re-enables load-more, which an earlier empty page may have turned off.
        binding.refreshLayout.setEnableLoadMore(true)
        attrViewModel.getRoomBlacklist(page, LIMIT, roomId)
    }

    private fun loadMoreData() {
        attrViewModel.getRoomBlacklist(page, LIMIT, roomId)
    }

    override fun isShowRemoveBtn(): Boolean {
        return isRoomAdmin(ProfileModule.getCachedUid()) || isRoomOwner(
            ProfileModule.getCachedUid()
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        attrViewModel.blacklistIds.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            canLoadMore(it.size)
            blacklist.addAll(it)
            updateData(blacklist)
        }
        memberViewModel.blockedFlag.observe(viewLifecycleOwner) {
            // After a block action, this asks for a fresh blacklist count.
            attrViewModel.getRoomBlacklistCount(attrViewModel.getRoomInfo()!!.roomId)
        }
    }
}
