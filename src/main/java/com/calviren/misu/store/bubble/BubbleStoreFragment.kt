/*
 * Lists text-bubble goods in a two-column grid. The first load and pull-to-refresh both ask the
 * shared storeViewModel for the TEXT_BUBBLE list. The observer skips results tagged with any other
 * goods type and stops the refresh spinner. It then shows the goods, an empty view or a network
 * error view. Each resume reports a page-show event for the bubble page.
 */
package com.calviren.misu.store.bubble

import androidx.recyclerview.widget.GridLayoutManager
import app.store.bubble.BubbleAdapter
import app.store.ui.StoreEmptyErrorAdapter
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import app.result.Result2
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.store.BaseStoreFragment
import com.calviren.misu.store.R
import com.calviren.misu.store.data.StoreGoodType
import store.binding.StoreBubbleListBinding
import com.calviren.misu.store.stat.StoreStatEvent
import com.calviren.frame.mvvm.view.viewBinding
import store.goods.model.StoreGoodsItem
import store.goods.model.StoreListErrorEmptyData

class BubbleStoreFragment : BaseStoreFragment(R.layout.store_fragment_bubble_store) {
    private val binding: StoreBubbleListBinding by viewBinding(StoreBubbleListBinding::bind)

    override fun initViews() {
        super.initViews()
        //气泡列表
        listAdapter.register(StoreGoodsItem::class.java, BubbleAdapter(this))
        listAdapter.register(StoreListErrorEmptyData::class.java, StoreEmptyErrorAdapter())
        val layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        // Goods cells take 1 of the 2 spans, so two fit on a row. Any other item fills the whole
        // row, as does a position with no item, since getOrNull returns null there.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (listAdapter.currentItems().getOrNull(position)) {
                    is StoreGoodsItem -> 1
                    else -> 2
                }
            }
        }
        binding.rvBubble.run {
            adapter = listAdapter
            this.layoutManager = layoutManager
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    DisplayUtils.dp2px(8F),
                    DisplayUtils.dp2px(8F),
                    true,
                    DisplayUtils.dp2px(40F)
                )
            )
        }
        // Load-more is turned off, so only pull-to-refresh reloads, using the same request as
        // loadData.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            // 刷新时重新拉取列表
            storeViewModel.getStoreGoodList(StoreGoodType.TEXT_BUBBLE)
        }
    }

    override fun loadData() {
        super.loadData()
        storeViewModel.getStoreGoodList(StoreGoodType.TEXT_BUBBLE)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        storeViewModel.getStoreGoodList().observe(viewLifecycleOwner) {
            val type = it.first
            // Results for any other goods type return here without touching this list or the
            // refresh state.
            if (type != StoreGoodType.TEXT_BUBBLE) {
                return@observe
            }

            // Called before the result is checked so the spinner stops on failure as well as on
            // success.
            binding.refreshLayout.finishRefresh()
            val result = it.second
            // Anything other than Success falls through to the network error view.
            when (result) {
                is Result2.Success -> {
                    val data = result.data
                    if (data.isEmpty()) {
                        showListEmptyView()
                    } else {
                        // Each goods info is wrapped in a StoreGoodsItem so that the BubbleAdapter
                        // and the one-span rule above apply to it.
                        val listData = mutableListOf<StoreGoodsItem>().apply {
                            data.forEach { goodsInfo ->
                                add(StoreGoodsItem(goodsInfo))
                            }
                        }
                        listAdapter.submitItems(listData, true)
                    }
                }
                else -> showNetErrorView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val event = StoreStatEvent(CommonEventValue.Action.SHOW)
        event.pageLabel.setValue(StoreStatEvent.Page.BUBBLE)
        event.report()
    }
}
