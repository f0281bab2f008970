/*
 * A room row that pairs room info with an owner profile that may be null.
 */
package app.room.banner

import app.profile.dto.isSameUser
import app.room.data.model.RoomListItem
import app.room.data.model.WpRoomInfo
import app.room.data.model.isSameWpRoomInfo
import com.calviren.misu.profile.data.UserInfo

data class RoomListItemData(val roomInfo: WpRoomInfo, val ownerUserInfo: UserInfo?) :
    RoomListItem {
    override fun isSameAs(newItem: RoomListItem): Boolean {
        val newData = newItem as? RoomListItemData ?: return false
        // The owners differ only when both are present and isSameUser is false. If either side is
        // null, let yields null or is skipped, and the elvis gives true.
        val isUserEqual = newData.ownerUserInfo?.let { ownerUserInfo?.isSameUser(it) } ?: true
        return roomInfo.isSameWpRoomInfo(newData.roomInfo) && isUserEqual
    }
}
