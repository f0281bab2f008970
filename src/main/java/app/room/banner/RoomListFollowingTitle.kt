/*
 * A title row with an optional end action flag.
 */
package app.room.banner

import app.room.data.model.RoomListItem

data class RoomListFollowingTitle(
    var title: String,
    var showEnd: Boolean = false
) : RoomListItem {
    /**
     * Returns true for any item. DiffUtil asks this only after equals has matched, and equals
     * already compares title and showEnd.
     */
    override fun isSameAs(newItem: RoomListItem): Boolean {
        return true
    }
}
