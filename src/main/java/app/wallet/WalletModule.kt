/*
 * Public contract of the wallet module. It covers view model access, balance lookup,
 * authorization, recharge listing, purchases, SKU queries and order creation. Suspend methods
 * return Result, so failures arrive as values rather than exceptions.
 */
package app.wallet

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseModule
import app.network.model.ApiResponse
import app.result.Result2 as Result
import app.wallet.model.ProductInfo
import app.wallet2.WalletSource
import com.calviren.frame.commonui.widget.data.CommonThemeColor
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.data.SkuInfo

interface WalletModule : BaseModule<WalletModule> {
    /**
     * The return type is nullable, so an implementation may provide no view model and callers must
     * handle null.
     */
    fun getWalletViewModel(owner: ViewModelStoreOwner): WalletSource?

    fun getCurrentKey():String

    fun reset()

    fun release()

    fun clearData()

    fun getCurrencyAmount(currency: Currency):Long

    suspend fun checkAuthorized():Result<ApiResponse<Boolean>>

    /**
     * themeColor defaults to WHITE and action to null, so callers may pass only the activity and
     * fragment manager.
     */
    fun showWalletNotSufficientDialog(
        activity:Activity,
        manager:FragmentManager,
        themeColor: CommonThemeColor = CommonThemeColor.WHITE,
        action:(()->Unit)?=null
    )


    fun applyCode(code: String)

    suspend fun fetchRechargeList(): Result<Any>

    suspend fun startPurchase(
        activity: Activity,
        info: ProductInfo,
        orderId: String,
        isSub: Boolean
    ): Result<Any>

    suspend fun querySkuDetails(productIds: List<String>, isSub: Boolean): Result<List<SkuInfo>>

    suspend fun createOrderId(): Result<String>
}
