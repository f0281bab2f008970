/*
 * Contract for room list entries, in which isSameAs decides whether two entries stand for the same
 * item.
 */
package app.room.data.model

interface RoomListItem {

    fun isSameAs(other: RoomListItem): Boolean
}
