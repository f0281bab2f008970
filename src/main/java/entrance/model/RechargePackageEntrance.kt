/*
 * Recharge package entrance with only an icon; its position falls back to the base default of 0.
 */
package entrance.model

import com.calviren.misu.room.game.data.GameEntranceType

data class RechargePackageEntrance(override val icon: String) :
    Entrance(icon, GameEntranceType.RECHARGE_PACKAGE)
