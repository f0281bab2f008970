/*
 * Opens the full-screen web route with the requested URL, using the activity of the hosting
 * WebView.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.route.Router
import j.m.a.webview.JsWebView

/**
 * 打开全屏H5页面
 */
class OpenFullPageWebViewHandler(private val webView: JsWebView): JSHandler<WebPageRequest, Any> {
    override val name: String = "openFullPageWebView"

    override fun handle(data: WebPageRequest, callback: JSCallback<Any>?) {
        val activity = webView.webViewCallback?.getActivity()
        // Without an activity nothing opens, and the callback is never called either way.
        if(activity != null) {
            Router.instance.buildRequest(activity, "/web/full_screen")
                    .withString("extra_url", data.url)
                    .navigation()
        }
    }
}
