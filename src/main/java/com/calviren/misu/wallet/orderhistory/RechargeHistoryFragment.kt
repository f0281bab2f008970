/*
 * Shows recharge records as a vertical list, or one placeholder row when there are no records or
 * the request fails. initViews registers the delegates and pull-to-refresh. loadData and each
 * refresh call getRechargeRecordList, and the rechargeRecordsLiveData observer rebuilds the
 * adapter's items from each result. The adapter holds either record rows or a single placeholder
 * row, never both at once.
 */
package com.calviren.misu.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.mvvm.view.fragmentViewBindings
import app.result.Result2 as Result
import app.result.lazyNone
import app.ui.decoration.VerticalSpacingItemDecoration
import app.util.DisplayUtils
import app.wallet.adapter.OrderHistoryErrorDelegate
import app.wallet.adapter.PayRecordDelegate
import app.wallet2.WalletViewModelFactory
import app.wallet.model.OrderHistoryListErrorEmptyData
import app.wallet.model.PayRecordItem
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.wallet.R
import com.calviren.misu.wallet.data.OrderHistoryListErrorEmptyType
import wallet.binding.RechargeListBinding
import com.calviren.misu.wallet.viewmodel.WalletViewModel

class RechargeHistoryFragment : BaseFragment(R.layout.wallet_fragment_recharge_history) {

    private val binding by fragmentViewBindings(RechargeListBinding::bind)
    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }
    private val listAdapter by lazyNone {  MultiTypeAdapter() }

    override fun initViews() {
        super.initViews()
        // Registration maps each item class to its delegate, so it must happen before any items
        // reach the adapter.
        listAdapter.register(PayRecordItem::class.java, PayRecordDelegate())
        listAdapter.register(OrderHistoryListErrorEmptyData::class.java, OrderHistoryErrorDelegate())
        // Without an attached activity, the list gets no adapter, layout manager or spacing.
        activity?.let { cm ->
            binding.rvRecharge.adapter = listAdapter
            binding.rvRecharge.layoutManager = LinearLayoutManager(cm)
            binding.rvRecharge.addItemDecoration(
                VerticalSpacingItemDecoration(
                    DisplayUtils.dp2Px(8f),
                    DisplayUtils.dp2Px(40f)
                )
            )
        }
        binding.refreshLayout.setEnableLoadMore(false)
        // A pull re-requests the full list. Load-more is disabled, so there is no paging.
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.getRechargeRecordList()
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getRechargeRecordList()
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
        walletViewModel.rechargeRecordsLiveData.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            if (result is Result.Success) {
                val data = result.data
                // Null and empty data both produce the ListEmpty row.
                if (data.isNullOrEmpty()) {
                    showListEmptyView()
                } else {
                    val list = arrayListOf<PayRecordItem>()
                    for (item in data) {
                        // Each record is wrapped unchanged in a PayRecordItem.
                        list.add(PayRecordItem(item))
                    }
                    listAdapter.items = list
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                // Any result that is not Success, whatever its cause, is shown as the NetError
                // row.
                showNetErrorView()
            }
        }
    }
}
