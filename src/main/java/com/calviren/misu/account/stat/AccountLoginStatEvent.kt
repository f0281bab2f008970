/*
 * Describes the account_login stat event: the constructor takes any StatAction as its action, such
 * as an Action entry, and the nested enums give the string codes set under the ParamSetter keys
 * declared at the end.
 */
package com.calviren.misu.account.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class AccountLoginStatEvent(override val action: StatAction) : BaseStatEvent("account_login") {

    enum class Type(override val value: String, val desc: String) : StatAction {
        FACEBOOK("1", "facebook登录"),
        GOOGLE("2", "google登录"),
        HUAWEI("3", "huawei登录"),
        PHONE("4", "手机号登录");
    }

    /**
     * Unlike the numeric codes of the other enums, these values are readable words; being
     * StatAction entries, they can serve as the event's action.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        SERVER_LOGIN("server_login", "登录"),
        LOGIN_FINISH("login_finish", "登录完成"),
        SHOW("show", "登录页面展示"),
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        SIGN_UP_LOG_IN("1", "注册/登录"),
        LOG_IN("2", "登录"),
        FORGET_PASSWORD("3", "忘记密码"),
        GET_VERIFY_CODE("4", "获取验证码"),
        SET_PASSWORD("5", "设置密码")
    }

    /**
     * Reason and Source share REGISTER as "0" but differ for LOGIN ("2" against "1"), so a LOGIN
     * code read without its key is ambiguous.
     */
    enum class Reason(override val value: String, val desc: String) : StatAction {
        REGISTER("0", "注册"),
        RESET_PASSWORD("1", "重置密码"),
        LOGIN("2", "登录"),
    }

    enum class Source(override val value: String, val desc: String) : StatAction {
        REGISTER("0", "注册"),
        LOGIN("1", "登录")
    }

    val typeStat = ParamSetter("type")
    val resultStat = ParamSetter("result")
    val errorStat = ParamSetter("error")
    val codeStat = ParamSetter("code")
    val durationStat = ParamSetter("duration")
    val btnStat = ParamSetter("btn")
    val reasonStat = ParamSetter("reason")
    val phoneStat = ParamSetter("phone")
    val countryCodeStat = ParamSetter("country_code")
    val maxTimeStat = ParamSetter("max_time")
    val minTimeStat = ParamSetter("min_time")
    val sourceStat = ParamSetter("source")
    val newUserStat = ParamSetter("new")

}
