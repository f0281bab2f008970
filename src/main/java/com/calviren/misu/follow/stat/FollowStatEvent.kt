package com.calviren.misu.follow.stat

import com.calviren.frame.statistics.BaseStatEvent
import app.shared.frame.stat.StatAction

/**
 * Stat event for follow and unfollow; callers fill error, source and op_uid through the getters
 * before reporting.
 */
class FollowStatEvent(override val action: StatAction) : BaseStatEvent("follow") {
    private val resultEvent = ParamSetter("result")
    private val errorEvent = ParamSetter("error")
    private val sourceEvent = ParamSetter("source")
    /**
     * resultEvent has no getter, so callers can set only error, source and op_uid.
     */
    private val opUidEvent = ParamSetter("op_uid")


    fun getErrorEvent(): ParamSetter {
        return errorEvent
    }

    fun getSourceEvent(): ParamSetter {
        return sourceEvent
    }

    fun getOpUidEvent(): ParamSetter {
        return opUidEvent
    }

    /**
     * The value strings "follow" and "un_follow" are what gets reported as the action, not the
     * desc labels.
     */
    enum class Action(private val value: String, val desc: String) : StatAction {
        FOLLOW("follow", "关注"),
        UN_FOLLOW("un_follow", "取消关注");

        override fun getValue(): String {
            return value
        }
    }
}
