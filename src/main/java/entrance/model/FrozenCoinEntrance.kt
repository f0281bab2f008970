/*
 * Frozen coin entrance with an icon and a title, type FROZEN_COIN and fixed position 100.
 */
package entrance.model

import com.calviren.misu.room.game.data.GameEntranceType

data class FrozenCoinEntrance(override val icon: String, val title: String) :
    Entrance(icon, GameEntranceType.FROZEN_COIN, 100)
