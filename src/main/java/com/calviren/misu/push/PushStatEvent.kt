/*
 * Describes a statistics event in the "push" category: the caller supplies a StatAction at
 * construction, three ParamSetter fields name the parameters type, push_id and state, and the
 * nested enums supply action and permission-state values.
 */
package com.calviren.misu.push

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class PushStatEvent(override val action: StatAction) : BaseStatEvent("push") {
    val typeKey = ParamSetter("type")
    val pushIdKey = ParamSetter("push_id")
    val stateKey = ParamSetter("state")

    enum class Action(override val value: String, val desc: String) : StatAction {
        CLICK("click", "点击"),
        SHOW("show", "展示"),
        IGNORE("ignore", "忽略"),
        PERMISSION("permission", "权限"),
    }

    enum class State(override val value: String, val desc: String) : StatAction {
        GRANT("grant", "权限授予"),
        NOT_GRANT("not_grant", "权限未授予"),
    }
}
