/*
 * Bridge handler registered as closeWindow that asks the web view's callback to close the web
 * view. It does nothing when no callback is attached.
 */
package app.actions

import j.m.a.webview.JsWebView
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler

class CloseWindowHandler(private val webView: JsWebView) : JSHandler<Any, Any> {

    private val methodName = "closeWindow"

    override val name: String get() {
        return methodName
    }

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        webView.webViewCallback?.closeWebView()
    }
}
