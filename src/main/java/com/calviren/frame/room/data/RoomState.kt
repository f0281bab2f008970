package com.calviren.frame.room.data

/**
 * Where the user stands in the room flow: in or out of the room, in or out of its voice channel.
 */
enum class RoomState {
    ROOM_IN,
    CHANNEL_IN,
    CHANNEL_LEAVE,
    ROOM_LEAVE,
}
