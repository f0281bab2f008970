/*
 * Reports the account_login_result statistic, combining a 1/0 result, the caller's code and a
 * two-way channel derived from ThirdType into one button-click event.
 */
package account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.frame.statistics.StatAction

class AccountLoginResultStatEvent(
    override val action: StatAction
) : BaseStatEvent("account_login_result") {

    val result = ParamSetter("result") // 1-成功 0-失败
    val code = ParamSetter("code")
    val channel = ParamSetter("channel") //1-Google 2-其他

    companion object reporter {

        fun report(isSuccess: Boolean, code: Int, authType: ThirdType) {
            val channel: Int
            // Only GOOGLE is singled out, so FB, HUAWEI and PHONE all become 2 here, unlike
            // AccountLoginClickStatEvent, which gives FB its own value of 2 and others 3.
            when (authType) {
                ThirdType.GOOGLE -> {
                    channel = 1
                }
                else -> {
                    channel = 2
                }
            }

            AccountLoginResultStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                result withValue (if (isSuccess) 1 else 0)
                this.code withValue code
                this.channel withValue channel
            }.report()
        }
    }
}
