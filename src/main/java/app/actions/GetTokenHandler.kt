/*
 * Returns the cached login token to the page on "getToken".
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.webview.jsbridge.data.JSResponse

class GetTokenHandler : JSHandler<Any, TokenResult> {
    override val name = "getToken"

    override fun handle(data: Any, callback: JSCallback<TokenResult>?) {
        val token = AppPref.cachedToken
        // An empty cached token is treated as logged out, so the page gets CLIENT_UN_LOGIN instead
        // of an empty token.
        if (token.isEmpty()) {
            callback?.onError(JSResponse.JSError.CLIENT_UN_LOGIN)
        } else {
            callback?.onSuccess(TokenResult(token))
        }
    }
}
