/*
 * Shows the user's bag vehicles in a two-column grid, paged with pull-to-refresh and load-more.
 * Each request goes to the shared bag view model with the vehicles type and the current cursor.
 * Results arrive on bubbleResult and are appended both to the adapter and to a parallel list of
 * raw infos. Status changes from dealBagGiftResult and the ticks of updateTime change those infos
 * in place, then rebuild the rows from them.
 */
package com.calviren.misu.bag.vehicles

import androidx.recyclerview.widget.GridLayoutManager
import com.calviren.frame.mvvm.view.viewBinding
import app.result.Result2
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import com.calviren.misu.bag.BaseBagFragment
import com.calviren.misu.bag.R
import bag.gift.ui.BagGiftAdapter
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.BagGiftStatus
import com.calviren.misu.bag.data.ItemBagGiftType
import app.bag.ui.binding.BagVehiclesBinding
import com.calviren.misu.bag.datasource.local.BagLocalService
import app.bag.data.BagGiftItem
import app.bag.data.BagListErrorEmptyData as BagListEmptyData
import app.bag.data.ItemBagGiftsResult
import com.calviren.misu.bag.view.BagErrorEmptyViewBinder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class VehiclesBagFragment : BaseBagFragment(R.layout.bag_fragment_vehicles) {
    private val binding by viewBinding(BagVehiclesBinding::bind)

    /**
     * Raw infos in the same order as the adapter's gift rows; resetStatus and updateTime change
     * them in place and notifyDataSetChanged rebuilds the rows from here.
     */
    private val list = arrayListOf<BagGiftInfo>()

    /**
     * Paging position: 0 means the next response is a first page and replaces everything. It takes
     * each response's nextCursor, and a negative value ends load-more.
     */
    private var cursor: Int = 0
    private var maxBagId: Long = 0L

    override fun initViews() {
        super.initViews()
        listAdapter.register(BagGiftItem::class.java, BagGiftAdapter(this))
        listAdapter.register(BagListEmptyData::class.java, BagErrorEmptyViewBinder(ItemBagGiftType.VEHICLES))

        val layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        // Gift rows fill one of the two columns; any other row, such as the empty or error view,
        // spans both, as does a position past the end.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (listAdapter.items.getOrNull(position) is BagGiftItem) {
                    return 1
                }

                return 2
            }
        }

        binding.rvVehicles.apply {
            adapter = listAdapter
            setLayoutManager(layoutManager)
            addItemDecoration(GridSpacingItemDecoration(2, DisplayUtils.dpToPx(40f), DisplayUtils.dpToPx(40f), true, DisplayUtils.dpToPx(60f)))
        }

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            bagViewModel.getItemBagGiftList(ItemBagGiftType.VEHICLES, cursor)
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        bagViewModel.getItemBagGiftList(ItemBagGiftType.VEHICLES, cursor)
    }

    private fun loadMoreData() {
        bagViewModel.getItemBagGiftList(ItemBagGiftType.VEHICLES, cursor)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        bagViewModel.bubbleResult.observe(viewLifecycleOwner) {
            // The result is shared by all bag tabs; only vehicles are handled here.
            if (it.first != ItemBagGiftType.VEHICLES) {
                return@observe
            }

            // Both are finished because the response does not say whether a refresh or a load-more
            // asked for it.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            val result = it.second

            when (result) {
                is Result2.Success<ItemBagGiftsResult> -> {
                    val data = result.data
                    // An empty first page shows the empty view; an empty later page keeps the
                    // loaded rows and ends paging. It then returns without moving the cursor forward.
                    if (data.bagGiftList.isEmpty()) {
                        if (cursor == 0) {
                            showListEmptyView()
                        } else {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                        return@observe
                    }
                    // Starts from what the adapter shows, so a later page is appended; on a first
                    // page both this copy and list are emptied, so the new rows replace the old
                    // ones.
                    val currentList = listAdapter.currentList.toMutableList()
                    if (cursor == 0) {
                        currentList.clear()
                        list.clear()
                    }

                    data.bagGiftList.forEach { item ->
                        currentList.add(BagGiftItem(item))
                        list.add(item)
                    }

                    listAdapter.updateList(currentList)

                    // Example: nextCursor 20 makes the next load-more ask from 20; nextCursor -1
                    // turns load-more off until refreshData turns it back on.
                    cursor = data.nextCursor
                    maxBagId = data.maxBagId
                    if (cursor < 0) {
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }
                else -> {
                    // Any non-success result shows the network error view, whatever the cursor,
                    // and leaves the cursor unchanged.
                    showNetErrorView()
                }
            }
        }
        bagViewModel.dealBagGiftResult.observe(viewLifecycleOwner) {
            // Only successful operations change statuses; first is the gift id and second the bag
            // id.
            if (it.third is Result2.Success<*>) {
                val giftId = it.first
                val bagId = it.second
                resetStatus(giftId, bagId)
            }
        }
    }

    private fun refreshData() {
        cursor = 0
        // The stored max id is the one for vehicles, the same one onDestroy writes.
        BagLocalService.bagVehiclesMaxId = maxBagId
        binding.refreshLayout.setEnableLoadMore(true)

        bagViewModel.getItemBagGiftList(ItemBagGiftType.VEHICLES, cursor)
    }

    private fun notifyDataSetChanged() {
        // Rows are rebuilt from list alone, so only gift rows remain afterwards.
        val currentList = arrayListOf<BagGiftItem>()
        list.forEach { item ->
            currentList.add(BagGiftItem(item))
        }
        listAdapter.submitItems(currentList, true)
    }

    private fun resetStatus(giftId: Long, bagId: Long) {
        // Matches by bag id when bagId is positive, otherwise by gift id, and toggles the match
        // between in use and not in use. Every other item that is neither INIT nor EXPIRE becomes
        // not in use. Example: bagId 0 and giftId 7 toggle the item whose id is 7.
        list.forEach { item ->
            if (bagId > 0 && item.bagId == bagId || bagId <= 0 && giftId == item.id) {
                if (item.status == BagGiftStatus.ACTIVATE_IN_USE.status) {
                    item.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                } else {
                    item.status = BagGiftStatus.ACTIVATE_IN_USE.status
                }
            } else {
                if ((item.status != BagGiftStatus.INIT.status) && (item.status != BagGiftStatus.EXPIRE.status)) {
                    item.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                }
            }
        }

        notifyDataSetChanged()
    }

    fun updateTime() {
        // Each call lowers every item's remaining seconds by one and redraws; an empty list skips
        // the redraw.
        if (list.isNotEmpty()) {
            list.forEach { item ->
                item.effectiveSeconds = item.effectiveSeconds - 1
            }

            notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the max id of the latest non-empty page; it is still 0 if no such page arrived.
        BagLocalService.bagVehiclesMaxId = maxBagId
    }
}
