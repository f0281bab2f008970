/*
 * First charge entrance with a non-null icon, type FIRST_CHARGE and base position 0.
 */
package entrance.model

import com.calviren.misu.room.game.data.GameEntranceType

data class FirstChargeEntrance constructor(override val icon: String) :
    Entrance(icon, GameEntranceType.FIRST_CHARGE, 0)
