/*
 * Builds and sends statistics events for the room information page, either for a page show or for
 * a follow or unfollow button click. Each report reads the room id, owner and type from the
 * current room state. It then adds the page code and, for clicks, the button code before calling
 * report. The enums supply their value strings as the codes.
 */
package com.calviren.misu.room.attr.info.stat

import app.room.stat.RoomStatEvent
import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.sdk.service.roomService

class RoomInfoStatEvent(override val action: StatAction) : RoomStatEvent("room_information") {
    enum class Page(override val value: String, val desc: String) : StatAction {
        ROOM_INFO("1", "房间详情页"),
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        FOLLOWING("1", "关注"),
        UN_FOLLOWING("2", "取关")
    }

    /**
     * These parameters are filled through withValue before report is called. The btn parameter is
     * set only for button clicks.
     */
    val btnStat = ParamSetter("btn")
    val pageStat = ParamSetter("page")

    companion object {
        fun reportShow() {
            RoomInfoStatEvent(CommonEventValue.Action.SHOW).apply {
                roomIdField.withValue(roomService.stateFlow.currentRoomId)
                // Owner and type are read with safe calls, so they pass null when no room info is
                // loaded.
                ownerIdField.withValue(roomService.stateFlow.roomInfo?.owner)
                typeField.withValue(roomService.stateFlow.roomInfo?.type)
                pageStat.withValue(Page.ROOM_INFO)
            }.report()
        }

        fun reportButtonClick(btn: Btn){
            RoomInfoStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                roomIdField.withValue(roomService.stateFlow.currentRoomId)
                ownerIdField.withValue(roomService.stateFlow.roomInfo?.owner)
                typeField.withValue(roomService.stateFlow.roomInfo?.type)
                btnStat.withValue(btn)
                pageStat.withValue(Page.ROOM_INFO)
            }.report()
        }
    }
}
