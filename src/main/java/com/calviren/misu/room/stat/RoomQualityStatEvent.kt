/*
 * Room quality statistics event for joining, mic seat operations and the media_crack case, built
 * on RoomStatEvent, whose room id, owner and type fields create fills from roomService.stateFlow.
 * create returns the event unsent, so callers set source, result, error, op or the seat fields and
 * then report it.
 */
package com.calviren.misu.room.stat

import com.calviren.misu.room.sdk.service.roomService
import app.room.stat.RoomStatEvent
import com.calviren.frame.statistics.StatAction

/**
 * 房间质量统计|Room Quality Statistics Event
 */
class RoomQualityStatEvent(override val action: StatAction) :
    RoomStatEvent("room_quality") {
    val source = ParamSetter<StatAction>("source")//来源
    val result = ParamSetter<StatAction>("result")//结果枚举
    val error = ParamSetter<Int>("error")//失败原因
    val op = ParamSetter<Int>("op")//操作类型

    val micSeatIndex = ParamSetter<Int>("mic_seat_index")// 麦位
    val opUid = ParamSetter<Long>("op_uid")// 被操作用户uid



    enum class Action(override val value: String, val desc: String) : StatAction {
        JOIN_ROOM("join_room", "进房"), MIC_SEAT_OP("mic_seat_op", "麦位操作"), MEDIA_CRACK(
            "media_crack",
            "媒体破解"
        );
    }


    companion object {
        /**
         * Reads the room state at call time; nothing is sent until report() is called on the
         * returned event.
         */
        fun create(action: StatAction): RoomQualityStatEvent {
            return RoomQualityStatEvent(action).apply {
                roomIdField.withValue(roomService.stateFlow.currentRoomId)
                ownerIdField.withValue(roomService.stateFlow.roomInfo?.owner)
                typeField.withValue(roomService.stateFlow.roomInfo?.type)
            }
        }

    }
}
