/*
 * Shows the Google Play recharge list and starts purchases from it. initViewModel inflates the
 * layout and registers a product-row delegate and an error/empty-row delegate on one multi-type
 * adapter. observeGooglePay sets up the Google pay channel and, on success, asks the view model
 * for the recharge list. That list arrives through productsLiveData, which initObserver turns into
 * adapter items. A product click reports a statistics event, shows a progress dialog and starts
 * the purchase.
 */
package com.calviren.misu.wallet

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.lazyNone
import app.result.Result2
import app.log.Logger2 as Logger
import app.wallet.adapter.RechargeErrorDelegate
import app.wallet.adapter.RechargeProductDelegate
import app.wallet.model.ProductInfo
import app.wallet.model.RechargeListErrorEmptyData
import app.wallet.model.RechargeListItem
import app.wallet.model.RechargeProductItem
import app.wallet.ui.diff.WalletItemCallback
import app.wallet2.WalletViewModelFactory
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.wallet.data.PayChannel
import com.calviren.misu.wallet.data.ProductType
import com.calviren.misu.wallet.data.RechargeListEmptyError
import com.calviren.misu.wallet.data.RechargeListErrorEmptyType
import com.calviren.misu.wallet.stat.PayStatEvent
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import app.frame.ui.helper.ActivityInitHelper
import wallet.binding.GoogleWalletBinding

//Region: Google Activity
class GoogleWalletActivity : BaseActivity(), RechargeProductDelegate.RechargeClickListener {

    /**
     * Inflated on first access in initViewModel, before setContentView; the unsynchronized lazy
     * relies on access from a single thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        GoogleWalletBinding.inflate(layoutInflater)
    }

    private val listAdapter by lazyNone { MultiTypeListAdapter(WalletItemCallback()) }

    private val viewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    override fun initViewModel() {
        ActivityInitHelper.setup(this)
        setContentView(binding.root)

        // Each item class maps to its own delegate, so product rows and error/empty rows render
        // differently; registration happens before the adapter is attached below.
        listAdapter.register(RechargeProductItem::class.java, RechargeProductDelegate(this))
        listAdapter.register(RechargeListErrorEmptyData::class.java, RechargeErrorDelegate())
        binding.rvRechargeList.adapter = listAdapter
        binding.rvRechargeList.layoutManager = LinearLayoutManager(this)
    }

    override fun initListener() {
        super.initListener()
        observeGooglePay()
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.productsLiveData.observe(this) { result ->
            Logger.d("tag_wallet", "getRechargeList:$result")
            // Each emission builds a fresh list that replaces the adapter contents through
            // setItems.
            val list = mutableListOf<RechargeListItem>()
            when (result) {
                is Result2.Success -> {
                    result.data.forEach {
                        // Only products whose productType equals the Coin type become rows. If
                        // none match, the adapter gets an empty list; only a
                        // RechargeListEmptyError failure produces the empty-state row.
                        if (it.productType == ProductType.Coin.type) {
                            list.add(RechargeProductItem(it))
                        }
                    }
                    listAdapter.setItems(list)
                }
                is Result2.Failure -> {
                    if (result.error is RechargeListEmptyError) {
                        showEmptyList()
                    } else {
                        showNetError()
                    }
                }
                else -> {
                    // Any result state other than Success or Failure is also shown as a network
                    // error.
                    showNetError()
                }
            }
        }
    }

    override fun onRechargeClick(productInfo: ProductInfo) {
        // 点击商品（充值按钮）
        PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.set(PayStatEvent.Btn.RECHARGE)
            type.set(PayStatEvent.Type.GOOGLE)
            amount.set(productInfo.coin)
            currency.set(productInfo.priceCurrencyCode)
        }.report()
        showProgressDialog()
        // The progress dialog is dismissed on the first emitted result, whatever its outcome; the
        // purchase result is not inspected here.
        viewModel.buyProduct(this, productInfo).observe(this) { result ->
            dismissProgressDialog()
        }
    }

    private fun observeGooglePay() {
        // The recharge list is requested only after channel setup succeeds, so productsLiveData
        // stays silent until then.
        viewModel.setupPayChannel(PayChannel.Google).observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    viewModel.getRechargeList(PayChannel.Google)
                }
                is Result2.Failure -> {
                    // Server code 1002 shows the not-installed row and 1001 the network-error row.
                    // Any other code, and any state that is neither Success nor Failure, leaves
                    // the list unchanged.
                    when (result.error.serverCode) {
                        1002 -> {
                            showGoogleNotInstalled()
                        }
                        1001 -> {
                            showNetError()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each show helper replaces the whole list with one RechargeListErrorEmptyData row, whose type
     * selects what RechargeErrorDelegate renders.
     */
    private fun showEmptyList() {
        listAdapter.setItems(listOf(RechargeListErrorEmptyData(RechargeListErrorEmptyType.RechargeListEmpty)))
    }

    private fun showNetError() {
        listAdapter.setItems(listOf(RechargeListErrorEmptyData(RechargeListErrorEmptyType.NetError)))
    }

    private fun showGoogleNotInstalled() {
        listAdapter.setItems(listOf(RechargeListErrorEmptyData(RechargeListErrorEmptyType.GoogleNoInstall)))
    }
}
//end Google Activity
