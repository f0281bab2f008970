/*
 * Reports the login_code_input statistic as a button-click event whose result param holds the
 * caller's code unchanged.
 */
package account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.StatAction

class LoginCodeInputStatEvent(
    override val action: StatAction
) : BaseStatEvent("login_code_input") {

    val result = ParamSetter("result")

    /**
     * Sends a newly built event rather than this instance, and resultCode goes out without any
     * mapping.
     */
    fun report(resultCode: Int) {
        LoginCodeInputStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            result withValue resultCode
        }.report()
    }
}
