/*
 * Reports the account_login_third_token_result statistic, mapping ThirdType to a two-way channel
 * and collapsing two flags into one result value before sending a button-click event.
 */
package account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.frame.statistics.StatAction

class AccountLoginThirdTokenResultStatEvent(
    override val action: StatAction
) : BaseStatEvent("account_login_third_token_result") {

    val result = ParamSetter("result")
    val channel = ParamSetter("channel")

    companion object reporter {

        fun report(isSuccess: Boolean, authType: ThirdType, isThird: Boolean) {
            // GOOGLE gives 1 and every other type gives 2.
            val channel = when (authType) {
                ThirdType.GOOGLE -> {
                    1
                }
                else -> {
                    2
                }
            }

            // isThird takes precedence over isSuccess: isSuccess=true with isThird=true sends 2,
            // and only when isThird is false does the value become 1 or 0.
            val result = if (isThird) {
                2
            } else {
                if (isSuccess) 1 else 0
            }

            AccountLoginThirdTokenResultStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                this.result withValue result
                this.channel withValue channel
            }.report()
        }
    }
}
