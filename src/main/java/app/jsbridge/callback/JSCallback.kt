package app.jsbridge.callback

import com.calviren.frame.webview.jsbridge.data.JSResponse

/**
 * Callback interface for JSBridge handler results
 */
interface JSCallback<T> {
    /**
     * Exactly one of onSuccess or onError is expected per request; handlers may also call neither.
     */
    fun onSuccess(data: T)
    fun onError(error: JSResponse.JSError)
}
