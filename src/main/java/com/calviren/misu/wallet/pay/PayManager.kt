/*
 * Runs in-app and subscription purchases through Google Play for the wallet, backed by the app's
 * own server. getRechargeList loads the server's product list and fills in Play prices. buyProduct
 * gets the SKU details, uses the given order number or creates one on the server, and launches the
 * billing flow. Every completed purchase, whether new or left over from before, goes through
 * onGooglePurchasedResult: the server verifies it, then it is consumed (one-time products) or
 * acknowledged (subscriptions). The product list and the lowest coin price are cached in public
 * fields, and most steps report a PayStatEvent with the same type, result and code fields.
 */
package com.calviren.misu.wallet.pay

import android.app.Activity
import app.log.Logger2
import app.result.Result2
import app.net.ApiUrls
import app.stats.reporter.EventTracker
import app.wallet.api.WalletApi
import app.wallet.billing.BillingManager
import app.wallet.billing.model.GooglePurchaseInfo
import app.wallet.billing.model.PurchaseResult
import app.wallet.model.CreateOrderRequest
import app.wallet.model.GetRechargeListRequest
import app.wallet.model.GetRechargeListResult
import app.wallet.model.PayUtils
import app.wallet.model.ProductInfo
import app.wallet.model.VerifyOrderRequest
import app.wallet.stat.PayStatMapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.App
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.wallet.data.PayChannel
import com.calviren.misu.wallet.data.PayChannelUnKnowError
import com.calviren.misu.wallet.data.PayError
import com.calviren.misu.wallet.data.PayMethod
import com.calviren.misu.wallet.data.ProductConfigChannel
import com.calviren.misu.wallet.data.ProductType
import com.calviren.misu.wallet.data.RechargeListEmptyError
import com.calviren.misu.wallet.data.SkuInfo
import com.calviren.misu.wallet.pay.model.GoogleSkuInfo
import com.calviren.misu.wallet.stat.PayStatEvent
import profile.module.ProfileModule
import kotlin.Triple
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Acts as its own CoroutineScope so the two queryAndHandle methods can launch background work on
 * the UI dispatcher; the SupervisorJob keeps one failed launch from cancelling the others.
 */
