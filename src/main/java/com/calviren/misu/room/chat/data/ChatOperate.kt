/*
 * Numbers room chat operations, giving each one an integer code in op, from 0 to 4.
 */
package com.calviren.misu.room.chat.data

/**
 *  desc   : 房间公屏操作
 */
enum class ChatOperate(val op: Int) {
    ROOM_OPEN(0),
    ROOM_CLOSE(1),
    USER_MUTE(2),
    USER_UN_MUTE(3),
    GET_STATUS(4)
}
