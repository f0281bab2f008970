/*
 * Bridge handler registered as hideNavigationBar that forwards to the web view callback's
 * hideNavigationBar. It does nothing when the web view has no callback.
 */
package app.actions

import j.m.a.webview.JsWebView
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler

class HideNavigationBarHandler(val webView: JsWebView) : JSHandler<Any, Any> {

    private val methodName = "hideNavigationBar"

    override val name: String get() {
        return methodName
    }

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        webView.webViewCallback?.hideNavigationBar()
    }
}
