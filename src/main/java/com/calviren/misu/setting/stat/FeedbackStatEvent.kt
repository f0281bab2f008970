/*
 * Defines the feedback statistics event, built around one StatAction; its Btn enum has a single
 * action, COMPLETE, whose code string is "1".
 */
package com.calviren.misu.setting.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class FeedbackStatEvent(action: StatAction) : BaseStatEvent("feedback") {
    val btn = ParamSetter("btn")
    override val action = action

    enum class Btn(value: String, desc: String) : StatAction {

        /**
         * 完成
         */
        COMPLETE("1", "完成")

        ;

        override val value: String = value
        val desc: String = desc
    }
}
