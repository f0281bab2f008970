/*
 * Maps command constants to the wire strings held in their cmd field.
 */
package com.calviren.misu.room.chat.data

enum class CMD(val cmd: String) {
    GAME_COUNT_DOWN("game_count_down"),
}
