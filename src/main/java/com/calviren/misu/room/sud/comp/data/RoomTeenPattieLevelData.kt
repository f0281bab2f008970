/*
 * Defines three card game levels, each with a display-name string resource and a coin amount.
 */
package com.calviren.misu.room.sud.comp.data

import com.calviren.misu.room.R

enum class RoomTeenPattieLevelData(val levelName: Int, val levelCoin: Int) {
    ELEMENTARY(R.string.room_card_game_level_elementary, 100),
    INTERMEDIATE(R.string.room_card_game_level_intermediate, 500),
    MASTER(R.string.room_card_game_level_master, 1000)
}
