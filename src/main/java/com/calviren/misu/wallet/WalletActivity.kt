/*
 * Hosts the wallet's coin and diamond tab pages and checks a PayerMax order passed in by the
 * "orderId" intent extra. The first launch (initListener) and a new intent (handleNewIntent) both
 * go through loadOrder, which queries the order while a progress dialog is shown. A non-success
 * result schedules retryOrFinish five seconds later. That loop keeps re-querying until a success,
 * the retry limit or a closed progress dialog ends it. A success reports a statistics event and
 * shows a tip dialog that closes itself after two seconds.
 */
package com.calviren.misu.wallet

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.stat.manager.serveReportManager
import com.calviren.misu.wallet.coin.CoinFragment
import com.calviren.misu.wallet.diamond.DiamondFragment
import com.calviren.misu.wallet.stat.PayStatEvent
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import app.frame.ui.helper.ActivityInitHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import app.resource.ResourceUtils
import com.calviren.frame.commonui.recycler.RecyclerViewUtils
import app.route.Router
import app.result.Result2
import app.ui.adapter.ActivityTitleAdapter
import app.wallet.model.PayUtils
import app.wallet.model.PayerMaxOrderStatus
import app.wallet2.WalletViewModelFactory
import wallet.binding.WalletActivityBinding

class WalletActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WalletActivityBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    private lateinit var walletPageAdapter: WalletPageAdapter
    /**
     * The order currently being checked; it is set only by loadOrder and read by retryOrFinish.
     */
    private var orderId: String? = null
    /**
     * Counts the re-queries made by retryOrFinish for the current order; loadOrder resets it to 0.
     */
    private var retryCount = 0

    override fun handleNewIntent(intent: Intent?) {
        super.handleNewIntent(intent)
        // The old orderId is removed first so that a new intent without one clears it. Otherwise
        // putExtras would keep the previous order, and loadOrder would query it again.
        this.intent.removeExtra("orderId")
        intent?.extras?.also {
            this.intent.putExtras(it)
        }
        loadOrder()
    }

    override fun initViewModel() {
        ActivityInitHelper.setup(this)
        setContentView(binding.root)
        walletPageAdapter = WalletPageAdapter()
        binding.walletPager.adapter = walletPageAdapter
        // Pager state is not restored automatically
        binding.walletPager.setSaveEnabled(false)
        val firstChild = binding.walletPager.getChildAt(0)
        if (firstChild is RecyclerView) {
            RecyclerViewUtils.setup(firstChild)
        }

        binding.commonTabLayout.setupWithDataAdapter(binding.walletPager, walletPageAdapter, 0)
        binding.backClickArea.setOnClickListener(::onBackClick)
        binding.historyIcon.setOnClickListener(::onOrderHistoryClick)
    }

    override fun initListener() {
        super.initListener()
        loadOrder()

        serveReportManager.report()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending retry so that retryOrFinish cannot run after destruction; the
        // two-second tip dismissal posted on binding.root is not removed here.
        cancelDismissTask()
    }

    private fun cancelDismissTask() {
        removeCallback(dismissRunnable)
    }

    private fun scheduleDismiss() {
        // Both the first query and every retry come here on failure, each waiting 5000 ms before
        // retryOrFinish runs.
        postDelayedOnUiThread(dismissRunnable, 5000)
    }

    /**
     * Created once with the activity, so removeCallback matches the same instance that
     * postDelayedOnUiThread posted.
     */
    private val dismissRunnable = Runnable {
        retryOrFinish()
    }

    private fun loadOrder() {
        orderId = intent.getStringExtra("orderId")
        // Resetting and cancelling before the query gives a new order a full retry budget and no
        // leftover timer from a previous order.
        retryCount = 0
        cancelDismissTask()
        // Without an orderId, nothing is queried and no progress dialog is shown.
        orderId?.let { orderId ->
            showProgressDialog()
            viewModel.queryPayerMaxOrder(orderId).observe(this) { result ->
                if (result is Result2.Success) {
                    dismissProgressDialog()
                    cancelDismissTask()
                    viewModel.markFirstPay()
                    showResultDialog(result.data)
                } else {
                    scheduleDismiss()
                }
            }
        }
    }

    private fun retryOrFinish() {
        orderId?.let { orderId ->
            if (retryCount < 5 && isProgressDialogShowing()) {
                retryCount++
                viewModel.queryPayerMaxOrder(orderId).observe(this) { result ->
                    if (result is Result2.Success) {
                        dismissProgressDialog()
                        cancelDismissTask()
                        showResultDialog(result.data)
                    } else {
                        scheduleDismiss()
                    }
                }
            } else {
                // Giving up resets the counter, hides the progress dialog and clears any timer,
                // with no result dialog shown.
                retryCount = 0
                dismissProgressDialog()
                cancelDismissTask()
            }
        }
    }

    // region dialog
    private fun showResultDialog(result: PayerMaxOrderStatus) {
        // The status is compared as a string: "1" is success, "2" failure and "0" pending. Any
        // other value gets no statistics result and the plain failure message.
        val status = result.status.toString()
        val type = PayUtils.toPayType(result.paymentType)
        PayUtils.extractProductId(result.orderId)
        PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.set(PayStatEvent.Btn.RECHARGE)
            this.type.set(type)
            amount.set(result.payAmount)
            currency.set(result.payCurrency)
            this.result.set(
                when (status) {
                    "1" -> CommonEventValue.Result.SUCCESS
                    "2" -> CommonEventValue.Result.FAILED
                    else -> null
                }
            )
        }.report()
        val msg = when (status) {
            "1" -> ResourceUtils.getString(R.string.wallet_buy_success)
            "2" -> {
                // A non-empty errorCode is inserted into the failure message; a null or empty one
                // falls back to the plain failure text.
                val errCode = result.errorCode
                if (errCode.isNullOrEmpty())
                    ResourceUtils.getString(R.string.wallet_buy_fail)
                else
                    ResourceUtils.getString(R.string.wallet_buy_fail_with_reason, errCode)
            }
            "0" -> ResourceUtils.getString(R.string.wallet_buy_pending)
            else -> ResourceUtils.getString(R.string.wallet_buy_fail)
        }
        val dialog = QMUITipDialog.Builder(this)
            .setIconType(0)
            .setTipWord(msg)
            .create()
        dialog.show()
        // The tip closes itself after 2000 ms through a delayed post on the root view.
        binding.root.postDelayed({ dismissDialog(dialog) }, 2000)
    }

    // 定时关闭dialog
    private fun dismissDialog(dialog: QMUITipDialog?) {
        dialog?.dismiss()
    }

    //endregion

    // region ui event handler

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onOrderHistoryClick(view: View) {
        Router
            .instance
            .buildRequest(this, "/order_history")
            .navigate()
    }

    //endregion

    inner class WalletPageAdapter : ActivityTitleAdapter(this@WalletActivity) {
        override fun getPageTitle(position: Int): String {
            // Position 0 is the coin page. Any other position is the diamond page, which in
            // practice means only 1, since getItemCount returns 2.
            return if (position == 0)
                ResourceUtils.getString(R.string.wallet_coin)
            else ResourceUtils.getString(R.string.wallet_diamond)
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) CoinFragment() else DiamondFragment()
        }

        override fun getItemCount(): Int = 2
    }
}
