/*
 * Request body for setting a room's cal state. roomId and calState are marked @Required, while
 * calMode, time and timeSpan are nullable and may be passed as null. The body is encoded through
 * the adapter factory named in @JsonAdapter, and equals, hashCode and toString cover all five
 * fields.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomCalStateRequest(
    @SerializedName("roomId")
    @Required
    private val roomId: Long,

    @SerializedName("calState")
    @Required
    private val calState: Int,

    @SerializedName("calMode")
    private val calMode: Int?,

    @SerializedName("time")
    private val time: Int?,

    @SerializedName("timeSpan")
    private val timeSpan: Long?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCalStateRequest) return false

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
        // A null calMode or time adds 0, the same as a value of 0, so null and 0 hash alike even
        // though equals tells them apart.
        result = 31 * result + (calMode ?: 0)
        result = 31 * result + (time ?: 0)
        result = 31 * result + (timeSpan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomCalStateRequest(" +
                "roomId=$roomId, " +
                "calState=$calState, " +
                "calMode=$calMode, " +
                "time=$time, " +
                "timeSpan=$timeSpan)"
    }
}
