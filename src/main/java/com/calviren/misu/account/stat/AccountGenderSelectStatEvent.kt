/*
 * Describes the account_gender_selection stat event, whose action is whatever StatAction the
 * caller passes; nested enums hold the string codes for the page, btn and type keys.
 */
package com.calviren.misu.account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class AccountGenderSelectStatEvent(override val action: StatAction) : BaseStatEvent("account_gender_selection") {
    enum class Page(override val value: String, val desc: String) : StatAction {
        GENDER_SELECT("1", "性别选择页")
    }

    enum class Type(override val value: String, val desc: String) : StatAction {
        /**
         * Codes repeat across enums ("1" is both MALE and RETURN), so a value is read together
         * with its key.
         */
        MALE("1", "男"),
        FEMALE("2", "女")
    }

    enum class Btn(override val value: String,val desc: String) : StatAction {
        RETURN("1", "返回上一步"),
        NEXT("2","执行下一步")
    }

    val pageStat = ParamSetter("page")
    val btnStat = ParamSetter("btn")
    val typeStat = ParamSetter("type")
}
