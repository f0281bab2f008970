/*
 * No-op wallet implementation. Plain queries return null, an empty key or zero, and void methods
 * do nothing. Every suspend method returns a Failure carrying AABModuleNotInitError, so callers
 * receive an error value instead of a crash or missing data.
 */
package app.wallet

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.network.model.ApiResponse
import app.result.Result2 as Result
import app.wallet.model.ProductInfo
import app.wallet2.WalletSource
import com.calviren.frame.aab.constant.AABModuleNotInitError
import com.calviren.frame.commonui.widget.data.CommonThemeColor
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.data.SkuInfo

internal class WalletModuleFallback : WalletModule {
    override fun getWalletViewModel(owner: ViewModelStoreOwner): WalletSource? {
        return null
    }

    override fun getCurrentKey(): String {
        return ""
    }

    override fun reset() {
    }

    override fun release(){
    }

    override fun clearData() {
    }

    /**
     * Reports 0 for every currency, so any balance check against this implementation sees nothing
     * available.
     */
    override fun getCurrencyAmount(currency:Currency): Long  = 0L

    override suspend fun checkAuthorized():Result<ApiResponse<Boolean>> {
        return Result.Failure(AABModuleNotInitError())
    }

    /**
     * No dialog is shown and action is never invoked, so callers waiting on that callback get no
     * notification.
     */
    override fun showWalletNotSufficientDialog(
        activity: Activity,
        manager: FragmentManager,
        themeColor: CommonThemeColor,
        action: (() -> Unit)?
    ) {
    }

    override fun applyCode(code: String) {
    }

    override suspend fun fetchRechargeList(): Result<Any> {
        return Result.Failure(AABModuleNotInitError())
    }

    override suspend fun startPurchase(
        activity: Activity,
        info: ProductInfo,
        orderId: String,
        isSub: Boolean
    ): Result<Any> {
        return Result.Failure(AABModuleNotInitError())
    }

    override suspend fun querySkuDetails(productIds: List<String>, isSub: Boolean): Result<List<SkuInfo>> {
        return Result.Failure(AABModuleNotInitError())
    }

    override suspend fun createOrderId(): Result<String> {
        return Result.Failure(AABModuleNotInitError())
    }

    /**
     * Returns null rather than itself, so no further service can be reached through this object.
     */
    override fun getService(): WalletModule? = null
}
