package com.calviren.frame.room.data

/**
 * A member's role in a room, highest first.
 */
enum class MemberRoomRole {
    OWNER,
    ADMIN,
    HOST,
    AUDIENCE,
}
