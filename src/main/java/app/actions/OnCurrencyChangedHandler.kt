/*
 * On "onCurrencyChanged", calls reset on the shared wallet proxy and sends no reply to the page.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.wallet.WalletModuleProxy

class OnCurrencyChangedHandler : JSHandler<Any, Any> {
    override val name: String = "onCurrencyChanged"

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        WalletModuleProxy.instance.reset()
    }
}
