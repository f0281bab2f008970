/*
 * Shows frame-type bag items in a two-column paged grid and keeps a parallel list of the raw items
 * for status and timer updates. Pages are requested from bagViewModel.getItemBagGiftList with the
 * current cursor. Results arrive through the shared bubbleResult and are filtered to the frame
 * type. Each result either replaces the rows (cursor 0) or adds to them. A successful use toggle
 * comes back through dealBagGiftResult, changes statuses in the raw list, and the grid is rebuilt
 * from that list. The latest maxBagId is saved to BagLocalService on refresh and on destroy.
 */
package com.calviren.misu.bag.frames

import androidx.recyclerview.widget.GridLayoutManager
import app.bag.data.BagGiftItem
import app.bag.data.BagListErrorEmptyData as BagListEmptyData
import app.bag.data.ItemBagGiftsResult
import app.bag.ui.BagGiftAdapter
import app.result.Result2
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.fragmentViewBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calviren.misu.bag.BaseBagFragment
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.BagGiftStatus
import com.calviren.misu.bag.data.ItemBagGiftType
import app.bag.ui.binding.BagFramesBinding
import com.calviren.misu.bag.datasource.local.BagLocalService
import com.calviren.misu.bag.view.BagErrorEmptyViewBinder

class FramesBagFragment : BaseBagFragment(R.layout.bag_fragment_frames) {

    private val binding by fragmentViewBinding(BagFramesBinding::bind)

    /**
     * Page cursor sent with each request. 0 means the first page. A negative nextCursor from the
     * server turns load more off.
     */
    private var cursor = 0
    /**
     * Taken from the latest non-empty page. It stays 0 until such a page arrives, and this is the
     * value that gets saved.
     */
    private var maxBagId = 0L
    /**
     * Raw items in adapter order. notifyDataSetChanged rebuilds the rows only from this list, so
     * it must stay in step with the adapter.
     */
    private var list = ArrayList<BagGiftInfo>()

