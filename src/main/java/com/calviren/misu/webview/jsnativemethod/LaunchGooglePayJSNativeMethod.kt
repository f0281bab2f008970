/*
 * Answers the JS call launchGooglePay by starting a wallet-module purchase on the Google pay
 * channel for the product in the request. The purchase needs the hosting activity from the web
 * view's callback. Without one, the handler returns at once and the page's callback is never
 * called. Each outcome posts a recharge-result event before replying.
 */
package com.calviren.misu.webview.jsnativemethod

import app.result.Result2
import j.m.a.webview.JsWebView
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.stats.reporter.EventTracker
import app.wallet.WalletModuleProxy
import app.wallet.model.ProductInfo
import app.actions.GooglePayResult
import app.actions.LaunchGooglePayRequest
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.wallet.data.PayChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Description: Google支付
 */
class LaunchGooglePayJSNativeMethod(private val webView: JsWebView) : JSHandler<LaunchGooglePayRequest, GooglePayResult> {
    private val methodName = "launchGooglePay"
    override val name: String
        get() = methodName

    override fun handle(data: LaunchGooglePayRequest, callback: JSCallback<GooglePayResult>?) {
        val activity = webView.webViewCallback?.getActivity() ?: return
        CoroutineScope(SupervisorJob() + Dispatcher.instance.uiDispatcher).launch {
            val productInfo = ProductInfo(
                productId = data.productId,
                skuId = data.skuId,
                priceAmountCents = data.priceAmountCents,
                priceCurrencyCode = data.priceCurrencyCode,
                channel = PayChannel.Google.value
            )
            // orderId and isSub go straight to startPurchase, while ProductInfo carries only the
            // product, price and channel.
            when (val result = WalletModuleProxy.instance.startPurchase(activity, productInfo, data.orderId, data.isSub)) {
                is Result2.Success -> {
                    EventTracker.postRechargeResult(CommonEventValue.PayResult.SUCCESS)
                    // Both outcomes reply through onSuccess, and the boolean tells them apart.
                    // Success sends code 0, and failure sends the error's server code.
                    callback?.onSuccess(GooglePayResult(true, 0))
                }
                is Result2.Failure -> {
                    EventTracker.postRechargeResult(CommonEventValue.PayResult.FAIL)
                    callback?.onSuccess(GooglePayResult(false, result.error.serverCode))
                }
            }
        }
    }
}
