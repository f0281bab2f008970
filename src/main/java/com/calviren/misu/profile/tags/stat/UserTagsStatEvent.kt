package com.calviren.misu.profile.tags.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

/**
 * Statistics event under the "user_tags" key: what the user did with their interest tags, with the
 * tags as its payload.
 */
class UserTagsStatEvent(override val action: StatAction) : BaseStatEvent("user_tags") {
    enum class Action(override val value: String) : StatAction {
        SET("set")
    }

    private val payloadParam = ParamSetter("payload")

    fun payload() = payloadParam

    fun send() = report()
}
