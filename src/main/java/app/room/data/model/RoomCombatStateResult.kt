/*
 * Decoded combat state of a room. roomId and state are marked @Required, and mode, time and
 * timeSpan are nullable and stay null when absent. roomId and mode are private and are seen only
 * by equals, hashCode and toString, while state, time and timeSpan can be read from outside.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomCombatStateResult {
    @SerializedName("roomId")
    @Required
    private var roomId: Long = 0

    @SerializedName("state")
    @Required
    var state: Int = 0
        private set

    @SerializedName("mode")
    private var mode: Int? = null

    @SerializedName("time")
    var time: Long? = null
        private set

    @SerializedName("timeSpan")
    var timeSpan: Long? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCombatStateResult) return false

        if (roomId != other.roomId) return false
        if (state != other.state) return false
        if (mode != other.mode) return false
        if (time != other.time) return false
        if (timeSpan != other.timeSpan) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + state
        // A null mode counts as 0; for example, roomId 1 and state 1 with all nullable fields null
        // give ((32*31+0)*31+0)*31+0 = 953312.
        result = 31 * result + (mode ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (timeSpan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomCombatStateResult(" +
                "roomId=$roomId, " +
                "state=$state, " +
                "mode=$mode, " +
                "time=$time, " +
                "timeSpan=$timeSpan)"
    }

}
