/*
 * Entrance typed TOP_ACTIVITY that carries an icon, a caller-given mutable position and an id,
 * which is not passed to the base class.
 */
package entrance.model

import com.calviren.misu.room.game.data.GameEntranceType

data class TopActivityEntrance(
    override val icon: String,
    override var position: Int,
    val id: Long
) : Entrance(icon, GameEntranceType.TOP_ACTIVITY, position)
