package app.room.banner

import app.room.data.model.RoomListItem

/**
 * Stateless singleton tab row; it counts as the same item only as itself.
 */
object RoomListTabData : RoomListItem {
    override fun isSameAs(newItem: RoomListItem): Boolean {
        return newItem is RoomListTabData
    }

}
