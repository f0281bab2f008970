/*
 * Reports the account_login_content_language_result statistic as a button-click event with a 1/0
 * result and the caller's code, built and sent in one report call.
 */
package account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.StatAction

class AccountLoginContentLanguageResultStatEvent(
    override val action: StatAction
) : BaseStatEvent("account_login_content_language_result") {

    val result = ParamSetter("result")
    val code = ParamSetter("code")

    companion object Reporter {

        fun report(isSuccess: Boolean, code: Int) {
            AccountLoginContentLanguageResultStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                // true becomes 1 and false becomes 0.
                result withValue (if (isSuccess) 1 else 0)
                this.code withValue code
            }.report()
        }
    }
}
