/*
 * Defines three constants classifying a room list's empty or error state.
 */
package com.calviren.misu.room.roomlist

enum class RoomListErrorEmptyType {
    PopularEmpty, FollowEmpty, NetError
}
