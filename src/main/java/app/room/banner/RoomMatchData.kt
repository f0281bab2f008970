package app.room.banner

import app.room.data.model.RoomListItem

data class RoomMatchData(var number: Int) : RoomListItem {
    override fun isSameAs(newItem: RoomListItem): Boolean {
        // Items of any other type are never the same as a match row.
        return newItem is RoomMatchData && newItem.number == number
    }
}
