/*
 * Reports events from the room settings page: edits to the cover, name or announcement, button
 * switches, and page shows. Each companion method builds an event under page ROOM_SETTING and
 * copies the room id, owner and type from roomService.stateFlow into RoomStatEvent's fields. It
 * then adds its own values and sends the event at once.
 */
package com.calviren.misu.room.stat

import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.sdk.service.roomService
import app.room.stat.RoomStatEvent
import com.calviren.frame.statistics.StatAction

class RoomSettingStatEvent(override val action: StatAction) :
    RoomStatEvent("room_setting") {
    val btn = ParamSetter<Btn>("btn")//按钮
    val page = ParamSetter<Page>("page")
    /**
     * Only reportSwitchClick fills this; reportEdit and reportShow leave it unset.
     */
    val switch = ParamSetter<CommonEventValue.Switch>("switch") //开关枚举
    val result = ParamSetter<CommonEventValue.Result>("result")//结果枚举
    val error = ParamSetter<String>("error")//失败原因


    enum class Page(override val value: String, val desc: String) : StatAction {
        ROOM_SETTING("1", "房间设置"),

        ;
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        ROOM_COVER("1", "房间封面"),
        ROOM_NAME("2", "房间名"),
        ROOM_ANNOUNCEMENT("3", "房间公告"),
        ROOM_MUSIC("4", "房间音乐"),
        ROOM_LOCK("5", "锁房"),
        PUBLIC_SCREEN("6", "公屏"),

        ;
    }

    /**
     * Only the cover, name and announcement have edit actions; Btn entries such as ROOM_MUSIC or
     * ROOM_LOCK have no matching Action, so here they are reported only through reportSwitchClick.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        EDIT_ROOM_COVER("edit_room_cover", "编辑房间封面"),
        EDIT_ROOM_NAME("edit_room_name", "编辑房间名"),
        EDIT_ROOM_ANNOUNCEMENT("edit_room_announcement", "编辑房间公告")
    }

    companion object {
        /**
         * Records an edit outcome with result and error; btn and switch stay unset, and error must
         * be passed even when result is success.
         */
        fun reportEdit(action: Action, result: CommonEventValue.Result, error: String) {
            RoomSettingStatEvent(action).apply {
                roomIdField.withValue(roomService.stateFlow.currentRoomId)
                ownerIdField.withValue(roomService.stateFlow.roomInfo?.owner)
                typeField.withValue(roomService.stateFlow.roomInfo?.type)
                page.withValue( Page.ROOM_SETTING)

                this.result.withValue(result)
                this.error.withValue(error)
            }.report()
        }

        /**
         * 房间设置页面按钮点击
         */
        fun reportSwitchClick(btn: Btn, switch: CommonEventValue.Switch = CommonEventValue.Switch.OPEN) {
            // Uses the shared BTN_CLICK action; with only btn given, as in
            // reportSwitchClick(Btn.ROOM_LOCK), switch is recorded as OPEN.
            RoomSettingStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                roomIdField.withValue(roomService.stateFlow.currentRoomId)
                ownerIdField.withValue(roomService.stateFlow.roomInfo?.owner)
                typeField.withValue(roomService.stateFlow.roomInfo?.type)
                this.btn.withValue(btn)
                this.page.withValue(Page.ROOM_SETTING)
                this.switch.withValue(switch)
            }.report()
        }

        fun reportShow() {
            // Page exposure event under the shared SHOW action, carrying only the room fields and
            // the page.
            RoomSettingStatEvent(CommonEventValue.Action.SHOW).apply {
                roomIdField.withValue(roomService.stateFlow.currentRoomId)
                ownerIdField.withValue(roomService.stateFlow.roomInfo?.owner)
                typeField.withValue(roomService.stateFlow.roomInfo?.type)
                this.page.withValue(Page.ROOM_SETTING)
            }.report()
        }
    }
}
