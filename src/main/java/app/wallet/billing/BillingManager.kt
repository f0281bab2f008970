/*
 * Contract for payment control: connecting to a PayChannel, listing its products, pricing Google
 * SKUs, launching purchases, and verifying or replaying unhandled one-time and subscription
 * purchases, each suspend step reporting through Result2.
 */
package app.wallet.billing

import android.app.Activity

import com.calviren.misu.wallet.data.PayChannel
import com.calviren.misu.wallet.data.SkuInfo

import app.result.Result2
import app.wallet.model.ProductInfo

/**
 * Desc: 支付控制对象
 */
interface BillingManager {
    fun queryAndHandleUnDealPurchases()
    fun queryAndHandleUnDealSubPurchases()

    suspend fun queryLowestRechargeMoney(): Result2<String>

    suspend fun queryGoogleSkus(
        skuIds: List<String>,
        forceRefresh: Boolean // 是否需要强制刷新
    ): Result2<List<SkuInfo>>

    /**
     * With the defaults (no payload, isSubscription false) a call buys a one-time product.
     */
    suspend fun buyProduct(
        activity: Activity,
        product: ProductInfo,
        developerPayload: String? = null,
        isSubscription: Boolean = false
    ): Result2<Any>


    suspend fun verifyPurchases(): Result2<Any>

    suspend fun getRechargeList(channel: PayChannel): Result2<List<ProductInfo>>

    suspend fun connect(channel: PayChannel): Result2<Any?>

}
