/*
 * Shows the bag's theme items in a two-column grid and pages through them with a cursor. initViews
 * sets up the adapter, grid and pull-to-refresh. loadData, refreshData and loadMoreData each
 * request a page at the current cursor, and the bubbleResult observer fills the grid from the
 * reply. The list field holds the same items as the gift rows, so updateTime and resetStatus can
 * change them in place and rebuild the grid. maxBagId from the last page is written to
 * BagLocalService on refresh and on destroy.
 */
package com.calviren.misu.bag.theme

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.result.Result2 as DataResult
import com.calviren.frame.mvvm.view.viewBinding
import app.util.DisplayUtils
import app.ui.decoration.GridSpacingItemDecoration
import com.calviren.misu.bag.BaseBagFragment
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.BagGiftInfo
import app.bag.data.BagGiftItem
import app.bag.data.BagListState
import com.calviren.misu.bag.data.BagGiftStatus
import app.bag.data.BagListErrorEmptyData as BagListEmptyData
import com.calviren.misu.bag.data.ItemBagGiftType
import app.bag.ui.binding.BagThemeListBinding
import com.calviren.misu.bag.datasource.local.BagLocalService
import bag.ui.theme.ThemeAdapter
import com.calviren.misu.bag.view.BagErrorEmptyViewBinder

class ThemesBagFragment : BaseBagFragment(R.layout.bag_fragment_themes) {

    private val binding by viewBinding(BagThemeListBinding::bind)
    /**
     * Holds the same BagGiftInfo objects as the gift rows. A first page clears it and later pages
     * append to it, and notifyDataSetChanged rebuilds the grid from this list alone.
     */
    private val list = arrayListOf<BagGiftInfo>()

    /**
     * Cursor for the next request: 0 asks for the first page, and a negative value stops
     * load-more.
     */
    private var cursor = 0
    private var maxBagId : Long = 0L


    override fun initViews() {
        super.initViews()

        listAdapter.register(BagGiftItem::class.java, ThemeAdapter(this))
        listAdapter.register(BagListEmptyData::class.java, BagErrorEmptyViewBinder(ItemBagGiftType.THEME))

        val layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        // A gift item takes one of the two columns, and any other row, such as the empty or error
        // view, spans both.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
               return if (listAdapter.items.getOrNull(position) is BagGiftItem) {
                    1
                } else {
                    2
                }
            }
        }
        binding.rvTheme.adapter = listAdapter
        binding.rvTheme.layoutManager = layoutManager
        binding.rvTheme.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DisplayUtils.dpToPx(40f),
                DisplayUtils.dpToPx(40f),
                true,
                DisplayUtils.dpToPx(60f)
            )
        )
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            bagViewModel.getItemBagGiftList(ItemBagGiftType.THEME, cursor)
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
        bagViewModel.getItemBagGiftList(ItemBagGiftType.THEME, cursor)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        bagViewModel.bubbleResult.observe(viewLifecycleOwner, androidx.lifecycle.Observer {  pair ->
            if (pair.first != ItemBagGiftType.THEME) {
                return@Observer
            }
            // Both indicators are stopped because the result does not say whether refresh or
            // load-more asked for it.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            val result = pair.second
            if (result is DataResult.Success) {
                val data = result.data
                // An empty page replaces the list with the empty view only on a refresh or first
                // load; after earlier pages it keeps the rows already shown.
                if (data.bagGiftList.isEmpty() && cursor == 0) {
                    showListEmptyView()
                    return@Observer
                }
                // Starts from the rows already shown so that a later page appends to them; with
                // cursor 0 both lists are cleared first. For example, a first page of 10 gives 10
                // rows, and a next page of 10 gives 20.
                val listData : MutableList<BagListState> = listAdapter.currentList.toMutableList()
                if (cursor == 0) {
                    listData.clear()
                    list.clear()
                }

                data.bagGiftList.forEach {
                    listData.add(BagGiftItem(it))
                    list.add(it)
                }

                listAdapter.submitItems(listData)
                // The cursor is updated only after the cursor == 0 checks above, so those checks
                // still see the cursor this page was requested with.
                cursor = data.nextCursor
                maxBagId = data.maxBagId
                // Load-more stays off until refreshData turns it on again.
                if (cursor < 0) {
                    binding.refreshLayout.setEnableLoadMore(false)
                }

            } else {
                showNetErrorView()
            }
        })

        bagViewModel.dealBagGiftResult.observe(viewLifecycleOwner, androidx.lifecycle.Observer {  pair ->
                if (pair.third is DataResult.Success) {
                   resetStatus(pair.first, pair.second)
                }
            })
        }

    override fun onDestroy() {
        super.onDestroy()
        //保存最大id
        BagLocalService.bagThemeMaxId = maxBagId

    }

    /**
     * Each call lowers effectiveSeconds of every cached item by one and redraws the grid; it does
     * nothing while the list is empty.
     */
    public fun updateTime() {
        if (list.isNotEmpty()) {
            list.forEach {
                it.effectiveSeconds -= 1
            }
            notifyDataSetChanged()
        }
    }

    private fun loadMoreData() {
        bagViewModel.getItemBagGiftList(ItemBagGiftType.THEME, cursor)
    }




    /**
     * Any empty or error row is dropped here, since only cached gifts are wrapped into new
     * BagGiftItem rows.
     */
    private fun notifyDataSetChanged() {
        val listData : MutableList<BagListState> = arrayListOf()
        list.forEach {
            listData.add(BagGiftItem(it))
        }
        listAdapter.submitItems(listData, true)
    }

    private fun refreshData() {
        // Cursor 0 makes the next result replace the list instead of appending to it.
        cursor = 0
        //保存最大id
        BagLocalService.bagThemeMaxId = maxBagId
        binding.refreshLayout.setEnableLoadMore(true)
        bagViewModel.getItemBagGiftList(ItemBagGiftType.THEME, cursor)

    }

    /**
     * The target is matched by bagId when bagId is positive, and by id otherwise. A matched item
     * that is in use becomes not-in-use, and any other status becomes in-use. Every other item not
     * in INIT or EXPIRE becomes not-in-use. For example, with A in use and B not in use, a result
     * for B leaves B in use and A not in use.
     */
    private fun resetStatus(id : Long, bagId : Long) {

        for (item in list) {
            if (bagId > 0)  {
                if (item.bagId == bagId) {
                    if (item.status == BagGiftStatus.ACTIVATE_IN_USE.status) {
                        item.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                    } else {
                        item.status = BagGiftStatus.ACTIVATE_IN_USE.status
                    }
                } else if (item.status != BagGiftStatus.INIT.status && item.status != BagGiftStatus.EXPIRE.status ){
                    item.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                }
            } else {
                if (id == item.id) {
                    if (item.status == BagGiftStatus.ACTIVATE_IN_USE.status) {
                        item.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                    } else {
                        item.status = BagGiftStatus.ACTIVATE_IN_USE.status
                    }
                } else if (item.status != BagGiftStatus.INIT.status && item.status != BagGiftStatus.EXPIRE.status ){
                    item.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                }
            }

        }
        notifyDataSetChanged()
    }
}
