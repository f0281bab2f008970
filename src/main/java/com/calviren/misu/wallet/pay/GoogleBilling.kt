/*
 * Wraps the Play Billing client in coroutine calls for product lookup, purchase queries,
 * acknowledgement, consumption and the purchase flow. Each query or action wraps one asynchronous
 * BillingClient call in suspendCancellableCoroutine and passes the continuation to a small
 * listener class. That listener logs the response, resumes with Failure on any non-OK code and
 * with Success otherwise. Purchase results take a different path: the client's global listener
 * pushes them into purchaseChannel, and launchBillingFlow suspends on that channel after starting
 * the flow. ensureConnected is the only method that starts the client connection; no other method
 * here checks readiness first.
 */
package com.calviren.misu.wallet.pay

import android.app.Activity
import app.log.Logger2 as Logger
import app.result.ApiError
import app.result.Result2
import app.wallet.billing.SkuDetailsQuerier
import app.wallet.model.ListItemMarker
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.AppUtil
import com.calviren.misu.wallet.data.PayChannelSetupError
import com.calviren.misu.wallet.data.SkuInfo
import com.calviren.misu.wallet.data.SkuQueryError
import com.calviren.misu.wallet.pay.model.GoogleSkuInfo
import app.wallet.billing.model.GooglePurchaseInfo
import app.wallet.billing.model.PurchaseResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Holds one BillingClient and one result channel for its whole lifetime, so every call on an
 * instance shares the same connection and the same queue of purchase updates.
 */
internal class GoogleBilling : SkuDetailsQuerier {

    /**
     * Built eagerly with the application context; every purchase update the client reports, from
     * any flow, goes to handlePurchasesUpdated.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(AppUtil.appContext)
        .enablePendingPurchases()
        .setListener(::handlePurchasesUpdated)
        .build()

    /**
     * 支付结果channel，listener收到的购买结果通过它传给[launchBillingFlow]
     */
    private val purchaseChannel = Channel<PurchaseResult>(Channel.UNLIMITED)

    /**
     * Resumes with a Failure carrying SkuQueryError when the response code is not OK, and
     * otherwise with one GoogleSkuInfo per returned product, with prices filled in by
     * ProductDetailsCallback.
     */
    override suspend fun querySkuDetails(
        productIds: List<String>,
        isSub: Boolean
    ): Result2<List<SkuInfo>> {
        return suspendCancellableCoroutine { cont ->
            val productList = mutableListOf<QueryProductDetailsParams.Product>()
            productIds.forEach {
                // Every id in one request gets the same type, so subscriptions and one-time
                // products need separate calls.
                val productType = if (isSub) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
                productList.add(product)
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            // Cancelling the caller does not cancel this request; the callback's isActive check
            // drops its late answer.
            billingClient.queryProductDetailsAsync(params, ProductDetailsCallback(cont, isSub))
        }
    }

    /**
     * Resumes with Success(null) when Play returns OK, and otherwise with a Failure holding the
     * raw response code.
     */
    suspend fun acknowledgePurchase(purchaseToken: String): Result2<Any?> {
        return suspendCancellableCoroutine {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, AcknowledgePurchaseCallback(it))
        }
    }

    /**
     * Same result shape as acknowledgePurchase, but consumes the token instead of only
     * acknowledging it.
     */
    suspend fun consumePurchase(purchaseToken: String): Result2<Any?> {
        return suspendCancellableCoroutine {
            val acknowledgeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            billingClient.consumeAsync(acknowledgeParams, ConsumePurchaseCallback(it))
        }
    }

