/*
 * Reports the account_check_phone statistic as a button-click event whose params carry a 1/0
 * success flag and the caller's result code, built and sent in one call.
 */
package account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.StatAction

class AccountCheckPhoneStatEvent(
    override val action: StatAction
) : BaseStatEvent("account_check_phone") {

    val result = ParamSetter("result")
    val code = ParamSetter("code")

    companion object reporter {

        fun report(isSuccess: Boolean, code: Int) {
            AccountCheckPhoneStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                result withValue (if (isSuccess) 1 else 0)
                this.code withValue code
            }.report()
        }
    }
}
