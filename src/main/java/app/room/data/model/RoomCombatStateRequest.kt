/*
 * Request body for setting a room's combat state. roomId and state are marked @Required, and
 * timeSpan is optional and may be null. Equality, hashing and the text form cover all three
 * fields.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomCombatStateRequest(
    @SerializedName("roomId")
    @Required
    private val roomId: Long,

    @SerializedName("state")
    @Required
    private val state: Int,

    @SerializedName("timeSpan")
    private val timeSpan: Long?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCombatStateRequest) return false

        if (roomId != other.roomId) return false
        if (state != other.state) return false
        if (timeSpan != other.timeSpan) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + state
        // A null timeSpan adds 0; for example, roomId 3, state 2 and no timeSpan give
        // (3*31+2)*31+0 = 2945.
        result = 31 * result + (timeSpan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomCombatStateRequest(" +
                "roomId=$roomId, " +
                "state=$state, " +
                "timeSpan=$timeSpan)"
    }
}
