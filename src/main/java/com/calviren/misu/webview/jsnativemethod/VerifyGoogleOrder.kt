/*
 * Answers the "VerifyGoogleOrder" bridge call by fetching the recharge list from the wallet module
 * and reporting the outcome as a GooglePayResult. The request data is ignored.
 */
package com.calviren.misu.webview.jsnativemethod

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.result.Result2 as Result
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.wallet.WalletModuleProxy
import app.actions.GooglePayResult

class VerifyGoogleOrder : JSHandler<Any, Any> {
    override val name: String = "VerifyGoogleOrder"

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        CoroutineScope(SupervisorJob() + Dispatcher.uiDispatcher).launch {
            when (val result = WalletModuleProxy.instance.fetchRechargeList()) {
                is Result.Success<*> -> {
                    // On success the code is 0.
                    callback?.onSuccess(GooglePayResult(success = true, 0))
                }

                is Result.Failure -> {
                    // A failure is still delivered through onSuccess, with success false and the
                    // server's error code, so the page gets a GooglePayResult rather than an
                    // error.
                    callback?.onSuccess(
                        GooglePayResult(
                            success = false,
                            code = result.error.serverCode
                        )
                    )
                }
            }
        }
    }
}
