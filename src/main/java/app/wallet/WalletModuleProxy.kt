/*
 * Wallet facade built on BaseDynamicModule. Methods that need the real module call
 * requestInstall() before delegating, while reset, release, clearData and getCurrencyAmount
 * delegate without it. A single shared instance lives in the companion object.
 */
package app.wallet

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.network.model.ApiResponse
import app.result.Result2 as Result
import app.wallet.model.ProductInfo
import app.wallet2.WalletSource
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.frame.commonui.widget.data.CommonThemeColor
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.data.SkuInfo

/**
 * Each call forwards to getService(), which yields the installed wallet module or, per
 * createService, a WalletModuleFallback.
 */
class WalletModuleProxy : BaseDynamicModule<WalletModule>(WalletModule::class), WalletModule {
    override fun getWalletViewModel(owner: ViewModelStoreOwner): WalletSource? {
        // requestInstall runs first, so the install request is issued before the delegated call.
        // What getService returns at that moment is decided by the base class.
        requestInstall()
        return getService().getWalletViewModel(owner)
    }

    override fun getCurrentKey(): String {
        requestInstall()
        return getService().getCurrentKey()
    }

    /**
     * Does not call requestInstall, so resetting never asks for the module to be installed.
     * release, clearData and getCurrencyAmount follow the same pattern.
     */
    override fun reset() {
        getService().reset()
    }

    override fun release() {
        getService().release()
    }

    /**
     * Builds a new WalletModuleFallback on each invocation; when the base class calls it is up to
     * BaseDynamicModule.
     */
    override fun createService(): WalletModule {
        return WalletModuleFallback()
    }

    override fun clearData() {
        getService().clearData()
    }

    /**
     * Reading a balance does not trigger installation. When getService yields
     * WalletModuleFallback, the result is 0 for every currency.
     */
    override fun getCurrencyAmount(currency:Currency):Long {
        return getService().getCurrencyAmount(currency)
    }

    override suspend fun checkAuthorized():Result<ApiResponse<Boolean>> {
        requestInstall()
        return getService().checkAuthorized()
    }

    override fun showWalletNotSufficientDialog(
        activity: Activity,
        manager: FragmentManager,
        themeColor: CommonThemeColor,
        action: (() -> Unit)?
    ) {
        requestInstall()
        getService().showWalletNotSufficientDialog(activity, manager, themeColor, action)
    }

    override fun applyCode(code: String) {
        requestInstall()
        getService().applyCode(code)
    }

    override suspend fun fetchRechargeList(): Result<Any> {
        requestInstall()
        return getService().fetchRechargeList()
    }

    override suspend fun startPurchase(
        activity: Activity,
        info: ProductInfo,
        orderId: String,
        isSub: Boolean
    ): Result<Any> {
        requestInstall()
        return getService().startPurchase(activity, info, orderId, isSub)
    }

    override suspend fun querySkuDetails(productIds: List<String>, isSub: Boolean): Result<List<SkuInfo>> {
        requestInstall()
        return getService().querySkuDetails(productIds, isSub)
    }

    override suspend fun createOrderId(): Result<String> {
        requestInstall()
        return getService().createOrderId()
    }

    /**
     * Module name passed to BaseDynamicModule through this override.
     */
    override fun getModuleName(): String = "wallet"

    companion object {
        /**
         * Created eagerly when the companion object is first accessed and shared by every caller
         * that uses instance.
         */
        val instance = WalletModuleProxy()
    }
}
