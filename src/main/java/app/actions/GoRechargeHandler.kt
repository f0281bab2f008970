/*
 * Opens the recharge page for the target from PayConfig, using the activity of the hosting
 * WebView.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.pay.PayConfig
import app.web.bridge.nav.PayNavigation
import j.m.a.webview.JsWebView

/**
 * 跳转充值
 */
class GoRechargeHandler(private val webView: JsWebView) : JSHandler<Any, Any> {
    override val name: String = "goRecharge"

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        val activity = webView.webViewCallback?.getActivity()
        // Without an activity nothing opens, and the callback is never called.
        if (activity != null) {
            PayNavigation.openRecharge(activity, PayConfig.rechargeTarget())
        }
    }
}
