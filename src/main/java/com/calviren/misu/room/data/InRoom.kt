/*
 * Encodes being in a room as 1 and being out as 0.
 */
package com.calviren.misu.room.data

enum class InRoom(val value: Int) {
    // 退出房间
    NOT_IN(0),

    // 进入房间
    IN(1)
}
