/*
 * Lucky fruit entrance with an icon and a title, type LUCKY_FRUIT and fixed position 1.
 */
package entrance.model

import com.calviren.misu.room.game.data.GameEntranceType

data class LuckyFruitEntrance(
    override val icon: String,
    val title: String
) : Entrance(icon, GameEntranceType.LUCKY_FRUIT, 1)
