/*
 * Defines the blacklist statistics event: it is built with one StatAction, and the nested Btn enum
 * supplies those actions, each pairing a code string with a label.
 */
package com.calviren.misu.setting.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class BlackListStatEvent(action: StatAction) : BaseStatEvent("blacklist") {
    val btn = ParamSetter("btn")
    override val action = action

    enum class Btn(value: String, desc: String) : StatAction {

        /**
         * 头像
         */
        AVATAR("1", "头像"),

        /**
         * 移除黑名单
         */
        DELETE("2", "移除黑名单")

        ;

        override val value: String = value
        val desc: String = desc
    }
}
