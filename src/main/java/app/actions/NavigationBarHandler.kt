/*
 * Bridge handler registered as navigationBar that passes the request's show flag to the web view
 * callback's navigationBar. Nothing happens without a callback.
 */
package app.actions

import j.m.a.webview.JsWebView
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler

class NavigationBarHandler(private val webView: JsWebView) :
    JSHandler<NavigationBarRequest, Any> {

    private val methodName = "navigationBar"

    override val name: String get() {
        return methodName
    }

    override fun handle(data: NavigationBarRequest, callback: JSCallback<Any>?) {
        webView.webViewCallback?.navigationBar(data.show)
    }
}
