/*
 * Reports the login_phonenum_input statistic as a button-click event carrying one source value
 * from the caller.
 */
package account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.StatAction

class LoginPhonenumInputStatEvent(
    override val action: StatAction
) : BaseStatEvent("login_phonenum_input") {

    val source = ParamSetter("source")

    /**
     * Like LoginCodeInputStatEvent, report is an instance method and sends a freshly built event
     * rather than this one.
     */
    fun report(source: Int) {
        LoginPhonenumInputStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            this.source withValue source
        }.report()
    }
}
