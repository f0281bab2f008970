/*
 * Describes a statistics event named "room_create_click". The action passed in is one value from
 * either the Page enum or the Btn enum, and each ParamSetter names one parameter key.
 */
package com.calviren.misu.room.create.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class RoomCreateStatEvent(override val action: StatAction) : BaseStatEvent("room_create_click") {
    enum class Page(override val value: String, val desc: String) : StatAction {
        CREATE_ROOM("1", "创建房间页面")
    }

    /**
     * Only value comes from StatAction; desc is a readable label kept beside it.
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        CREATE_ROOM("create_room", "点击创建房间"),
        RETURN("return", "点击返回上一页")
    }

    val result = ParamSetter("result")
    var error = ParamSetter("error")
    var code = ParamSetter("code")
    val roomName = ParamSetter("room_name")
    val roomId = ParamSetter("room_id")
    val pic = ParamSetter("pic")
    val btn = ParamSetter("btn")
    val page = ParamSetter("page")

}
