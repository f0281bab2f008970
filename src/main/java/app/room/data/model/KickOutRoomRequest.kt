/*
 * Request body naming a room and the user id to kick from it, both marked Required and written
 * under their @SerializedName keys. The values are fixed and private, so only serialization,
 * equality, hashing and toString see them.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class KickOutRoomRequest(
    @field:Required
    @SerializedName("roomId")
    private val roomId: Long,

    @field:Required
    @SerializedName("kickUid")
    private val kickUid: Long
) {

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        // For example, roomId 10 and kickUid 3 hash to 31*10+3 = 313.
        result = 31 * result + kickUid.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KickOutRoomRequest) return false

        if (roomId != other.roomId) return false
        if (kickUid != other.kickUid) return false

        return true
    }

    override fun toString(): String {
        return "KickOutRoomRequest(roomId=$roomId, kickUid=$kickUid)"
    }
}
