/*
 * Base class for room events: every subclass gets the room_id, owner_id and type parameters, and
 * the Field getters return those same setters.
 */
package app.room.stat

import com.calviren.frame.statistics.BaseStatEvent

/**
 * 房间统计事件
 */
@Suppress("PropertyName")
abstract class RoomStatEvent : BaseStatEvent {

    val room_id = ParamSetter("room_id")

    // 有值时，代表房主id
    val owner_id = ParamSetter("owner_id")

    val type = ParamSetter("type")

    private val room_name = ParamSetter("room_name")

    // The names the room screens set these by.
    val roomIdField get() = room_id
    val ownerIdField get() = owner_id
    val typeField get() = type

    /**
     * Passes the event id straight to BaseStatEvent.
     */
    constructor(eventId: String) : super(eventId)

    companion object
}
