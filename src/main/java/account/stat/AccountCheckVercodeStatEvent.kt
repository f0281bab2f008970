/*
 * Reports the account_check_vercode statistic as a button-click event; report builds a fresh
 * event, fills its two params and sends it immediately.
 */
package account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.StatAction

class AccountCheckVercodeStatEvent(
    override val action: StatAction
) : BaseStatEvent("account_check_vercode") {

    val result = ParamSetter("result")
    val code = ParamSetter("code")

    companion object reporter {

        fun report(isSuccess: Boolean, code: Int) {
            AccountCheckVercodeStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                // Success maps to 1 and failure to 0, while code is passed through unchanged.
                result withValue (if (isSuccess) 1 else 0)
                this.code withValue code
            }.report()
        }
    }
}
