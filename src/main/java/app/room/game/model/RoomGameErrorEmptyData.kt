/*
 * The GameEvent for an error or empty row, identified only by its GameItemErrorType.
 */
package app.room.game.model

import com.calviren.misu.room.sud.dialog.data.GameItemErrorType

class RoomGameErrorEmptyData(
    val errorType: GameItemErrorType
) : GameEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomGameErrorEmptyData) return false

        if (errorType != other.errorType) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is the error type's hash alone, in step with equals, which compares only that
        // field.
        var result = errorType.hashCode()

        return result
    }

    override fun toString(): String {
        return "RoomGameErrorEmptyData(errorType=$errorType)"
    }


}
