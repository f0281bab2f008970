package com.calviren.frame.room.data

/**
 * Why the user leaves a room.
 */
enum class LeaveRoomReason {
    INITIATIVE,
    KICK_OUT,
    LOGOUT,
    JOIN_CHANNEL_FAILED,
    ENTER_OTHER_MEDIA,
}
