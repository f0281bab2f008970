/*
 * Decoded reply to a room-creation call that holds only the new room's id, read through the
 * adapter factory named in @JsonAdapter; equality and hashing follow roomId alone.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class CreateRoomResult {
    @SerializedName("roomId")
    @Required
    var roomId: Long = 0
        /**
         * Only code in this class or reflection can assign it, so it stays 0 unless decoding sets
         * it.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateRoomResult) return false

        if (roomId != other.roomId) return false

        return true
    }

    override fun hashCode(): Int {
        return roomId.hashCode()
    }

    override fun toString(): String {
        return "CreateRoomResult(" +
                "roomId=$roomId)"
    }
}
