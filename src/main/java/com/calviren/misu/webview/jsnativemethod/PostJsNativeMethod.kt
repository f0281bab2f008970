/*
 * Handles the page's "post" bridge call by sending the request's JSON to its URL through the app's
 * network service on a network coroutine and returning the response text. On any exception it
 * reports a client error and, on the UI thread, tells the web view's callback about the failure.
 */
package com.calviren.misu.webview.jsnativemethod

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.runOnUiThread
import com.calviren.frame.webview.jsbridge.data.JSResponse
import com.calviren.misu.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import j.m.a.webview.JsWebView
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.actions.JSPostRequest

class PostJsNativeMethod(
    private val webView: JsWebView
) : JSHandler<JSPostRequest, String?> {
    override val name: String = "post"

    override fun handle(data: JSPostRequest, callback: JSCallback<String?>?) {
        CoroutineScope(SupervisorJob() + Dispatcher.networkDispatcher).launch {
            try {
                val response = App.instance.networkService.post(data.url, data.json)
                // onSuccess is called from the network dispatcher, not the UI thread.
                callback?.onSuccess(response)
            } catch (e: Exception) {
                callback?.onError(JSResponse.JSError.CLIENT_ERROR)
                // Errors are reported to the web view on the UI thread
                runOnUiThread {
                    webView.webViewCallback?.onReceivedError(data.url, 0, e.toString())
                }
            }
        }
    }
}
