/*
 * Answers the JS call googlePayQuerySkus by asking the wallet module for details of the requested
 * SKU IDs, honouring the subscription flag. It runs on the UI dispatcher and returns the details
 * wrapped in a response object.
 */
package com.calviren.misu.webview.jsnativemethod

import app.result.Result2
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.wallet.WalletModuleProxy
import app.actions.QueryGoogleSkusRequest
import app.actions.QueryGoogleSkusResponse
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Description: 查询Google支付商品详情
 */
class GooglePayJsNativeMethod : JSHandler<QueryGoogleSkusRequest, QueryGoogleSkusResponse> {
    private val methodName = "googlePayQuerySkus"
    override val name: String
        get() = methodName

    override fun handle(data: QueryGoogleSkusRequest, callback: JSCallback<QueryGoogleSkusResponse>?) {
        CoroutineScope(SupervisorJob() + Dispatcher.instance.uiDispatcher).launch {
            when (val result = WalletModuleProxy.instance.querySkuDetails(data.skuIds, data.isSub)) {
                is Result2.Success -> {
                    callback?.onSuccess(QueryGoogleSkusResponse(result.data))
                }
                is Result2.Failure -> {
                    // A failed query still goes through onSuccess, with null details. The page can
                    // tell failure apart only by that null payload, not by an error callback.
                    callback?.onSuccess(QueryGoogleSkusResponse(null))
                }
            }
        }
    }
}
