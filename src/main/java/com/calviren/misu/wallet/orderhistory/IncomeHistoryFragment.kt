/*
 * Shows diamond income records as a vertical list, or a single placeholder row when the list is
 * empty or the request fails. initViews registers the row delegates and wires pull-to-refresh.
 * loadData and each refresh ask WalletViewModel for the records, and the observer turns each
 * result into adapter items. Each update replaces every item and then calls a full
 * notifyDataSetChanged.
 */
package com.calviren.misu.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.mvvm.view.fragmentViewBindings
import app.result.Result2 as Result
import app.result.lazyNone
import app.ui.decoration.VerticalSpacingItemDecoration
import app.util.DisplayUtils
import app.wallet.adapter.GiftRecordDelegate
import app.wallet.adapter.OrderHistoryErrorDelegate
import app.wallet2.WalletViewModelFactory
import app.wallet.model.IncomeHistoryListItemData
import app.wallet.model.OrderHistoryListErrorEmptyData
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.wallet.R
import com.calviren.misu.wallet.data.OrderHistoryListErrorEmptyType
import wallet.binding.IncomeListBinding
import com.calviren.misu.wallet.viewmodel.WalletViewModel

class IncomeHistoryFragment : BaseFragment(R.layout.wallet_fragment_income_history) {

    private val binding by fragmentViewBindings(IncomeListBinding::bind)
    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }
    private val listAdapter by lazyNone {  MultiTypeAdapter() }

    override fun initViews() {
        super.initViews()
        // Both item types must be registered before items are set, because MultiTypeAdapter picks
        // a delegate by the item's class.
        listAdapter.register(IncomeHistoryListItemData::class.java, GiftRecordDelegate())
        listAdapter.register(OrderHistoryListErrorEmptyData::class.java, OrderHistoryErrorDelegate())
        // The list setup runs only while an activity is attached, and that activity serves as the
        // layout manager's context.
        activity?.let { cm ->
            binding.rvIncome.adapter = listAdapter
            binding.rvIncome.layoutManager = LinearLayoutManager(cm)
            binding.rvIncome.addItemDecoration(
                VerticalSpacingItemDecoration(
                    DisplayUtils.dp2Px(8f),
                    DisplayUtils.dp2Px(40f)
                )
            )
        }
        // Load-more is off, so each refresh reloads the whole list instead of paging.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.getDiamondRecordList()
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getDiamondRecordList()
    }

    private fun showNetErrorView() {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyData(OrderHistoryListErrorEmptyType.NetError))
        listAdapter.notifyDataSetChanged()
    }

    private fun showListEmptyView() {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyData(OrderHistoryListErrorEmptyType.ListEmpty))
        listAdapter.notifyDataSetChanged()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is bound to the view lifecycle. It stops the refresh indicator first, so
        // the indicator ends on success and on failure alike.
        walletViewModel.diamondRecordsLiveData.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            if (result is Result.Success) {
                val data = result.data
                // A null list and an empty list both show the ListEmpty row.
                if (data.isNullOrEmpty()) {
                    showListEmptyView()
                } else {
                    val list = arrayListOf<IncomeHistoryListItemData>()
                    for (item in data) {
                        // Each record is a triple whose three parts become the item's three
                        // constructor arguments, in order.
                        list.add(IncomeHistoryListItemData(item.first, item.second, item.third))
                    }
                    listAdapter.items = list
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                // Any result other than Success shows the NetError row, not only network failures.
                showNetErrorView()
            }
        }
    }
}