    /**
     * Returns code 1003 without starting anything when info is not a GoogleSkuInfo or has no
     * ProductDetails; otherwise it suspends until the next purchase update arrives.
     */
    suspend fun launchBillingFlow(activity: Activity, info: SkuInfo, purchaseId: String): PurchaseResult {
        if (info !is GoogleSkuInfo) return PurchaseResult(1003, null)
        val skuInfo = info.productDetails ?: return PurchaseResult(1003, null)
        val billingParamsBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuInfo)
                        .setOfferToken(skuInfo.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }?.get(0)?.offerToken ?: "")
                        .build()
                )
            )
            .setObfuscatedAccountId(purchaseId)
        billingClient.launchBillingFlow(activity, billingParamsBuilder.build())
        // Takes the oldest queued update, so if an update arrived while no flow was waiting, the
        // next caller receives that update instead of its own.
        return purchaseChannel.receive()
    }

    /**
     * Runs on the single background dispatcher and resumes with the in-app purchases wrapped in
     * GooglePurchaseInfo, or with a Failure holding the response code.
     */
    suspend fun queryInAppPurchases(): Result2<ListItemMarker> = withContext(Dispatcher.singleBgDispatcher) {
        suspendCancellableCoroutine {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                QueryPurchasesCallback(it)
            )
        }
    }

    /**
     * Same as queryInAppPurchases but for subscriptions, through a callback with identical
     * behaviour.
     */
    suspend fun querySubscriptionPurchases(): Result2<ListItemMarker> = withContext(Dispatcher.singleBgDispatcher) {
        suspendCancellableCoroutine {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                QuerySubPurchasesCallback(it)
            )
        }
    }

    /**
     * When the client is already ready, the continuation resumes at once; startConnection is still
     * called, and its listener then finds the continuation inactive and does nothing. Otherwise
     * the result is Success, a PayChannelSetupError with the setup code, or code 1001 on
     * disconnect.
     */
    suspend fun ensureConnected(): Result2<Any?> = suspendCancellableCoroutine {
        if (billingClient.isReady && it.isActive) {
            it.resume(Result2.Success(Any()))
        }
        billingClient.startConnection(BillingSetupListener(it))
    }

    /**
     * Runs for every update the client reports, successful or not, and wraps the possibly null
     * purchase list unchanged.
     */
    private fun handlePurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        Logger.d(TAG, "purchaseUpdate, resultCode: ${billingResult.responseCode}, debugMessage:${billingResult.debugMessage}")
        val purchases = GooglePurchaseInfo(purchases = list)
        // 用户取消时换成应用自己的错误码 1007
        val resultCode = if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            1007
        } else {
            billingResult.responseCode
        }
        // The channel is unlimited and is never closed here, so trySend does not drop the result
        // even when no flow is waiting.
        purchaseChannel.trySend(PurchaseResult(resultCode, purchases))
    }

    private class AcknowledgePurchaseCallback(
        private val cont: CancellableContinuation<Result2<Any?>>
    ) : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            Logger.d(TAG, "acknowledgePurchase, resultCode: ${billingResult.responseCode}, debugMessage:${billingResult.debugMessage}")
            // The isActive check keeps a cancelled or already resumed continuation from being
            // resumed again; the same guard appears in every callback here.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                if (cont.isActive) cont.resume(Result2.Failure(ApiError(code = billingResult.responseCode)))
                return
            }
            if (cont.isActive) cont.resume(Result2.Success(null))
        }
    }

    private class ConsumePurchaseCallback(
        private val cont: CancellableContinuation<Result2<Any?>>
    ) : ConsumeResponseListener {
        override fun onConsumeResponse(billingResult: BillingResult, orderId: String) {
            Logger.d(TAG, "consumeAsync, resultCode: ${billingResult.responseCode}, debugMessage:${billingResult.debugMessage}")
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                if (cont.isActive) cont.resume(Result2.Failure(ApiError(code = billingResult.responseCode)))
                return
            }
            if (cont.isActive) cont.resume(Result2.Success(null))
        }
    }

    private class ProductDetailsCallback(
        val cont: CancellableContinuation<Result2<List<SkuInfo>>>,
        val isSub: Boolean
    ) : ProductDetailsResponseListener {
        /**
         * Never fails on a missing price: any product without offer data, or any exception thrown
         * while reading it, is still listed with an empty currency and a price of 0.
         */
        override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
            Logger.d(
                TAG, "queryProductDetailsAsync, resultCode: ${billingResult.responseCode}, " +
                    "debugMessage:${billingResult.debugMessage}, productDetailsList: ${productDetailsList.size}"
            )
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                if (cont.isActive) cont.resume(Result2.Failure(SkuQueryError(billingResult.responseCode)))
                return
            }
            val resultList = mutableListOf<SkuInfo>()
            productDetailsList.forEach { queryProductDetails ->
                val (currency, price) = try {
                    if (isSub) {
                        // Subscriptions are priced from the first pricing phase of the first offer
                        // only.
                        queryProductDetails.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }
                            ?.get(0)?.pricingPhases?.pricingPhaseList?.takeIf { it.isNotEmpty() }
                            ?.get(0)?.let {
                                // Integer division turns micros into hundredths and truncates:
                                // 1,995,000 micros becomes 199.
                                it.priceCurrencyCode to it.priceAmountMicros / PRICE_TIMES
                            } ?: ("" to 0L)
                    } else {
                        val offerDetail = queryProductDetails.oneTimePurchaseOfferDetails
                        offerDetail?.let {
                            it.priceCurrencyCode to it.priceAmountMicros / PRICE_TIMES
                        } ?: ("" to 0L)
                    }
                } catch (throwable: Throwable) {
                    "" to 0L
                }
                // Keeps the raw ProductDetails so that launchBillingFlow can build the flow from
                // it later.
                resultList.add(GoogleSkuInfo(productDetails = queryProductDetails, priceCurrencyCode = currency, priceAmountCents = price))
            }
            if (cont.isActive) cont.resume(Result2.Success(resultList))
        }
    }

    private class QueryPurchasesCallback(
        private val cont: CancellableContinuation<Result2<ListItemMarker>>
    ) : PurchasesResponseListener {
        override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: MutableList<Purchase>) {
            Logger.d(TAG, "queryPurchases, resultCode: ${billingResult.responseCode}")
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                if (cont.isActive) cont.resume(Result2.Failure(ApiError(code = billingResult.responseCode)))
                return
            }
            val purchases = GooglePurchaseInfo(purchases = purchaseList)
            if (cont.isActive) cont.resume(Result2.Success(purchases))
        }
    }

    private class QuerySubPurchasesCallback(
        private val cont: CancellableContinuation<Result2<ListItemMarker>>
    ) : PurchasesResponseListener {
        override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: MutableList<Purchase>) {
            Logger.d(TAG, "queryPurchases, resultCode: ${billingResult.responseCode}")
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                if (cont.isActive) cont.resume(Result2.Failure(ApiError(code = billingResult.responseCode)))
                return
            }
            val purchases = GooglePurchaseInfo(purchases = purchaseList)
            if (cont.isActive) cont.resume(Result2.Success(purchases))
        }
    }

    /**
     * Resumes the ensureConnected continuation once, with whichever of setup or disconnect is
     * reported first.
     */
    private class BillingSetupListener(
        private val cont: CancellableContinuation<Result2<Any?>>
    ) : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            Logger.d(TAG, "onBillingSetupFinished, resultCode: ${result.responseCode}, debugMessage:${result.debugMessage}")
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                if (cont.isActive) cont.resume(Result2.Failure(PayChannelSetupError(result.responseCode)))
                return
            }
            if (cont.isActive) cont.resume(Result2.Success(Any()))
        }

        /**
         * A disconnect that arrives after setup has already resolved finds the continuation
         * inactive, so it only logs.
         */
        override fun onBillingServiceDisconnected() {
            Logger.d(TAG, "onBillingServiceDisconnected")
            if (cont.isActive) cont.resume(Result2.Failure(PayChannelSetupError(1001)))
        }
    }

    companion object {
        private const val TAG = "tag_google_billing"

        // priceAmountMicros 以 1/1000000 为单位，除以该值后以 1/100 为单位
        private const val PRICE_TIMES = 10000L
    }
}
