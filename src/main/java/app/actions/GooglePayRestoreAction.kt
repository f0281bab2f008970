/*
 * Handles the "googlePayRestore" bridge action by asking the wallet module proxy to release; it
 * ignores the payload and never answers the callback.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.wallet.WalletModuleProxy

class GooglePayRestoreAction : JSHandler<Any, Any> {
    override fun handle(data: Any, callback: JSCallback<Any>?) {
        WalletModuleProxy.instance.release()
    }

    override val name: String get() {
        return actionName
    }
    val actionName: String = "googlePayRestore"
}
