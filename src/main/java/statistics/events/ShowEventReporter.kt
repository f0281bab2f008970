/*
 * Reports a wallet-page show event, but only when the given URL equals the store URL; the event is
 * tagged with the FROM value whose value matches extra.
 */
package statistics.events

import store.statistics.H5WalletShowEvent
import app.url.UrlConstants
import com.calviren.frame.statistics.CommonEventValue

object ShowEventReporter {
    fun reportShow(url: String, extra: String?) {
        var fromValue: CommonEventValue.FROM? = null
        // The loop does not stop at a match, so the last matching FROM value wins. With no match
        // the event goes out untagged.
        for (v in CommonEventValue.FROM.values()) {
            if (v.value == extra) {
                fromValue = v
            }
        }

        if (UrlConstants.storeUrl == url) {
            // 钱包页面展示
            val event: H5WalletShowEvent =
                H5WalletShowEvent(CommonEventValue.Action.SHOW)
            if (fromValue != null) {
                event.fromKey.setValue(fromValue)
            }
            event.report()
        }
    }
}
