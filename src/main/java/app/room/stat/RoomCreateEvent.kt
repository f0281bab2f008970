package app.room.stat

import base.stat.StatAction

/**
 * Reports under id "room_create" with the action given by the caller.
 */
class RoomCreateEvent(private val action: StatAction) : RoomStatEvent("room_create") {
    override fun getAction(): StatAction {
        return action
    }
}
