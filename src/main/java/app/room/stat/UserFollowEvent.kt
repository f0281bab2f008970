/*
 * A user_follow room event whose create() fills room_id and type from the current room state.
 */
package app.room.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.misu.room.sdk.service.roomService

class UserFollowEvent(override val action: StatAction) : RoomStatEvent("user_follow") {



    companion object {
        fun create(action: StatAction): UserFollowEvent {
            val event = UserFollowEvent(action)

            // The value is read once here, so later room changes do not reach this event.
            event.room_id.withValue(roomService.stateFlow.currentRoomId)
            // When roomInfo is null, null is passed as the type.
            event.type.withValue(roomService.stateFlow.roomInfo?.type)

            return event
        }
    }
}
