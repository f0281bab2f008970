/*
 * Room list view model that only switches the list type to followed rooms.
 */
package app.roomlist.viewmodel

import com.calviren.misu.room.data.RoomListType
import com.calviren.misu.room.roomlist.viewmodel.RoomListViewModel

class FollowRoomListViewModel : RoomListViewModel() {
    override var roomType: RoomListType = RoomListType.FOLLOW
}
