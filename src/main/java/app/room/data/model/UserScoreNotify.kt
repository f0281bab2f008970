/*
 * Decoded score notification for a room: a map of scores keyed by Long, a cal mode and state, a
 * time, the room id and a time span. The JSON key "score" fills scores and "time" fills calTime,
 * so those Kotlin names differ from the wire names. Every field can be read from outside but is
 * assigned only inside the class or by reflection, and the nullable fields stay null when the
 * message lacks them.
 */
package app.room.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class UserScoreNotify {
    @SerializedName("score")
    var scores: Map<Long, Long>? = null
        private set

    @SerializedName("calMode")
    var calMode: Int? = null
        private set

    @SerializedName("calState")
    var calState: Int = 0
        private set

    @SerializedName("time")
    var calTime: Long? = null
        private set

    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    @SerializedName("timeSpan")
    var timeSpan: Long? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserScoreNotify) return false

        // Map equality compares key-value pairs regardless of entry order, so the same scores
        // listed in another order still count as equal.
        if (scores != other.scores) return false
        if (calMode != other.calMode) return false
        if (calState != other.calState) return false
        if (calTime != other.calTime) return false
        if (roomId != other.roomId) return false
        if (timeSpan != other.timeSpan) return false

        return true
    }

    override fun hashCode(): Int {
        // A null scores hashes to 0, so an instance decoded without "score" can go into a hash
        // set or be used as a map key.
        var result = scores?.hashCode() ?: 0
        result = 31 * result + (calMode ?: 0)
        result = 31 * result + calState
        result = 31 * result + (calTime?.hashCode() ?: 0)
        result = 31 * result + roomId.hashCode()
        result = 31 * result + (timeSpan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CalUserScoreNotify(" +
                "score=$scores, " +
                "calMode=$calMode, " +
                "calState=$calState, " +
                "calTime=$calTime, " +
                "roomId=$roomId, " +
                "timeSpan=$timeSpan)"
    }
}
