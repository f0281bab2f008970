package store.statistics

import app.stat.StatAction
import com.calviren.frame.statistics.BaseStatEvent

/**
 * Stat event named "h5wallet_show"; the action is chosen by the caller.
 */
class H5WalletShowEvent(
    private val action: StatAction
) : BaseStatEvent("h5wallet_show") {

    /**
     * Setter for the "from" parameter, exposed through getFromKey.
     */
    private val fromKey = BaseStatEvent.ParamSetter("from")
    override fun getAction(): StatAction {
        return action
    }

    fun getFromKey() = fromKey
}
