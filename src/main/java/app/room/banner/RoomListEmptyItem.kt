/*
 * A singleton marker row whose content matches only another RoomListEmptyItem.
 */
package app.room.banner

import app.room.data.model.RoomListItem

object RoomListEmptyItem : RoomListItem {
    override fun isSameAs(newItem: RoomListItem): Boolean {
        return newItem is RoomListEmptyItem
    }
}
