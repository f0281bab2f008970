/*
 * Room statistics event with the id room_create; it inherits room_id, owner_id and type from
 * RoomStatEvent.
 */
package app.room.stat

import com.calviren.frame.statistics.StatAction

class RoomCreateEvent(override val action: StatAction) : RoomStatEvent("room_create") {
}
