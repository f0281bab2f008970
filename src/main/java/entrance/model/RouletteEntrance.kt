/*
 * Roulette entrance with only an icon, type ROULETTE and fixed position 2.
 */
package entrance.model

import com.calviren.misu.room.game.data.GameEntranceType

data class RouletteEntrance(override val icon: String) :
    Entrance(icon, GameEntranceType.ROULETTE, 2)
