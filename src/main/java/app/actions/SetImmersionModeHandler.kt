/*
 * On "setImmersionMode", asks the hosting WebView's callback to enter immersion mode. It does
 * nothing without a callback and never replies.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import j.m.a.webview.JsWebView

class SetImmersionModeHandler(private val webView: JsWebView) : JSHandler<Any, Any> {
    override val name: String = "setImmersionMode"

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        webView.webViewCallback?.setImmersionMode()
    }
}
