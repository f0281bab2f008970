/*
 * Answers "isDeeplinkSupport" with isSupport set to true.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler

class IsDeeplinkSupportHandler : JSHandler<DeeplinkSupportRequest, DeeplinkSupportResult> {
    override val name: String
        get() = "isDeeplinkSupport"

    override fun handle(data: DeeplinkSupportRequest, callback: JSCallback<DeeplinkSupportResult>?) {
        // The request content is not inspected, so every link the page asks about gets true.
        callback?.onSuccess(DeeplinkSupportResult(true))
    }
}
