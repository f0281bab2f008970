/*
 * Opens the feedback route with the requested feedback type.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.route.Router
import j.m.a.webview.JsWebView

/**
 * 跳转反馈
 */
class GoFeedbackHandler(private val webView: JsWebView) : JSHandler<GoFeedbackRequest, Any> {
    override val name: String = "goFeedback"

    override fun handle(data: GoFeedbackRequest, callback: JSCallback<Any>?) {
        val activity = webView.webViewCallback?.getActivity()
        if (activity != null) {
            // The type is parsed with toIntOrNull, so "2" sends 2 and "abc" sends null. Without an
            // activity nothing opens, and the callback is never called.
            Router.instance.buildRequest(activity, "/feedback")
                    .withInt("extra_feedback_type", data.type.toIntOrNull())
                    .navigation()
        }
    }
}
