package app.room.banner

import app.room.data.model.RoomListItem

data class RoomMatchData(var number: Int) : RoomListItem {
    override fun isSameAs(newItem: RoomListItem): Boolean {
        // Unchecked cast: comparing against any other item type throws ClassCastException.
        return (newItem as RoomMatchData).number == number
    }
}
