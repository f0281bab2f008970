/*
 * Shows text-bubble bag items in a two-column grid and pages through them with a cursor passed to
 * bagViewModel, whose bubbleResult observer replaces or appends rows. Pull-to-refresh resets the
 * cursor to 0, load-more reuses the cursor returned by the last page, and a negative cursor
 * disables further loading. `list` mirrors the gift objects behind the grid so countdown ticks and
 * status toggles can change them and rebuild every row through notifyDataSetChanged. The max bag
 * id from the latest page is written to BagLocalService on refresh and on destroy.
 */
package com.calviren.misu.bag.textbubble

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.misu.bag.BaseBagFragment
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.BagGiftStatus
import com.calviren.misu.bag.data.ItemBagGiftType
import com.calviren.misu.bag.datasource.local.BagLocalService
import com.calviren.misu.bag.view.BagErrorEmptyViewBinder
import app.bag.ui.binding.BagBubblesBinding
import app.bag.data.BagGiftItem
import app.bag.data.BagListState
import app.bag.data.BagListErrorEmptyData as BagListEmptyData
import app.result.Result2 as Result
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import bag.ui.bubble.BubbleAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calviren.frame.mvvm.view.viewBinding

class BubbleBagFragment : BaseBagFragment(R.layout.bag_fragment_text_bubble) {

    private val binding by viewBinding(BagBubblesBinding::bind)

    /**
     * Raw gifts in display order; every full rebuild reads from here, so it has to stay in step
     * with the adapter rows.
     */
    private var list = ArrayList<BagGiftInfo>()
    /**
     * Taken from each non-empty page and copied to BagLocalService before a refresh and in
     * onDestroy.
     */
    private var maxBagId = 0L //本地缓存背包idmax

    /**
     * A value of 0 also tells the observer that the next non-empty page replaces the rows instead
     * of appending.
     */
    private var cursor: Int = 0 //始化值，从第一页开始,全部拿完会传-1

    override fun loadData() {
        super.loadData()
        bagViewModel.getItemBagGiftList(ItemBagGiftType.TEXT_BUBBLE, cursor)

    }

    private fun loadMoreData() {
        bagViewModel.getItemBagGiftList(ItemBagGiftType.TEXT_BUBBLE, cursor)
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(BagGiftItem::class.java, BubbleAdapter(this))
        listAdapter.register(
            BagListEmptyData::class.java,
            BagErrorEmptyViewBinder(ItemBagGiftType.TEXT_BUBBLE)
        )
        val layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        // Gift rows take one of the two spans; any other row, such as the empty or error view,
        // spans both columns.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (listAdapter.items.getOrNull(position) is BagGiftItem) {
                    1
                } else {
                    2
                }
            }
        }


        binding.rvBubbles.apply {
            adapter = listAdapter
            this.layoutManager = layoutManager
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    DisplayUtils.dpToPx(40f),
                    DisplayUtils.dpToPx(40f),
                    true,
                    DisplayUtils.dpToPx(60f)
                )
            )

        }
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            bagViewModel.getItemBagGiftList(  ItemBagGiftType.TEXT_BUBBLE,cursor)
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

    /**
     * 刷新数据并清空数据
     */
    private fun refreshData() {
        // With the cursor back at 0, the observer clears both `list` and the adapter rows when the
        // first page arrives.
        cursor = 0
        BagLocalService.bagBubbleMaxId = maxBagId
        // A previous last page may have turned load-more off, so it is switched back on before
        // reloading.
        binding.refreshLayout.setEnableLoadMore(true)
        bagViewModel.getItemBagGiftList(ItemBagGiftType.TEXT_BUBBLE, cursor)
    }


    override fun observeViewModel() {
        super.observeViewModel()
        bagViewModel.bubbleResult.observe(viewLifecycleOwner, {
            // The result carries a type and is ignored unless it is for text bubbles.
            if (it.first != ItemBagGiftType.TEXT_BUBBLE) return@observe
            // Both indicators are stopped because this one observer answers refresh and load-more
            // alike.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            when (val result = it.second) {
                is Result.Success -> {
                    // An empty first page shows the empty view; an empty later page keeps the
                    // loaded rows and ends paging.
                    if (result.data.bagGiftList.isEmpty()) {
                        if (cursor == 0) {
                            showListEmptyView()
                        } else {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    } else {
                        // Starting from the current rows lets a later page append to them.
                        val items: MutableList<BagListState> = listAdapter.currentList.toMutableList()
                        if (cursor == 0) {
                            items.clear()
                            list.clear()
                        }
                        result.data.bagGiftList.forEach { gift ->
                            items.add(BagGiftItem(gift))
                            list.add(gift)
                        }

                        listAdapter.submitItems(items)
                        // The cursor is only updated here, so the cursor == 0 checks above
                        // describe the request just answered. For example, nextCursor 20 makes the
                        // next load-more ask for 20, while -1 turns load-more off.
                        cursor = result.data.nextCursor
                        maxBagId = result.data.maxBagId
                        if (cursor < 0) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }

                }
                else -> showNetErrorView()
            }
        })

        // 监听状态变更,状态重置
        bagViewModel.dealBagGiftResult.observe(viewLifecycleOwner, {
            // Only successful results change statuses; the first and second values are passed as
            // the gift id and bag id.
            if (it.third is Result.Success) {
                // 包裹商品状态重置
                resetStatus(it.first,it.second)
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        BagLocalService.bagBubbleMaxId = maxBagId
    }




    /**
     * Each call takes one second off effectiveSeconds for every gift and rebuilds the rows; an
     * empty list is left untouched.
     */
    fun updateTime() {
        if (list.isEmpty()) {
            return
        }
        list.forEach {
            it.effectiveSeconds += -1
        }
        notifyDataSetChanged()
    }


    private fun resetStatus(giftId: Long, bagId: Long) {
        list.forEach {
            // A positive bagId matches by bag id, otherwise the gift id is matched. A matching
            // item flips between in use and not in use.
            if ((bagId > 0L && it.bagId == bagId) || (bagId <= 0L && giftId == it.id)) {
                if(it.status == BagGiftStatus.ACTIVATE_IN_USE.status) {
                    // 关闭使用中状态
                    it.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                } else {
                    // 使用中状态
                    it.status = BagGiftStatus.ACTIVATE_IN_USE.status
                }
            } else {
                // 其他的已激活送礼的状态, 都变为已激活不使用
                if(it.status != BagGiftStatus.INIT.status && it.status != BagGiftStatus.EXPIRE.status) {
                    // Items in INIT or EXPIRE keep their status; every other non-matching item
                    // becomes activated but not in use.
                    it.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                }
            }
        }

        notifyDataSetChanged()

    }

    private fun notifyDataSetChanged() {
        // Wraps each gift in a new BagGiftItem, so the adapter receives a full replacement list
        // built from `list`.
        listAdapter.submitItems(ArrayList<BagListState>().apply {
            list.forEach {
                this.add(BagGiftItem(it))
            }
        }, true)
    }


}
