/*
 * Shows the store's car goods in a two-column grid with pull-to-refresh, using the list adapter
 * and view model inherited from BaseStoreFragment. initViews sets up the adapters, grid and
 * refresh listener, while loadData and each refresh ask the view model for the CAR list. The
 * observer filters the result by goods type, ends the refresh, and then either fills the list or
 * shows the empty or error view. Each resume reports a show event for the vehicle page.
 */
package com.calviren.misu.store.card

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.result.Result2
import com.calviren.frame.mvvm.view.viewBinding
import app.util.DisplayUtils
import app.ui.decoration.GridSpacingItemDecoration
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.store.BaseStoreFragment
import com.calviren.misu.store.R
import app.store.car.CarAdapter
import com.calviren.misu.store.data.StoreGoodType
import store.binding.CarListBinding
import store.goods.model.StoreGoodsItem
import store.goods.model.StoreListErrorEmptyData
import com.calviren.misu.store.stat.StoreStatEvent
import app.store.ui.StoreEmptyErrorAdapter

class CarStoreFragment : BaseStoreFragment(R.layout.store_fragment_car_store) {

    private val binding by viewBinding(CarListBinding::bind)

    override fun initViews() {
        super.initViews()

        listAdapter.register(
            StoreGoodsItem::class.java,
            CarAdapter(this)
        )
        listAdapter.register(
            StoreListErrorEmptyData::class.java,
            StoreEmptyErrorAdapter()
        )

        val layoutManger = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        layoutManger.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Goods cells take one of the two spans, so two fit in a row. Any other item, such
                // as the empty or error row, takes the whole width, and so does a position past
                // the list, where getOrNull gives null.
                return if (listAdapter.currentItems().getOrNull(position) is StoreGoodsItem) {
                    1
                } else {
                    2
                }
            }

        }

        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = layoutManger
            addItemDecoration(
                GridSpacingItemDecoration(2,
                DisplayUtils.dpToPx(8f), DisplayUtils.dpToPx(8f),
                    true
                , DisplayUtils.dpToPx(40f)))
        }

        binding.refreshLayout.apply {
            // Load more is off, so pulling to refresh is the only way to reload.
            setEnableLoadMore(false)

            setOnRefreshListener {
                storeViewModel.getStoreGoodList(
                    StoreGoodType.CAR)
            }
        }
    }

    override fun loadData() {
        super.loadData()

        storeViewModel.getStoreGoodList(
            StoreGoodType.CAR)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The result pairs a goods type with the network result. Results for any type but CAR are
        // dropped here, before the refresh is finished.
        storeViewModel.getStoreGoodList().observe(viewLifecycleOwner) { result ->
            if (result.first != StoreGoodType.CAR) {
                return@observe
            }

            binding.refreshLayout.finishRefresh()

            when (val netResult = result.second) {
                is Result2.Success -> {
                    // Null or empty data shows the empty view and leaves the current items as they
                    // are.
                    if (netResult.data.isNullOrEmpty()) {
                        showListEmptyView()
                        return@observe
                    }

                    listAdapter.submitItems(netResult.data.map {
                        StoreGoodsItem(it)
                    }, true)
                }
                else -> showNetErrorView()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        StoreStatEvent(action = CommonEventValue.Action.SHOW).apply {
            pageLabel.setValue(StoreStatEvent.Page.VEHICLE)
        }.report()
    }
}
