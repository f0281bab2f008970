/*
 * Holds a kick-out notification decoded through the class's @JsonAdapter factory: the room id, the
 * kicked user's id and a numeric reason. kickUid is private, so outside code can read only roomId
 * and kickReason, but all three fields take part in equality, hashing and toString.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class KickOutRoomNotify {

    @field:Required
    @SerializedName("roomId")
    var roomId: Long = 0L
        private set

    @field:Required
    @SerializedName("kickUid")
    private var kickUid: Long = 0L

    @SerializedName("kickReason")
    var kickReason: Long = 0L
        private set

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + kickUid.hashCode()
        // For example, roomId 1, kickUid 2 and kickReason 0 give 31*1+2 = 33, then 31*33+0 = 1023.
        result = 31 * result + kickReason.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KickOutRoomNotify) return false

        if (roomId != other.roomId) return false
        if (kickUid != other.kickUid) return false
        if (kickReason != other.kickReason) return false

        return true
    }

    override fun toString(): String {
        return "KickOutRoomNotify(roomId=$roomId, kickUid=$kickUid, kickReason=$kickReason)"
    }
}