    override fun initViews() {
        super.initViews()

        listAdapter.register(BagGiftItem::class.java, BagGiftAdapter(this))
        listAdapter.register(BagListEmptyData::class.java, BagErrorEmptyViewBinder(ItemBagGiftType.FRAME))

        val gridLayoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        // A gift item takes one of the two spans. The empty or error row, and any position outside
        // items, takes both spans and fills the full width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (listAdapter.items.getOrNull(position) is BagGiftItem) {
                    1
                } else {
                    2
                }
            }
        }
        binding.rvFrames.adapter = listAdapter
        binding.rvFrames.layoutManager = gridLayoutManager
        binding.rvFrames.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DisplayUtils.dp2px(40f),
                DisplayUtils.dp2px(40f),
                true,
                DisplayUtils.dp2px(60f)
            )
        )

        binding.refreshLayout.setEnableLoadMore(true)
        // The combined listener set next also handles load more, through loadMoreData, which sends
        // the same request.
        binding.refreshLayout.setOnLoadMoreListener {
            bagViewModel.getItemBagGiftList(ItemBagGiftType.FRAME, cursor)
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // On a fresh fragment the cursor is 0, so this asks for the first page.
        bagViewModel.getItemBagGiftList(ItemBagGiftType.FRAME, cursor)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        bagViewModel.bubbleResult.observe(viewLifecycleOwner) {
            // bubbleResult carries results for every bag type. A pair whose type is not FRAME is
            // ignored before the refresh indicators are touched.
            if (it.first != ItemBagGiftType.FRAME) {
                return@observe
            }
            // Both indicators are stopped whichever request was running, failures included.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            when (it.second) {
                is Result2.Success -> {
                    // An empty first page shows the empty view; an empty later page keeps the
                    // loaded rows and ends paging. Both leave cursor and the saved max id unchanged.
                    if ((it.second as Result2.Success<ItemBagGiftsResult>).data.bagGiftList.isEmpty()) {
                        if (cursor == 0) {
                            showListEmptyView()
                        } else {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                        return@observe
                    }

                    // 加载对应的分页数据
                    val newList = listAdapter.currentList.toMutableList()
                    // The cursor still holds the requested page here. At 0 this is a first load or
                    // refresh, so the old rows are dropped from both the adapter copy and list.
                    if (cursor == 0) {
                        newList.clear()
                        list.clear()
                    }

                    val loadingData =
                        (it.second as Result2.Success<ItemBagGiftsResult>).data.bagGiftList

                    // 将获取到的数据作为新的数据加载进去
                    loadingData.forEach { bagGiftInfo ->
                        newList.add(BagGiftItem(bagGiftInfo))
                        list.add(bagGiftInfo)
                    }
                    listAdapter.submitItems(newList, true)

                    // For example, asking with cursor 0 and getting nextCursor 20 makes the next
                    // load more ask for 20. A nextCursor of -1 turns load more off.
                    cursor = (it.second as Result2.Success<ItemBagGiftsResult>).data.nextCursor
                    maxBagId = (it.second as Result2.Success<ItemBagGiftsResult>).data.maxBagId
                    if (cursor < 0) {
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }
                else -> showNetErrorView()
            }
        }


        // Only a successful result changes statuses. The first two values are the item id and the
        // bag id.
        bagViewModel.dealBagGiftResult.observe(viewLifecycleOwner) {
            if (it.third is Result2.Success) {
                resetStatus(it.first, it.second)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the latest page's maxBagId, which is 0 if no non-empty page arrived.
        BagLocalService.bagFramesMaxId = maxBagId
    }

    /**
     * 加载更多
     */
    private fun loadMoreData() {
        bagViewModel.getItemBagGiftList(ItemBagGiftType.FRAME, cursor)
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        cursor = 0
        // Saves the value before reloading. With the cursor reset to 0, the reply replaces all
        // rows.
        BagLocalService.bagFramesMaxId = maxBagId
        binding.refreshLayout.setEnableLoadMore(true)
        bagViewModel.getItemBagGiftList(ItemBagGiftType.FRAME, cursor)
    }

    /**
     * Builds every row again from list alone, so an empty or error row is dropped.
     */
    private fun notifyDataSetChanged() {
        val newList = ArrayList<app.bag.data.BagListState>()
        list.forEach {
            newList.add(BagGiftItem(it))
        }
        listAdapter.submitItems(newList, true)
    }

    /**
     * 重置列表状态
     */
    private fun resetStatus(currentId: Long, currentBagId: Long) {
        list.forEach {
            // A positive currentBagId matches by bagId; otherwise an item matches when its id
            // equals currentId. A match flips between in use and not in use, so a second success
            // on the same item switches it back.
            if (currentBagId > 0 && it.bagId == currentBagId || (currentBagId <= 0 && currentId == it.id)) {
                it.status = if (it.status == BagGiftStatus.ACTIVATE_IN_USE.status) {
                    BagGiftStatus.ACTIVATE_NOT_USE.status
                } else {
                    BagGiftStatus.ACTIVATE_IN_USE.status
                }
            } else {
                // Every other item that is neither INIT nor EXPIRE is set to not in use, so other
                // activated items are switched off.
                if (it.status != BagGiftStatus.INIT.status
                    && it.status != BagGiftStatus.EXPIRE.status
                ) {
                    it.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                }
            }
            // The rows are rebuilt and submitted inside the loop, once for each item.
            notifyDataSetChanged()
        }
    }

    /**
     * 刷新时间
     */
    fun updateTime() {
        // Each call takes one second off every item's effectiveSeconds, with values allowed to go
        // below zero, then rebuilds the rows. An empty list skips the rebuild.
        if (list.isNotEmpty()) {
            list.forEach {
                it.effectiveSeconds = it.effectiveSeconds - 1
            }
            notifyDataSetChanged()
        }
    }
}
