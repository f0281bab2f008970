/*
 * Builds statistics events named input_box, where the action records which input-box button was
 * used. createEvent fills room_id from the room service's current room at creation time, and btn
 * and result are left for the caller to set.
 */
package com.calviren.misu.room.chat.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.misu.room.sdk.service.roomService

class InputBoxStatEvent(override val action: StatAction) :
    BaseStatEvent("input_box") {

    val roomId = ParamSetter("room_id")
    val btn = ParamSetter("btn")
    val result = ParamSetter("result")

    enum class Btn(override val value: String, val desc: String) : StatAction {
        SEND_MESSAGE("1", "发送消息"),
    }

    companion object {
        fun createEvent(action: StatAction): InputBoxStatEvent {
            return InputBoxStatEvent(action).apply {
                roomId.withValue(roomService.stateFlow.currentRoomId)
            }
        }
    }
}
