/*
 * Bridge handler registered as switchGoogleChannel that routes to the /google_wallet screen from
 * the web view's current activity. If the callback or its activity is null, no navigation happens.
 */
package app.actions

import app.route.Router
import j.m.a.webview.JsWebView
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler

class SwitchGoogleChannelHandler(val webView: JsWebView) : JSHandler<Any, Any> {

    private val methodName = "switchGoogleChannel"

    override val name: String get() {
        return methodName
    }

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        webView.webViewCallback?.getActivity()?.let {
            Router.instance.buildRequest(
                it, "/google_wallet"
            ).navigate()
        }
    }
}
