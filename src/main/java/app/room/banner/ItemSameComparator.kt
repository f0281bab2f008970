/*
 * A singleton list item whose isSameAs matches any other item.
 */
package app.room.banner

import app.room.data.model.RoomListItem

object ItemSameComparator : RoomListItem {
    override fun isSameAs(newItem: RoomListItem): Boolean {
        return true
    }
}
