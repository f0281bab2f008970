/*
 * Reports the account_set_password_result statistic as a button-click event with a 1/0 success
 * flag and a caller-supplied result code, built and sent within one report call.
 */
package account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.StatAction

class AccountSetPasswordResultStatEvent(
    override val action: StatAction
) : BaseStatEvent("account_set_password_result") {

    val result = ParamSetter("result")
    val code = ParamSetter("code")

    companion object reporter {

        fun report(isSuccess: Boolean, code: Int) {
            AccountSetPasswordResultStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                result withValue (if (isSuccess) 1 else 0)
                this.code withValue code
            }.report()
        }
    }
}
