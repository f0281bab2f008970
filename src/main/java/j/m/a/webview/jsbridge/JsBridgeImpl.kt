/*
 * Takes JSON requests that page scripts post through a JavaScript interface and dispatches each
 * one to the handler registered under its method name. The result goes back by calling a window
 * function named after the request's callback id. Each request is first checked against the URL
 * block and allow lists, for both the current and the original URL. Request data is decoded
 * according to the class resolved for the handler. Native messages are pushed to
 * window.notifyMessage, and any work that touches the view runs on the UI thread.
 */
package j.m.a.webview.jsbridge

import android.os.Build
import android.webkit.JavascriptInterface

import com.calviren.frame.data.json.fromJson
import com.calviren.frame.data.json.toJson
import com.calviren.frame.util.runOnUiThread
import com.calviren.frame.webview.jsbridge.data.JSResponse
import com.calviren.frame.webview.jsbridge.manager.JSBridgeManager

import app.log.Logger2
import j.m.a.webview.JsWebView
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.jsbridge.handler.LogHandler
import app.jsbridge.handler.StatHandler
import app.jsbridge.message.JSRequest
import app.jsbridge.message.NativeMessage

import java.util.HashMap

class JsBridgeImpl(val webView: JsWebView): JsBridge {
    private val handlers: HashMap<String, JSHandler<Any, Any>> = HashMap()

    /**
     * StatHandler and LogHandler are present from construction; a later register under the same
     * name replaces them.
     */
    init {
        register(StatHandler())
        register(LogHandler())
    }

    fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        val json = message.toJson()
        // A null or empty JSON result is logged and dropped instead of sending an empty message.
        if (json.isNullOrEmpty()) {
            Logger2.warn("tag_web_view_js_bridge", "notifyNativeMessage, message is empty")
            return
        }

        // The JSON is placed inside a single-quoted JS string, so it is escaped first.
        val script = "javascript:window.notifyMessage('${escapeJsString(json)}')"
        runOnUiThread {
            // evaluateJavascript needs API 19; older versions run the javascript: URL through
            // loadUrl.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script, null)
            } else {
                webView.loadUrl(script)
            }
        }
    }

    /**
     * Backslashes are escaped first so later escapes aren't doubled, e.g. a\b becomes a\\b and
     * it's becomes it\'s. U+2028 and U+2029 are escaped because older JS engines treat them as
     * line breaks inside string literals.
     */
    private fun escapeJsString(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")

    override fun <T, R> register(method: JSHandler<T, R>) {
        // The cast lets handlers of every type share one map keyed by name; registering the same
        // name again overwrites the earlier handler.
        @Suppress("UNCHECKED_CAST")
        handlers[method.name] = method as JSHandler<Any, Any>
    }

    private fun processRequest(request: JSRequest, callback: JSCallback<Any>) {
        // An empty method name is treated the same as a missing one.
        val methodName = request.methodName.takeUnless { name -> name.isEmpty() }
        if (methodName == null) {
            callback.onError(JSResponse.JSError.REQUEST_METHOD_NAME_NULL)
            return
        }
        
        var handler = handlers[methodName]
        if (handler == null) {
            callback.onError(JSResponse.JSError.CLIENT_NO_REGISTER_HANDLE_METHOD)
            return
        }
        
        // Without a data class the request data can't be decoded, so the request fails with a type
        // error.
        val requestDataType = JSHandler.resolveDataClass(handler)
        if (requestDataType == null) {
            callback.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
            return
        }

        var dataJson: String? = request.data
        var data: Any?
        if (requestDataType == Any::class.java) {
            // A handler typed Any gets a new empty Any, whatever data was sent.
            handler.handle(Any(), callback)

            return
        } else if (requestDataType == Void::class.java) {
            // A handler that takes Void declares its data nullable and gets null.
            @Suppress("UNCHECKED_CAST")
            val voidHandler = handler as JSHandler<Any?, Any>
            voidHandler.handle(null, callback)

            return
        } else if (dataJson == null || dataJson.isEmpty()) {
            data = null
        } else {
            // String handlers get the raw data text without JSON decoding, so data "abc" arrives
            // as abc.
            if (requestDataType == String::class.java) {
                data = dataJson
            } else {
                data = dataJson.fromJson(requestDataType)
            }
        }

        // Empty data, or a null result from fromJson, ends in a parse error instead of a handler
        // call.
        if (data == null) {
            callback.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
        } else {
            handler.handle(data, callback)
        }
        return
    }

    /**
     * The request is denied when either URL is blocked or either is not allowed; a null URL is
     * checked as an empty string.
     */
    private fun isDenied(): Boolean {
        val url = webView.getUrl() ?: ""
        val originalUrl = webView.getOriginalUrl() ?: ""

        Logger2.debug("tag_web_view_js_bridge", "isDenied, url:$url, originalUrl:$originalUrl")
        val filter = JSBridgeManager.getInstance()
        return filter.isUrlBlocked(url) || filter.isUrlBlocked(originalUrl)
                || !filter.isUrlAllowed(url) || !filter.isUrlAllowed(originalUrl)
    }

    /**
     * Sends each handler's result or error back to the page through the window function whose name
     * is the callback id.
     */
    private inner class ResponseCallback(private val callbackId: String, private val methodName: String?): JSCallback<Any> {
        override fun onSuccess(data: Any) {
            Logger2.debug("tag_web_view_js_bridge", "resolve, methodName:$methodName, callbackId:$callbackId, data:${data}")
            sendResponse(JSResponse(callbackId = callbackId, data = data))
        }

        override fun onError(error: JSResponse.JSError) {
            Logger2.warn("tag_web_view_js_bridge", "reject, methodName:$methodName, callbackId:$callbackId, error:${error.message}")
            sendResponse(JSResponse(error.code, error.message, callbackId))
        }

        private fun sendResponse(response: JSResponse<Any>) {
            // With no callback id there is no function to call, so the response is only logged.
            if (callbackId.isEmpty()) {
                Logger2.warn("tag_web_view_js_bridge", "sendResponseToJS, methodName:$methodName, response:$response, callbackId is empty")
                return
            }

            val data = response.toJson()
            if (data.isNullOrEmpty()) {
                Logger2.warn("tag_web_view_js_bridge", "sendResponseToJS, methodName:$methodName, response:$response, to json error")
                return
            }
            runOnUiThread {
                // For example, callbackId cb1 runs window.cb1({...}); the JSON goes in as an
                // object literal, not as a string.
                evaluate("javascript:window.$callbackId($data)")
            }
        }

        private fun evaluate(script: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script, null)
            } else {
                webView.loadUrl(script)
            }
        }
    }

    private fun handleJsMessage(json: String?) {
        Logger2.debug("tag_web_view_js_bridge", "handleJSMessage, json:$json")

        val request = JSRequest.from(json)
        // The callback is built before the deny check, so denied requests still get an error
        // response.
        val callback = ResponseCallback(request.callbackId, request.methodName)

        if (isDenied()) {
            callback.onError(JSResponse.JSError.CLIENT_DENIED)
            return
        }

        // Only type 1 is dispatched; every other type gets an unknown-type error.
        if (request.type == 1) {
            processRequest(request, callback)
        } else {
            callback.onError(JSResponse.JSError.UNKNOWN_REQUEST_TYPE)
        }
    }

    /**
     * Page scripts call this on a background thread, so handling moves to the UI thread, where
     * isDenied reads the view's URLs.
     */
    @JavascriptInterface
    fun postMessageToNative(message: String?) {
        runOnUiThread {
            handleJsMessage(message)
        }
    }

}
