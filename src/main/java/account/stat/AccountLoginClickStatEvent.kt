/*
 * Reports a tap on a login channel as the account_login_click statistic, turning the caller's
 * ThirdType into a small integer channel before sending a button-click event.
 */
package account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.frame.statistics.StatAction

class AccountLoginClickStatEvent(
    override val action: StatAction
) : BaseStatEvent("account_login_click") {

    val channel = ParamSetter("channel") // 1-三方Google 2-三方Facebook 3-其他

    companion object reporter {

        fun report(authType: ThirdType) {
            val channel: Int
            // Only GOOGLE and FB get their own numbers; every other ThirdType, such as PHONE or
            // HUAWEI, falls into 3.
            when (authType) {
                ThirdType.GOOGLE -> {
                    channel = 1
                }
                ThirdType.FB -> {
                    channel = 2
                }
                else -> {
                    channel = 3
                }
            }

            AccountLoginClickStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                // this.channel names the param, telling it apart from the local Int of the same
                // name.
                this.channel withValue channel
            }.report()
        }
    }
}
