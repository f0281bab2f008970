/*
 * Describes a suggested-user row and decides whether a new list entry shows the same content.
 */
package app.room.banner

import app.profile.dto.isSameUser
import app.room.data.model.RoomListItem
import com.calviren.misu.profile.data.UserInfo

data class RoomListSuggestItemData(
    val userInfo: UserInfo?,
    val suggestReason: String = "",
    var isFollowed: Boolean = false,
    val status: Int = 0,
    val roomId: Long = 0,
    var isBig: Boolean = false
) : RoomListItem {

    override fun isSameAs(newItem: RoomListItem): Boolean {
        val new = newItem as? RoomListSuggestItemData ?: return false
        // Null userInfo on either side gives false; status, roomId and isBig are not compared, so
        // changes to them alone count as the same item.
        return new.userInfo?.let { userInfo?.isSameUser(it) } ?: false
                && suggestReason == new.suggestReason
                && isFollowed == new.isFollowed
    }

}
