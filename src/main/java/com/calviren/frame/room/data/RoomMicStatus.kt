package com.calviren.frame.room.data

/**
 * The room's mic setting (RoomInfo.micStatus): anyone may take a seat, or a seat must be applied for.
 */
enum class RoomMicStatus(val status: Int) {
    NORMAL(0),
    REQUIRED(1),
}
