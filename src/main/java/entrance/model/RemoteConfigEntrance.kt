/*
 * Entrance typed REMOTE_CONFIG whose position and action come from the caller. Position is a var,
 * so it can change after creation.
 */
package entrance.model

import com.calviren.misu.room.game.data.GameEntranceType

data class RemoteConfigEntrance(
    override val icon: String,
    override var position: Int,
    override val action: String
) : Entrance(icon, GameEntranceType.REMOTE_CONFIG, position, action)
