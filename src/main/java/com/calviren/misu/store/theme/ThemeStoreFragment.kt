/*
 * Store tab that lists theme goods in a two-column grid. Both loadData and pull-to-refresh ask the
 * shared storeViewModel for the THEME list. The observer skips results tagged with any other good
 * type, ends the refresh, and then shows the goods cards, an empty view or an error view. Each
 * onResume reports a show event for the theme page.
 */
package com.calviren.misu.store.theme

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.store.BaseStoreFragment
import com.calviren.misu.store.R
import com.calviren.misu.store.data.StoreGoodType
import store.binding.ThemeListBinding
import com.calviren.misu.store.stat.StoreStatEvent
import store.goods.ui2.GoodsCardAdapter
import store.goods.model.StoreGoodsItem
import store.goods.model.StoreListErrorEmptyData
import app.store.ui.StoreEmptyErrorAdapter
import app.result.Result2
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding

/**
 * 主题商店
 */
class ThemeStoreFragment :
    BaseStoreFragment(R.layout.store_fragment_theme_store) {

    private val binding: ThemeListBinding by viewBinding(ThemeListBinding::bind)

    override fun initViews() {
        super.initViews()

        // The list can hold two item types, goods cards and the empty or error placeholder, and
        // each is mapped to its own renderer here.
        listAdapter.register(StoreGoodsItem::class.java, GoodsCardAdapter(this))
        listAdapter.register(StoreListErrorEmptyData::class.java, StoreEmptyErrorAdapter())

        val gridLayoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        // A goods card takes one of the two spans, while anything else, including a position
        // beyond the list end (getOrNull gives null), takes the full row; for example [good, good,
        // placeholder] puts the two goods side by side and the placeholder on its own row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (listAdapter.currentItems().getOrNull(position)) {
                    is StoreGoodsItem -> 1
                    else -> 2
                }
            }
        }
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = gridLayoutManager
            // The gaps are converted from dp to pixels, so they keep the same physical size on
            // screens of any density.
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    DisplayUtils.dpToPx(8f),
                    DisplayUtils.dpToPx(8f),
                    true,
                    DisplayUtils.dpToPx(40f)
                )
            )
        }

        // Load-more is turned off because the whole list arrives in one request, and a refresh
        // asks for that same list again.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            storeViewModel.getStoreGoodList(StoreGoodType.THEME)
        }
    }

    override fun loadData() {
        super.loadData()
        storeViewModel.getStoreGoodList(type = StoreGoodType.THEME)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        storeViewModel.getStoreGoodList().observe(viewLifecycleOwner) {
            // The check runs before finishRefresh, so a result for another tab neither ends this
            // tab's refresh spinner nor replaces its list.
            if (it.first != StoreGoodType.THEME)
                return@observe
            binding.refreshLayout.finishRefresh()
            when (val res = it.second) {
                is Result2.Success -> {
                    // Null and empty data both show the empty view, and the !! below relies on
                    // this check.
                    if (res.data.isNullOrEmpty()) {
                        showListEmptyView()
                    } else {
                        listAdapter.submitItems(res.data!!.map {
                            StoreGoodsItem(it)
                        }, true)
                    }
                }
                else -> {
                    // Every result that is not Success shows the error view.
                    showNetErrorView()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StoreStatEvent(CommonEventValue.Action.SHOW).apply {
            pageLabel.withValue(StoreStatEvent.Page.THEME)
        }.report()
    }
}