class PayManager : BillingManager, CoroutineScope {
    /**
     * Product list from the last getRechargeList call, stored even when it is null or empty;
     * queryLowestRechargeMoney reads it so it does not have to fetch again.
     */
    var rechargeList: List<ProductInfo>? = null
    /**
     * Formatted lowest coin price; once queryLowestRechargeMoney sets it, it is returned as is and
     * never recomputed.
     */
    var lowestRechargeMoney: String? = null


    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.uiDispatcher)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Created on first use, so no billing client is built until a purchase path needs one.
     */
    private val googleBilling: GoogleBilling by lazy { GoogleBilling() }

    /**
     * Created from the app-wide network service on first use.
     */
    private val walletHttpService: WalletApi by lazy {
        App.instance.networkService.create(WalletApi::class.java)
    }

    /**
     * Fire-and-forget scan of subscription purchases; it returns at once, and connection or query
     * failures end the job silently.
     */
    override fun queryAndHandleUnDealSubPurchases() {
        launch {
            val connectResult = googleBilling.ensureConnected()
            if (connectResult !is Result2.Success) return@launch
            val queryResult = googleBilling.querySubscriptionPurchases()
            Logger2.logResult("tag_pay", "querySubPurchases", queryResult)
            if (queryResult !is Result2.Success) return@launch
            // Anything other than GooglePurchaseInfo is treated as having no purchases.
            val purchaseInfo = queryResult.data as? GooglePurchaseInfo
            purchaseInfo?.purchases?.forEach { purchase ->
                Logger2.d("tag_pay", "purchases $purchase")
                val accountIdentifiers = purchase.accountIdentifiers
                val userId = accountIdentifiers?.obfuscatedAccountId
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || userId == null) return@forEach
                // The purchase is acknowledged here before verification; the later check reads the
                // same queried Purchase object.
                if (!purchase.isAcknowledged) {
                    googleBilling.acknowledgePurchase(purchase.purchaseToken)
                }
                // Only the first product id is used; an empty product list gives an empty SKU id.
                val skuId = if (purchase.products.isEmpty()) "" else purchase.products[0]
                val channel = PayChannel.Google.value;
                // A bare item with no skuInfo, so onGooglePurchasedResult must look up the SKU
                // details itself.
                val payMethodItem = ProductInfo(0, skuId, channel = channel)
                if (!purchase.isAcknowledged) {
                    // acknowledge = true makes a verified subscription get acknowledged instead of
                    // consumed.
                    onGooglePurchasedResult(payMethodItem, purchase, userId, true)
                }
            }
        }
    }

    /**
     * Always asks the server for the Default product config and then picks out the requested
     * channel's list by its channel value.
     */
    override suspend fun getRechargeList(channel: PayChannel): Result2<List<ProductInfo>> {
        val productConfigChannelList = mutableListOf(ProductConfigChannel.Default.value)
        val queryResult = walletHttpService.getProductConfig(
            GetRechargeListRequest(
                channelIds = productConfigChannelList
            )
        )
        Logger2.logResult("tag_pay", "getRechargeList", queryResult)
        return when (queryResult) {
            is Result2.Success -> {
                val rechargeListResult: GetRechargeListResult? = queryResult.data.data
                // channelLists is keyed by the channel's string value; a missing key, result or
                // list gives null.
                var rechargeList = rechargeListResult?.channelLists?.get(channel.value)?.productInfos
                // Cached before the emptiness check, so an empty or null list replaces an older
                // non-empty cache.
                this.rechargeList = rechargeList
                // Both null and empty are reported with code 1010 and turned into
                // RechargeListEmptyError.
                if (rechargeList.isNullOrEmpty()) {
                    val statEvent = PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST)
                    statEvent.type.set(PayStatMapper.toStatType(channel))
                    statEvent.result.set(CommonEventValue.Result.FAILED)
                    statEvent.code.set(1010)
                    statEvent.report()
                    return Result2.Failure(RechargeListEmptyError())
                }

                val statEvent = PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST)
                statEvent.type.set(PayStatMapper.toStatType(channel))
                statEvent.result.set(CommonEventValue.Result.SUCCESS)
                statEvent.report()

                // Starts empty, so a channel with no branch below returns an empty success.
                var result: List<ProductInfo> = listOf()
                when (channel) {
                    PayChannel.Google -> {
                        val skuIdList = ArrayList<String>()
                        // Asks Play for details of every server SKU in one query.
                        rechargeList.forEach {
                            skuIdList.add(it.skuId)
                        }
                        val skuDetailsResult = googleBilling.querySkuDetails(skuIdList)
                        val skuInfoList = ArrayList<GoogleSkuInfo>()
                        when (skuDetailsResult) {
                            is Result2.Success -> {
                                val statEvent = PayStatEvent(PayStatEvent.Action.GET_THIRD_SKU_LIST)
                                statEvent.type.set(PayStatMapper.toStatType(channel))
                                statEvent.result.set(CommonEventValue.Result.SUCCESS)
                                statEvent.report()

                                // Only GoogleSkuInfo entries are kept; other SkuInfo types are
                                // dropped before merging.
                                skuDetailsResult.data.forEach {
                                    if (it is GoogleSkuInfo) skuInfoList.add(it)
                                }
                                // The merge changes the server items in place, so the cached
                                // rechargeList also gets the Play prices.
                                result = mergeSkuDetails(rechargeList, skuInfoList)
                            }

                            is Result2.Failure -> {
                                val statEvent = PayStatEvent(PayStatEvent.Action.GET_THIRD_SKU_LIST)
                                statEvent.type.set(PayStatMapper.toStatType(channel))
                                statEvent.result.set(CommonEventValue.Result.FAILED)
                                statEvent.code.set(skuDetailsResult.error.serverCode)
                                statEvent.report()

                                // The Play failure is passed up unchanged; the cache keeps the
                                // server items without Play prices.
                                return skuDetailsResult
                            }
                        }
                    }

                    else -> {}
                }
                Result2.Success(result)
            }

            is Result2.Failure -> {
                val statEvent = PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST)
                statEvent.type.set(PayStatMapper.toStatType(channel))
                statEvent.result.set(CommonEventValue.Result.FAILED)
                statEvent.code.set(queryResult.error.serverCode)
                statEvent.report()

                // A failed config request is returned as is, after its server code is reported.
                queryResult
            }
        }
    }

    /**
     * Only Google has a branch here, so the result is whatever ensureConnected returns.
     */
    override suspend fun connect(channel: PayChannel): Result2<Any?> {
        return when (channel) {
            PayChannel.Google -> {
                googleBilling.ensureConnected()
            }
        }
    }

    /**
     * Consumes a one-time purchase so that it can be bought again, and reports one CONSUME_ORDER
     * event per attempt.
     */
    private suspend fun consumePurchase(
        payMethodItem: ProductInfo,
        purchase: Purchase,
        transactionId: String
    ): Result2<*> {
        var result: Result2<*> = Result2.Success("")
        // When PayUtils.isSupported() is false, nothing is consumed and success is returned.
        if (!PayUtils.isSupported()) return result
        val channel = payMethodItem.channel

        // Up to three attempts; only a failed attempt replaces the returned result.
        repeat(3) {
            val consumeResult = googleBilling.consumePurchase(purchase.purchaseToken)
            if (consumeResult is Result2.Success) {
                val statEvent = PayStatEvent(PayStatEvent.Action.CONSUME_ORDER)
                statEvent.type.set(PayStatMapper.toStatTypeFromValue(channel))
                statEvent.result.set(CommonEventValue.Result.SUCCESS)
                statEvent.transactionId.set(transactionId)
                statEvent.externalOrderId.set(purchase.orderId)
                statEvent.report()
                // Success returns the initial Success(""), not consumeResult; for example, fail,
                // fail, succeed gives Success("") with two FAILED events and one SUCCESS event.
                return result
            }

            val statEvent = PayStatEvent(PayStatEvent.Action.CONSUME_ORDER)
            statEvent.type.set(PayStatMapper.toStatTypeFromValue(channel))
            statEvent.result.set(CommonEventValue.Result.FAILED)
            statEvent.code.set((consumeResult as? Result2.Failure)?.error?.serverCode)
            statEvent.transactionId.set(transactionId)
            statEvent.externalOrderId.set(purchase.orderId)
            statEvent.report()
            // After three failures the third failure is what is returned.
            result = consumeResult
        }
        return result
    }

    /**
     * Matches each server product to Play details by skuId == productId and returns the items in
     * server order. Items with no match are kept unchanged, and matched items are changed in
     * place, not copied.
     */
    private fun mergeSkuDetails(
        rechargeList: List<ProductInfo>,
        skuInfoList: List<GoogleSkuInfo>?
    ): List<ProductInfo> {
        val temp = ArrayList<ProductInfo>()
        rechargeList.forEach { originProductItem ->
            val googleSku = skuInfoList?.find { it.productDetails.productId == originProductItem.skuId }
            googleSku?.productDetails?.let { productDetails ->
                val priceInfo = buildPriceInfo(productDetails)
                originProductItem.skuId = productDetails.productId
                // For example, 4.99 USD arrives as 4_990_000 micros and is stored as 499 cents
                // with currency "USD".
                originProductItem.priceAmountCents = priceInfo.third
                originProductItem.priceCurrencyCode = priceInfo.second
                originProductItem.channel = PayChannel.Google.value
                originProductItem.skuInfo =
                    GoogleSkuInfo(
                        productDetails = productDetails,
                        priceCurrencyCode = priceInfo.second,
                        priceAmountCents = originProductItem.priceAmountCents
                    )
            }
            temp.add(originProductItem)
        }
        return temp
    }

    /**
     * Returns (formattedPrice, currencyCode, priceInCents); a product type not listed, or missing
     * offer details, leaves ("", "", 0).
     */
    private fun buildPriceInfo(pd: ProductDetails): Triple<String, String, Long> {
        var formattedPrice = ""
        var priceCurrencyCode = ""
        var priceAmountCents = 0L
        when (pd.productType) {
            BillingClient.ProductType.INAPP -> {
                val oneTimePurchaseOfferDetails = pd.oneTimePurchaseOfferDetails
                oneTimePurchaseOfferDetails?.let {
                    formattedPrice = it.formattedPrice
                    priceCurrencyCode = it.priceCurrencyCode
                    // Micros divided by 10_000 gives cents with integer truncation: 1_234_567
                    // micros becomes 123 cents.
                    priceAmountCents = it.priceAmountMicros / 10_000
                }
            }

            BillingClient.ProductType.SUBS -> {
                val subscriptionOfferDetails = pd.subscriptionOfferDetails
                if (!subscriptionOfferDetails.isNullOrEmpty()) {
                    // Subscriptions take their price from the first pricing phase of the first
                    // offer; other offers and phases are ignored.
                    val pricingPhaseList = subscriptionOfferDetails[0].pricingPhases.pricingPhaseList
                    if (pricingPhaseList.isNotEmpty()) {
                        val pricingPhase = pricingPhaseList[0]
                        formattedPrice = pricingPhase.formattedPrice
                        priceCurrencyCode = pricingPhase.priceCurrencyCode
                        priceAmountCents = pricingPhase.priceAmountMicros / 10_000
                    }
                }
            }
        }

        return Triple(formattedPrice, priceCurrencyCode, priceAmountCents)
    }

    private suspend fun onGooglePurchasedResult(
        payMethodItem: ProductInfo,
        purchase: Purchase,
        transactionId: String,
        acknowledge: Boolean = false
    ): Result2<Any> {
        // When PayUtils.isAvailable() is false, it stops with PayError(1008) before any server
        // call.
        if (!PayUtils.isAvailable()) return Result2.Failure(PayError(1008))
        var skuInfo = payMethodItem.skuInfo
        // Items built from leftover purchases have no skuInfo, so the details are looked up first
        // and any failure is returned.
        if (skuInfo == null) {
            val querySkuResult = querySku(payMethodItem, acknowledge)
            when (querySkuResult) {
                is Result2.Success -> {
                    skuInfo = querySkuResult.data as SkuInfo
                }

                is Result2.Failure -> {
                    return querySkuResult
                }
            }
        }
        // A SkuInfo of any other type throws ClassCastException here.
        val googleSkuInfo: GoogleSkuInfo = skuInfo as GoogleSkuInfo

        // Up to three attempts to verify the order with the server.
        var isVerified = false
        // Each failed attempt reports a FAILED VERIFY_ORDER event; the first success reports
        // SUCCESS, logs the recharge and stops the loop.
        for (attempt in 1..3) {
            val result = walletHttpService.submitOrder(
                ApiUrls.verifyOrderUrl,
                VerifyOrderRequest(
                    orderId = transactionId,
                    productID = if (purchase.products.isEmpty()) "" else purchase.products[0],
                    purchaseToken = purchase.purchaseToken
                )
            )
            Logger2.logKeyResult("tag_pay", "verifyOrder", result)
            if (result is Result2.Success) {
                val statEvent = PayStatEvent(PayStatEvent.Action.VERIFY_ORDER)
                statEvent.type.set(PayStatMapper.toStatTypeFromValue(payMethodItem.channel))
                statEvent.result.set(CommonEventValue.Result.SUCCESS)
                statEvent.transactionId.set(transactionId)
                statEvent.externalOrderId.set(purchase.orderId)
                statEvent.report()

                // Converts cents to the main currency unit, for example 499 becomes 4.99; the
                // string form is also sent as the tracked price.
                val price = googleSkuInfo.priceAmountCents / 100.0
                EventTracker.logRechargeSuccess(
                    orderId = transactionId,
                    price = price.toString(),
                    currency = googleSkuInfo.priceCurrencyCode ?: "",
                    value = price,
                    transactionId = purchase.orderId,
                    productId = if (purchase.products.isEmpty()) "" else purchase.products[0],
                    method = PayMethod.GOOGLE
                )
                ProfileModule.reportPhoneModel(FromScene.CHARGE.scene)
                isVerified = true
                break
            }

            val statEvent = PayStatEvent(PayStatEvent.Action.VERIFY_ORDER)
            statEvent.type.set(PayStatMapper.toStatTypeFromValue(payMethodItem.channel))
            statEvent.result.set(CommonEventValue.Result.FAILED)
            statEvent.code.set((result as? Result2.Failure)?.error?.serverCode)
            statEvent.transactionId.set(transactionId)
            statEvent.externalOrderId.set(purchase.orderId)
            statEvent.report()
        }

        // After three failed verifications the purchase is neither acknowledged nor consumed, so
        // the next scan of unacknowledged purchases finds it again.
        if (!isVerified) {
            return Result2.Failure(PayError(1008))
        }
        // Subscriptions are acknowledged and one-time products are consumed; the results of both
        // calls are ignored and success is returned.
        if (acknowledge) {
            googleBilling.acknowledgePurchase(purchase.purchaseToken)
        } else {
            consumePurchase(payMethodItem, purchase, transactionId)
        }
        val successResult = Any()
        return Result2.Success(successResult)
    }

    /**
     * Looks up Play details for a single SKU. acknowledge is passed on to querySkuDetails, and
     * callers set it to true for subscriptions.
     */
    private suspend fun querySku(
        payMethodItem: ProductInfo,
        acknowledge: Boolean
    ): Result2<SkuInfo> {
        return when (PayChannel.fromChannel(payMethodItem.channel)) {
            PayChannel.Google -> {
                val skuList = listOf(payMethodItem.skuId)
                val skuDetailsResult = googleBilling.querySkuDetails(skuList, acknowledge)
                when (skuDetailsResult) {
                    is Result2.Success -> {
                        // Success with an empty list or a non-Google first item becomes
                        // PayError(1009).
                        val skuInfo = (skuDetailsResult.data as List<*>).getOrNull(0) as? GoogleSkuInfo
                            ?: return Result2.Failure(PayError(1009))
                        Result2.Success(skuInfo)
                    }

                    is Result2.Failure -> {
                        skuDetailsResult
                    }
                }
            }

            else -> Result2.Failure(PayChannelUnKnowError())
        }
    }

    /**
     * Handles every leftover in-app purchase in turn and only then reports the combined result:
     * PayError(1002) if the connection fails, 1011 if the query fails, 1008 if any purchase
     * failed, and Success(0) otherwise, including when there are none.
     */
    override suspend fun verifyPurchases(): Result2<Any> {
        val isConnectResult = googleBilling.ensureConnected()
        if (isConnectResult !is Result2.Success) return Result2.Failure(PayError(1002))
        val queryResult = googleBilling.queryInAppPurchases()
        Logger2.logResult("tag_pay", "queryPurchases", queryResult)
        when (queryResult) {
            is Result2.Success -> {
                var hasFailResult = false
                val purchaseInfo = queryResult.data as? GooglePurchaseInfo
                purchaseInfo?.purchases?.forEach { purchase ->
                    Logger2.d("tag_pay", "purchases $purchase")
                    val accountIdentifiers = purchase.accountIdentifiers
                    val userId = accountIdentifiers?.obfuscatedAccountId
                    // Skipped purchases do not count as failures.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || userId == null) return@forEach
                    val skuId = if (purchase.products.isEmpty()) "" else purchase.products[0]
                    val channel = PayChannel.Google.value;
                    val payMethodItem = ProductInfo(0, skuId, channel = channel)
                    // Unacknowledged purchases are verified and then consumed; already
                    // acknowledged ones are only consumed.
                    if (!purchase.isAcknowledged) {
                        val payResult = onGooglePurchasedResult(payMethodItem, purchase, userId)
                        if (payResult is Result2.Failure) {
                            hasFailResult = true
                        }
                    } else {
                        val consumeResult = consumePurchase(payMethodItem, purchase, userId)
                        if (consumeResult is Result2.Failure) {
                            hasFailResult = true
                        }
                    }
                }

                if (hasFailResult) {
                    return Result2.Failure(PayError(1008))
                } else {
                    return Result2.Success(0)
                }
            }

            is Result2.Failure -> {
                return Result2.Failure(PayError(1011))
            }
        }
    }

    /**
     * Purchase flow: resolve the SKU details, get an order number (either the one passed in or a
     * new one from the server), launch Play billing, check the returned purchase, then verify and
     * finish it. Each step reports its own event and error code.
     */
    override suspend fun buyProduct(
        activity: Activity,
        payMethodItem: ProductInfo,
        orderNo: String?,
        isSubs: Boolean,
    ): Result2<Any> {
        var skuInfo = payMethodItem.skuInfo
        if (skuInfo == null) {
            // isSubs is used as the acknowledge flag, so subscriptions are looked up and later
            // acknowledged instead of consumed.
            val querySkuResult = querySku(payMethodItem, isSubs)
            when (querySkuResult) {
                is Result2.Success -> {
                    skuInfo = querySkuResult.data as SkuInfo
                }

                is Result2.Failure -> {
                    return querySkuResult
                }
            }
        }
        // Smart-casts skuInfo for the rest of the method; other SkuInfo types throw
        // ClassCastException here.
        skuInfo as GoogleSkuInfo
        val priceInfo = buildPriceInfo(skuInfo.productDetails)
        // A non-empty orderNo from the caller is used as is, and no server order is created.
        var outTradeNo = orderNo
        if (outTradeNo.isNullOrEmpty()) {
            val result = walletHttpService.submitTransfer(
                ApiUrls.createOrderUrl,
                CreateOrderRequest(
                    productID = payMethodItem.productId,
                    amount = String.format(
                        Locale.ENGLISH,
                        "%.2f",
                        priceInfo.third / 100.0
                    ),
                    currency = priceInfo.second
                )
            )

            Logger2.logResult("tag_pay", "createOrder", result)
            when (result) {
                is Result2.Success -> {
                    // A successful response without an id leaves outTradeNo null, which the next
                    // check turns into PayError(1005).
                    outTradeNo = result.data.data?.id
                }

                is Result2.Failure -> {
                    val statEvent = PayStatEvent(PayStatEvent.Action.CREATE_ORDER)
                    statEvent.type.set(PayStatMapper.toStatTypeFromValue(payMethodItem.channel))
                    statEvent.result.set(CommonEventValue.Result.FAILED)
                    statEvent.code.set(result.error.serverCode)
                    statEvent.report()

                    // The server's own error code is passed on as the PayError code.
                    return Result2.Failure(PayError(result.error.serverCode))
                }
            }
        }
        if (outTradeNo.isNullOrEmpty()) {
            val statEvent = PayStatEvent(PayStatEvent.Action.CREATE_ORDER)
            statEvent.type.set(PayStatMapper.toStatTypeFromValue(payMethodItem.channel))
            statEvent.result.set(CommonEventValue.Result.FAILED)
            statEvent.code.set(1005)
            statEvent.report()

            return Result2.Failure(PayError(1005))
        } else {
            val statEvent = PayStatEvent(PayStatEvent.Action.CREATE_ORDER)
            statEvent.type.set(PayStatMapper.toStatTypeFromValue(payMethodItem.channel))
            statEvent.result.set(CommonEventValue.Result.SUCCESS)
            statEvent.transactionId.set(outTradeNo)
            statEvent.report()
        }

        when (PayChannel.fromChannel(payMethodItem.channel)) {
            PayChannel.Google -> {
                val purchaseResult = googleBilling.launchBillingFlow(
                    activity,
                    skuInfo,
                    outTradeNo
                )
                // The billing flow is expected to return a PurchaseResult; any other type throws
                // here.
                purchaseResult as PurchaseResult
                // Any non-OK Play response code is reported and returned as the PayError code
                // itself.
                if (purchaseResult.resCode != BillingClient.BillingResponseCode.OK) {
                    val statEvent = PayStatEvent(PayStatEvent.Action.PAY)
                    statEvent.type.set(PayStatMapper.toStatTypeFromValue(payMethodItem.channel))
                    statEvent.result.set(CommonEventValue.Result.FAILED)
                    statEvent.transactionId.set(outTradeNo)
                    statEvent.code.set(purchaseResult.resCode)
                    statEvent.report()

                    return Result2.Failure(PayError(purchaseResult.resCode))
                }
                val purchaseInfo = purchaseResult.purchaseInfo as? GooglePurchaseInfo
                // Only the first returned purchase is checked.
                val purchase = purchaseInfo?.purchases?.get(0)
                // A missing purchase or one not yet in PURCHASED state (for example pending) fails
                // with 1006 and is not verified.
                if (purchase == null || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    val statEvent = PayStatEvent(PayStatEvent.Action.PAY)
                    statEvent.type.set(PayStatMapper.toStatTypeFromValue(payMethodItem.channel))
                    statEvent.result.set(CommonEventValue.Result.FAILED)
                    statEvent.transactionId.set(outTradeNo)
                    statEvent.externalOrderId.set(purchase?.orderId)
                    statEvent.code.set(1006)
                    statEvent.report()

                    return Result2.Failure(PayError(1006))
                }
                val statEvent = PayStatEvent(PayStatEvent.Action.PAY)
                statEvent.type.set(PayStatMapper.toStatTypeFromValue(payMethodItem.channel))
                statEvent.result.set(CommonEventValue.Result.SUCCESS)
                statEvent.transactionId.set(outTradeNo)
                statEvent.externalOrderId.set(purchase.orderId)
                statEvent.report()

                // The server order number becomes the verification transaction id, and isSubs
                // chooses acknowledge or consume.
                return onGooglePurchasedResult(payMethodItem, purchase, outTradeNo, isSubs)
            }

            else -> return Result2.Failure(PayChannelUnKnowError())
        }
    }

    /**
     * Rebuilds each Play result as a GoogleSkuInfo that also carries its formatted price, currency
     * and cents.
     */
    override suspend fun queryGoogleSkus(
        skuList: List<String>,
        acknowledge: Boolean
    ): Result2<List<SkuInfo>> {
        // An empty SKU list fails at once without calling Play.
        if (skuList.isEmpty()) {
            return Result2.Failure(RechargeListEmptyError())
        }

        return when (val skuDetailsResult = googleBilling.querySkuDetails(skuList, acknowledge)) {
            is Result2.Success -> {
                val result: ArrayList<GoogleSkuInfo> = ArrayList()
                skuDetailsResult.data.forEach {
                    // A non-Google entry throws ClassCastException here instead of being skipped.
                    val skuInfo = (it as GoogleSkuInfo)
                    val productDetails = it.productDetails
                    val priceInfo = buildPriceInfo(productDetails)
                    result.add(
                        GoogleSkuInfo(
                            skuInfo.payChannel,
                            productDetails,
                            productDetails.productId,
                            priceInfo.first,
                            priceInfo.second,
                            priceInfo.third
                        )
                    )
                }
                Result2.Success(result)
            }

            is Result2.Failure -> {
                skuDetailsResult
            }
        }
    }

    /**
     * Returns the cheapest coin product's price as text. It uses the cached value if there is one;
     * otherwise it uses the cached list, or connects and fetches the list when no list has been
     * cached.
     */
    override suspend fun queryLowestRechargeMoney(): Result2<String> {
        var price = lowestRechargeMoney
        if (price != null) {
            return Result2.Success(price)
        } else {
            var localRechargeList = rechargeList
            // An empty cached list is not null, so it is not fetched again and ends in
            // RechargeListEmptyError.
            if (localRechargeList == null) {
                val conn = googleBilling.ensureConnected()
                if (conn is Result2.Failure) {
                    return conn
                }
                // Also refreshes the rechargeList cache as a side effect.
                when (val rechargeListResult = getRechargeList(PayChannel.Google)) {
                    is Result2.Success -> {
                        localRechargeList = rechargeListResult.data
                    }
                    is Result2.Failure -> {
                        return rechargeListResult
                    }
                }
            }
            // Keeps only coin products and picks the lowest priceAmountCents; items that were not
            // merged with Play prices keep whatever cents the server sent.
            val item = localRechargeList.filter { it.productType == ProductType.Coin.type }.sortedBy { it.priceAmountCents }.getOrNull(0)
            item?.let {
                // Example: 123456 cents and "USD" give "1,234.56 USD"; the division is done in
                // Float.
                price = String.format(
                    Locale.ENGLISH, "%,.2f %s",
                    it.priceAmountCents.toFloat() / 100,
                    it.priceCurrencyCode
                )
                // Cached only when a coin product is found, so an empty result is worked out again
                // on the next call.
                lowestRechargeMoney = price
                return Result2.Success(price)
            }
        }
        return Result2.Failure(RechargeListEmptyError())
    }

    /**
     * Fire-and-forget version of verifyPurchases: the same per-purchase handling, but every result
     * and failure is dropped, including connection and query errors.
     */
    override fun queryAndHandleUnDealPurchases() {
        launch {
            val connectResult = googleBilling.ensureConnected()
            if (connectResult is Result2.Success) {
                val queryResult = googleBilling.queryInAppPurchases()
                Logger2.logResult("tag_pay", "queryPurchases", queryResult)
                when (queryResult) {
                    is Result2.Success -> {
                        // Fully qualified, but it is the same GooglePurchaseInfo type that is
                        // imported above.
                        val purchaseInfo = queryResult.data as? app.wallet.billing.model.GooglePurchaseInfo
                        purchaseInfo?.purchases?.forEach { purchase ->
                            Logger2.d("tag_pay", "purchases $purchase")
                            val accountIdentifiers = purchase.accountIdentifiers
                            val userId = accountIdentifiers?.obfuscatedAccountId
                            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || userId == null) return@forEach
                            val skuId = if (purchase.products.isEmpty()) "" else purchase.products[0]
                            val channel = PayChannel.Google.value;
                            val payMethodItem = ProductInfo(0, skuId, channel = channel)
                            if (!purchase.isAcknowledged) {
                                // acknowledge is left false, so a verified purchase is consumed,
                                // as in verifyPurchases.
                                onGooglePurchasedResult(payMethodItem, purchase, userId)
                            } else {
                                consumePurchase(payMethodItem, purchase, userId)
                            }

                        }
                    }

                    is Result2.Failure -> {
                    }
                }
            }
        }
    }
}
