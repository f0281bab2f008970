/*
 * A list row for an error or empty state, keyed by its emptyType.
 */
package app.room.banner

import app.room.data.model.RoomListItem
import com.calviren.misu.room.roomlist.RoomListErrorEmptyType

data class RoomListErrorEmptyData(
    val emptyType: RoomListErrorEmptyType
) : RoomListItem {
    override fun isSameAs(newItem: RoomListItem): Boolean {
        val newData = newItem as? RoomListErrorEmptyData ?: return false
        // Compares by reference, so rows match only when they hold the same emptyType instance.
        return this.emptyType === newData.emptyType
    }
}
