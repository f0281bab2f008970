/*
 * Reports the account_login_show statistic as a SHOW-action event with no params; the companion's
 * report builds and sends it in one call.
 */
package account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.StatAction

class AccountLoginShowStatEvent(
    override val action: StatAction
) : BaseStatEvent("account_login_show") {

    companion object reporter {

        fun report() {
            AccountLoginShowStatEvent(CommonEventValue.Action.SHOW).report()

        }
    }
}
