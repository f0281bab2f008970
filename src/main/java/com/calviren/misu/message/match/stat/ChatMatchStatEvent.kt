/*
 * Defines a statistics event named "chat_match" that carries match parameters under fixed keys,
 * with the action passed in at construction.
 */
package com.calviren.misu.message.match.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class ChatMatchStatEvent(override val action: StatAction) : BaseStatEvent("chat_match") {
    val idParam = ParamSetter("id_param")
    val selfGender = ParamSetter("self_gender")
    val opGender = ParamSetter("op_gender")
    val result = ParamSetter("result")
    val opUid = ParamSetter("op_uid")
    val step = ParamSetter("step")

    /**
     * Each constant supplies the StatAction value, while desc is a separate description.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        START("start", "开始匹配"),
        FINISH("finish", "匹配结束")
    }
}
