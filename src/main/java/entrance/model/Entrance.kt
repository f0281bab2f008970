/*
 * Sealed base of every entrance kind, holding icon, type, position and action.
 */
package entrance.model

import com.calviren.misu.room.game.data.GameEntranceType

sealed class Entrance constructor(
    open val icon: String?,
    val type: GameEntranceType?,
    open var position: Int = 0,
    open val action: String? = ""
)
