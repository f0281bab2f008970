/*
 * Defines the "message_detail" statistics event, whose action is supplied by the caller and whose
 * parameters are written through named ParamSetter fields.
 */
package com.calviren.misu.message.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class MessageDetailStatEvent(override val action: StatAction) :
    BaseStatEvent("message_detail") {

    /**
     * Btn implements StatAction, so its entries can be the event action; SEND_MSG reports value
     * "1".
     */
    public enum class Btn(override val value:String, val desc:String): StatAction {
        //发送消息
        SEND_MSG("1", "发送消息"),
    }

    val btn = ParamSetter("btn")
    val result = ParamSetter("result")
    val error = ParamSetter("error")
    val opUid = ParamSetter("op_uid")
    val source = ParamSetter("source")
}
