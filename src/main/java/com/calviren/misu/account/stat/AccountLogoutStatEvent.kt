/*
 * Describes the account_logout stat event: the constructor accepts any StatAction, the Action
 * entries supply word codes such as kick_out, and two ParamSetter fields are keyed reason and
 * op_uid.
 */
package com.calviren.misu.account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class AccountLogoutStatEvent(override val action: StatAction) : BaseStatEvent("account_logout") {
    enum class Action(override val value: String, val desc: String) : StatAction {
        KICK_OUT("kick_out", "踢出"),
        TOKEN_EXPIRE("token_expire", "token过期"),
        USER_BANNED("user_banned", "封禁"),
        INITIATIVE("initiative", "主动"),
    }

    val reasonStat = ParamSetter("reason")
    val opUidStat = ParamSetter("op_uid")
}
