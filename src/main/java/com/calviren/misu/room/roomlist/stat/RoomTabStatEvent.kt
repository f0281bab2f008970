/*
 * Declares the room_tab stat event: one event per action, with seven named parameter setters
 * exposed both as properties and as same-named getter functions, plus value enums for its page,
 * button and type parameters.
 */
package com.calviren.misu.room.roomlist.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

/**
 * Event group "room_tab": the room tab's pages shown, its buttons and the rooms tapped in its lists.
 */
class RoomTabStatEvent(override val action: StatAction) : BaseStatEvent("room_tab") {
    val page = ParamSetter("page")
    val btn = ParamSetter("btn")
    val roomId = ParamSetter("room_id")
    val name = ParamSetter("room_name")
    val position = ParamSetter("position")
    val result = ParamSetter("result")
    val type = ParamSetter("type")

    fun page() = page
    fun btn() = btn
    fun roomId() = roomId
    /**
     * The property is called name, but the key it sends is room_name; callers reach it through
     * roomName().
     */
    fun roomName() = name
    fun position() = position
    fun result() = result
    fun type() = type

    enum class Page(override val value: String) : StatAction {
        ROOM_TAB("room_tab"),
        POPULAR("popular"),
        FOLLOW("follow"),
    }

    enum class Btn(override val value: String) : StatAction {
        POPULAR("popular"),
        FOLLOW("follow"),
    }

    enum class Type(override val value: String) : StatAction {
        POPULAR("popular"),
        Follow("follow"),
    }
}
