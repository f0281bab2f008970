/*
 * Defines a "log_error" statistics event whose action is supplied at construction and which
 * carries the string parameters "tag" and "msg"; LOG is its only action.
 */
package com.calviren.misu.log.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class LogErrorStatEvent(
    override val action: StatAction,
) : BaseStatEvent("log_error") {

    val tagParam = ParamSetter<String>("tag")

    val msgParam = ParamSetter<String>("msg")

    enum class Action(override val value: String, val desc: String) : StatAction {
        LOG("log", "输出log"),
        ;
    }
}
