/*
 * Lists avatar frame goods in a two-column grid with pull-to-refresh, and reports a page-show
 * statistic on every resume. Both loadData and a pull refresh request the FRAME list from
 * storeViewModel. The observer ignores results for other goods types and ends the refresh. It then
 * turns a success into goods items or an empty view, and any non-success into a network error
 * view.
 */
package com.calviren.misu.store.frame

import androidx.recyclerview.widget.GridLayoutManager
import com.calviren.frame.statistics.CommonEventValue.Action
import com.calviren.misu.store.BaseStoreFragment
import com.calviren.misu.store.R
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.stat.StoreStatEvent
import app.result.Result2
import app.store.ui.StoreEmptyErrorAdapter
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding
import store.binding.FrameListBinding
import store.goods.model.StoreGoodsItem
import store.goods.model.StoreListErrorEmptyData
import store.goods.ui.StoreGoodsAdapter

/**
 * 头像框商品fragment
 */
class FrameStoreFragment : BaseStoreFragment(R.layout.store_fragment_frame_store) {

    private val binding: FrameListBinding by viewBinding(FrameListBinding::bind)

    override fun initViews() {
        super.initViews()
        listAdapter.register(StoreGoodsItem::class.java, StoreGoodsAdapter(this))
        listAdapter.register(StoreListErrorEmptyData::class.java, StoreEmptyErrorAdapter())
        val layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        // Goods items take one of the two spans. Empty or error rows take the whole row, and so
        // does any position past the current items, because elementAtOrNull returns null there.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = listAdapter.currentItems().elementAtOrNull(position)
                return if (item is StoreGoodsItem) {
                    1
                } else {
                    2
                }
            }
        }
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2, DisplayUtils.dp2px(8F),
                DisplayUtils.dp2px(8F), true, DisplayUtils.dp2px(40F)
            )
        )

        // 不需要添加到底部
        binding.refreshLayout.setEnableLoadMore(false)

        binding.refreshLayout.setOnRefreshListener {
            storeViewModel.getStoreGoodList(StoreGoodType.FRAME)
        }
    }

    override fun loadData() {
        super.loadData()
        storeViewModel.getStoreGoodList(StoreGoodType.FRAME)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        storeViewModel.getStoreGoodList().observe(viewLifecycleOwner) {
            // Each list result pairs a goods type with a result, so results for other types are
            // skipped before the refresh is finished.
            if (it.first != StoreGoodType.FRAME) return@observe
            binding.refreshLayout.finishRefresh()

            val result = it.second

            if (result is Result2.Success) {
                // A success with null or no data shows the empty view instead of submitting an
                // empty list.
                if (result.data.isNullOrEmpty()) {
                    showListEmptyView()
                } else {
                    val temp = ArrayList<StoreGoodsItem>().apply {
                        result.data.forEach { info ->
                            add(StoreGoodsItem(info))
                        }
                    }
                    listAdapter.submitItems(temp, true)
                }
            } else {
                showNetErrorView()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reported on each resume, so returning to the page counts as another show.
        StoreStatEvent(Action.SHOW).run {
            pageLabel.setValue(StoreStatEvent.Page.FRAME)
            report()
        }
    }

}
