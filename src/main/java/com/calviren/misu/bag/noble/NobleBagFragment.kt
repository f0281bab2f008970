/*
 * Shows noble bag gifts in a two-column grid that pages with pull-to-refresh and load-more. Each
 * request goes through bagViewModel with the current cursor, and pages come back on bubbleResult,
 * tagged with the gift type. Each page is added both to the adapter items and to the local gift
 * list. That list then drives the in-place status toggles after a successful deal and the per-call
 * countdown, and both rebuild the adapter items from it. The latest maxBagId is saved to
 * BagLocalService on refresh and on destroy.
 */
package com.calviren.misu.bag.noble

import androidx.recyclerview.widget.GridLayoutManager
import com.calviren.frame.mvvm.view.fragmentViewBinding
import app.result.Result2
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class NobleBagFragment : BaseBagFragment(R.layout.bag_fragment_themes) {

    private val binding: BagThemeListBinding by fragmentViewBinding(BagThemeListBinding::bind)
    /**
     * Set from the most recent non-empty page; zero until one arrives.
     */
    private var maxBagId: Long = 0L
    /**
     * Zero marks the first page, so the next result replaces the content instead of appending; a
     * negative value from the server means no further pages.
     */
    private var cursor: Int = 0
    /**
     * Holds the same gift objects the grid shows; resetStatus and updateTime change them in place
     * and then rebuild the adapter items from this list.
     */
    private val list = ArrayList<BagGiftInfo>()
    override fun initViews() {
        super.initViews()
        listAdapter.register(BagGiftItem::class.java, ThemeAdapter(this))

        // Binds the empty or error placeholder row, which the span lookup below stretches across
        // both columns.
        listAdapter.register(BagListEmptyData::class.java, BagErrorEmptyViewBinder(ItemBagGiftType.NOBLE))
        val layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Gift items share a row; any other item spans the full width
                override fun getSpanSize(position: Int): Int {
                    return if (listAdapter.items.getOrNull(position) is BagGiftItem) {
                        1
                    } else {
                        2
                    }
                }
            }
        }
        binding.rvTheme.apply {
            adapter = listAdapter
            this.layoutManager = layoutManager
            // Spacing is set for the same two columns as the grid's span count.
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    DisplayUtils.dp2px(40f),
                    DisplayUtils.dp2px(40f),
                    true,
                    DisplayUtils.dp2px(60f)
                )
            )
        }
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            bagViewModel.getItemBagGiftList(ItemBagGiftType.NOBLE, cursor)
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

    private fun loadMoreData() {
        bagViewModel.getItemBagGiftList(ItemBagGiftType.NOBLE, cursor)
    }

    /**
     * Builds gift rows from the list alone, so any placeholder row is left out of the result.
     */
    private fun notifyDataSetChanged() {
        val adapterList = ArrayList<BagListState>()
        list.forEach {
            adapterList.add(BagGiftItem(it))
        }
        listAdapter.submitItems(adapterList, true)
    }

    override fun loadData() {
        super.loadData()
        bagViewModel.getItemBagGiftList(ItemBagGiftType.NOBLE, cursor)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // bubbleResult is shared across gift types, so results for any type other than NOBLE are
        // ignored here.
        bagViewModel.bubbleResult.observe(viewLifecycleOwner) {
            if (it.first != ItemBagGiftType.NOBLE) {
                return@observe
            }
            // Both indicators are stopped because the same request path serves refresh and
            // load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            when (val result = it.second) {
                is Result2.Success -> {
                    // An empty first page shows the empty view; an empty later page keeps the
                    // loaded gifts and ends paging, without changing the cursor.
                    if (result.data.bagGiftList.isEmpty()) {
                        if (cursor == 0) {
                            showListEmptyView()
                        } else {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    } else {
                        // Works on a copy so the adapter gets a new list, not its own list changed
                        // in place.
                        val currentList = listAdapter.currentList.toMutableList()
                        // A first-page result, from the initial load or a refresh, drops the old
                        // gifts from both the rows and the list before adding the new ones.
                        if (cursor == 0) {
                            currentList.clear()
                            list.clear()
                        }
                        result.data.bagGiftList.forEach {
                            currentList.add(BagGiftItem(it))
                            list.add(it)
                        }
                        listAdapter.submitItems(currentList)
                        // Advances paging only after a non-empty page; for example, nextCursor 20
                        // makes the next load-more request cursor 20.
                        cursor = result.data.nextCursor
                        maxBagId = result.data.maxBagId
                        // A negative cursor means there are no more pages
                        if (cursor < 0) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
                else -> {
                    // Any result other than Success shows the network error view, and loaded items
                    // are not cleared first.
                    showNetErrorView()
                }
            }
        }

        // Only a successful deal changes local statuses; the ids are matched against this
        // fragment's list.
        bagViewModel.dealBagGiftResult.observe(viewLifecycleOwner) { (id, bagId, result) ->
            if (result is Result2.Success) {
                resetStatus(id, bagId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the newest seen bag id once the fragment goes away.
        BagLocalService.bagNobleMaxId = maxBagId
    }

    private fun refreshData() {
        cursor = 0
        // Saves the current maxBagId before the reload replaces it.
        BagLocalService.bagNobleMaxId = maxBagId
        // Turns load-more back on, since reaching the last page or an empty page turns it off.
        binding.refreshLayout.setEnableLoadMore(true)
        bagViewModel.getItemBagGiftList(ItemBagGiftType.NOBLE, cursor)
    }

    // Toggles the matched gift (by bag id, or by gift id when no bag id is given); other active gifts become unused
    private fun resetStatus(id: Long, bagId: Long) {
        // For example, with bagId 7, a gift whose bagId is 7 and is IN_USE becomes NOT_USE, or the
        // reverse. Every other gift that is neither INIT nor EXPIRE becomes NOT_USE, so at most
        // one gift stays in use after each call.
        list.forEach {
            if ((bagId > 0 && it.bagId == bagId) || (bagId <= 0 && it.id == id)) {
                if (it.status == BagGiftStatus.ACTIVATE_IN_USE.status) {
                    it.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                } else {
                    it.status = BagGiftStatus.ACTIVATE_IN_USE.status
                }
            } else {
                if(it.status != BagGiftStatus.INIT.status && it.status != BagGiftStatus.EXPIRE.status) {
                    it.status = BagGiftStatus.ACTIVATE_NOT_USE.status
                }
            }

        }
        notifyDataSetChanged()
    }

    /**
     * Each call takes one second off every gift's effectiveSeconds, with no clamp at zero, and
     * redraws. Empty lists are skipped, so no placeholder row is replaced.
     */
    fun updateTime() {
        if (list.isEmpty()) return
        list.forEach {
            it.effectiveSeconds -= 1
        }
        notifyDataSetChanged()
    }
}
