/*
 * Decoded cal state of a room. roomId and calState are marked @Required and default to 0, while
 * calMode, time and timeSpan stay null when the reply lacks them. calState and the three nullable
 * fields can be read from outside; roomId is private and feeds only equals, hashCode and toString.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomCalStateResult {

    @SerializedName("roomId")
    @Required
    private var roomId: Long = 0

    @SerializedName("calState")
    @Required
    var calState: Int = 0
        private set

    @SerializedName("calMode")
    var calMode: Int? = null
        private set

    @SerializedName("time")
    var time: Long? = null
        private set

    @SerializedName("timeSpan")
    var timeSpan: Long? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCalStateResult) return false

        if (roomId != other.roomId) return false
        if (calState != other.calState) return false
        if (calMode != other.calMode) return false
        if (time != other.time) return false
        if (timeSpan != other.timeSpan) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + calState
        result = 31 * result + (calMode ?: 0)
        // time is a Long, so it hashes through Long.hashCode, which XORs the upper 32 bits into
        // the lower ones; for example, a time of 2^32 + 5 hashes to 4.
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (timeSpan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomCalStateResult(" +
                "roomId=$roomId, " +
                "calState=$calState, " +
                "calMode=$calMode, " +
                "time=$time, " +
                "timeSpan=$timeSpan)"
    }
}
