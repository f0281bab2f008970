/*
 * Handles the JS call named get by fetching data.url through the app network service on the IO
 * dispatcher and returning the body to the page. Any exception reports CLIENT_ERROR to the page
 * and also passes the error to the web view's callback.
 */
package com.calviren.misu.webview.jsnativemethod

import j.m.a.webview.JsWebView
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.core.main.web.actions.GetRequest
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.runOnUiThread
import com.calviren.frame.webview.jsbridge.data.JSResponse
import com.calviren.misu.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Description: 网络请求转发
 */
class GetJsNativeMethod(private val webView: JsWebView) : JSHandler<GetRequest, String?> {
    private val methodName = "get"
    override val name: String
        get() = methodName

    override fun handle(data: GetRequest, callback: JSCallback<String?>?) {
        CoroutineScope(SupervisorJob() + Dispatcher.instance.ioDispatcher).launch {
            try {
                val content = App.instance.networkService.get(data.url)
                callback?.onSuccess(content)
            } catch (e: Exception) {
                callback?.onError(JSResponse.JSError.CLIENT_ERROR)
                // Switches to the UI thread because the coroutine runs on IO. The error code
                // passed on is fixed at 0, along with the exception text.
                runOnUiThread {
                    webView.webViewCallback?.onReceivedError(data.url, 0, e.toString())
                }
            }
        }
    }
}
