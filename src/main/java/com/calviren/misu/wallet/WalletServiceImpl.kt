/*
 * Implements the WalletModule contract as a thin delegating layer that keeps no state of its own.
 * Balance, refresh, clear and first-pay queries go to walletManager, while purchase, SKU,
 * verification and pending-purchase work goes to payManager. A single stored value,
 * lastPayChannelCountry in WalletLocalService, is read by getCurrentKey and written by applyCode.
 * The only UI is a dialog that offers the recharge page when coins run short.
 */
package com.calviren.misu.wallet

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.network.model.ApiResponse
import app.result.Result2
import app.wallet.WalletModule
import app.wallet.model.ProductInfo
import app.wallet2.WalletSource
import app.wallet2.WalletViewModelFactory
import app.web.bridge.nav.PayNavigation
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.commonui.widget.data.CommonThemeColor
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.data.SkuInfo
import com.calviren.misu.wallet.datasource.local.WalletLocalService
import com.calviren.misu.wallet.manager.walletManager
import com.calviren.misu.wallet.pay.payManager
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import app.pay.PayConfig
import app.resource.ResourceUtils

class WalletServiceImpl : WalletModule {
    /**
     * The ViewModel is scoped to the given owner, so repeated calls with the same owner return the
     * same WalletViewModel instance instead of building a new one.
     */
    override fun getWalletViewModel(owner: ViewModelStoreOwner): WalletSource {
        return ViewModelProvider(
            owner, WalletViewModelFactory()
        )[WalletViewModel::class.java]
    }

    override fun getCurrentKey(): String {
        return WalletLocalService.lastPayChannelCountry
    }

    override fun reset() {
        walletManager.refresh()
    }

    /**
     * Completes the unfinished one-time purchases first, then the subscriptions.
     */
    override fun release() {
        payManager.queryAndHandleUnDealPurchases()
        releasePayCache()
    }

    override fun clearData() {
        walletManager.clear()
    }

    /**
     * Because it is public, it can also be called on its own to handle only pending subscription
     * purchases, without the one-time pass that release runs first.
     */
    fun releasePayCache() {
        payManager.queryAndHandleUnDealSubPurchases()
    }

    override fun getService(): WalletModule {
        return this
    }

    override fun getCurrencyAmount(currency: Currency): Long {
        return walletManager.getBalance(currency)
    }

    /**
     * The result is passed through unchanged from walletManager.isFirstPay, so the Boolean carries
     * that call's meaning.
     */
    override suspend fun checkAuthorized(): Result2<ApiResponse<Boolean>> {
        return walletManager.isFirstPay()
    }

    override fun showWalletNotSufficientDialog(
        activity: Activity,
        fragmentManager: FragmentManager,
        themeColor: CommonThemeColor,
        onCancel: (() -> Unit)?
    ) {
        CommonDialog.Builder()
            .setMessage(
                ResourceUtils.getString(
                    R.string.wallet_gold_coin_not_enough_dialog_msg
                )
            )
            .setPositiveText(ResourceUtils.getString(R.string.wallet_recharge_btn_text))
            .setOnPositive {
                // Opens the recharge page
                PayNavigation.openRecharge(activity, PayConfig.rechargeTarget())
            }
            .setOnNegative {
                // onCancel is optional; when it is null, the negative button still closes the
                // dialog because setDismissAfterClick(true) applies to both buttons.
                onCancel?.invoke()
            }
            .setDismissAfterClick(true)
            .setBackgroundThemeColor(themeColor.value)
            .build()
            .show(fragmentManager)
    }

    override fun applyCode(code: String) {
        // Overwrites the value that getCurrentKey returns, with no checks on the code.
        WalletLocalService.lastPayChannelCountry = code
    }

    override suspend fun fetchRechargeList(): Result2<Any> {
        return payManager.verifyPurchases()
    }

    override suspend fun startPurchase(
        activity: Activity,
        productInfo: ProductInfo,
        orderId: String,
        isSub: Boolean
    ): Result2<Any> {
        return payManager.buyProduct(activity, productInfo, orderId, isSub)
    }

    override suspend fun querySkuDetails(
        productIds: List<String>,
        isSub: Boolean
    ): Result2<List<SkuInfo>> {
        return payManager.queryGoogleSkus(productIds, isSub)
    }

    override suspend fun createOrderId(): Result2<String> {
        // The String result is taken directly from payManager.queryLowestRechargeMoney.
        return payManager.queryLowestRechargeMoney()
    }
}
