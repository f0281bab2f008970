/*
 * Defines a stat event named follow whose action is follow or un_follow, with parameters keyed
 * result, error, source and op_uid.
 */
package com.calviren.misu.follow.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class FollowStatEvent(override val action: StatAction) : BaseStatEvent("follow") {
    private val resultEvent = ParamSetter("result")
    val errorEvent = ParamSetter("error")
    val sourceEvent = ParamSetter("source")
    val opUidEvent = ParamSetter("op_uid")





    /**
     * value holds the action string that goes into the event.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        FOLLOW("follow", "关注"),
        UN_FOLLOW("un_follow", "取消关注");

    }
}
