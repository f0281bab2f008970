/*
 * Answers "getSelectPayChannelCountry" with the key the wallet proxy holds as current, wrapped in
 * PayChannelCountryResult.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.wallet.WalletModuleProxy

class GetSelectPayChannelCountryHandler : JSHandler<Any, PayChannelCountryResult> {
    override val name: String = "getSelectPayChannelCountry"

    override fun handle(data: Any, callback: JSCallback<PayChannelCountryResult>?) {
        // Reads the shared wallet instance at call time.
        val wallet = WalletModuleProxy.instance
        callback?.onSuccess(PayChannelCountryResult(selectedPayChannelCountry = wallet.getCurrentKey()))
    }
}
