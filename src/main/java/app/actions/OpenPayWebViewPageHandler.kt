/*
 * Opens the pay web route with the requested URL under "extra_url", the same extra key the
 * full-screen handler uses.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.route.Router
import j.m.a.webview.JsWebView

/**
 * 打开Pay的H5页面
 */
class OpenPayWebViewPageHandler(private val webView: JsWebView): JSHandler<WebPageRequest, Any> {
    override val name: String = "openPayWebViewPage"

    override fun handle(data: WebPageRequest, callback: JSCallback<Any>?) {
        // Nothing opens without an activity, and no reply is sent in any case.
        val activity = webView.webViewCallback?.getActivity() ?: return
        Router.instance.buildRequest(activity, "/web/pay")
                .withString("extra_url", data.url)
                .navigation()
    }
}
