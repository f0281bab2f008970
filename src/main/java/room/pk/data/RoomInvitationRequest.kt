/*
 * Request body for a room-to-room invitation, naming the sender and receiver rooms, an operation
 * code and an optional timeSpan. All properties are private with no accessors, so the object is
 * read only through serialization, equals, hashCode and toString.
 */
package room.pk.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomInvitationRequest(
        @SerializedName("senderRoomId")
        private val senderRoomId: Long,
        @SerializedName("receiverRoomId")
        private val receiverRoomId: Long,
        @SerializedName("operation")
        private val operation: Int,
        @SerializedName("timeSpan")
        private val timeSpan: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomInvitationRequest) return false

        if (senderRoomId != other.senderRoomId) return false
        if (receiverRoomId != other.receiverRoomId) return false
        if (operation != other.operation) return false
        if (timeSpan != other.timeSpan) return false

        return true
    }

    /**
     * A null timeSpan hashes to 0 and compares equal to another null timeSpan.
     */
    override fun hashCode(): Int {
        var result = senderRoomId.hashCode()
        result = 31 * result + receiverRoomId.hashCode()
        // operation is an Int, so it is added without hashCode().
        result = 31 * result + operation
        result = 31 * result + (timeSpan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomInvitationRequest(senderRoomId=$senderRoomId, receiverRoomId=$receiverRoomId, operation=$operation, timeSpan=$timeSpan)"
    }


}
