/*
 * Shows the room's kicked-out members as one unpaged list. Both loadData and pull to refresh call
 * getKickOutList, and each members emission stops the refresh spinner and redraws the list.
 */
package com.calviren.misu.room.management.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RoomKickOutFragment : RoomManagerFragment() {
    var roomId: Long = 0L
    override fun initViews() {
        super.initViews()
        // If room info is missing, roomId stays 0 and that value is what gets requested.
        attrViewModel.getRoomInfo()?.let {
            roomId = it.roomId
        }
        with(binding) {
            // Load-more is off because the whole list comes back in a single request.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                attrViewModel.getKickOutList(roomId)
            }
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    attrViewModel.getKickOutList(roomId)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {

                }
            })
        }
    }

    override fun loadData() {
        super.loadData()
        attrViewModel.getKickOutList(roomId)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with viewLifecycleOwner, so it stays registered only while the fragment's view
        // exists.
        attrViewModel.members.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            updateMemberData(it)
        }
    }
}
