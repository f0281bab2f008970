/*
 * Statistics event named h5wallet_show whose action the caller chooses; fromKey is a ParamSetter
 * bound to the from key.
 */
package store.statistics

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class H5WalletShowEvent(
    override val action: StatAction
) : BaseStatEvent("h5wallet_show") {

    val fromKey = ParamSetter("from")

}
