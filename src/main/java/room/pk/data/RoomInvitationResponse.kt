/*
 * Response to a room invitation read from JSON: the room id, a result flag, a feedback code, an
 * optional deadline and an optional name. Setters are private, and result has no getter at all, so
 * outside code sees it only through equals, hashCode and toString.
 */
package room.pk.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomInvitationResponse {
    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    /**
     * result is a private var with no accessor.
     */
    @SerializedName("result")
    private var result: Boolean = false

    @SerializedName("feedback")
    var feedback: Int = 0
        private set

    @SerializedName("deadline")
    var deadline: Long? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomInvitationResponse) return false

        if (roomId != other.roomId) return false
        if (result != other.result) return false
        if (feedback != other.feedback) return false
        if (deadline != other.deadline) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // The local is named result1 because a local named result would shadow the Boolean
        // property, leaving if (result) pointing at an Int.
        var result1 = roomId.hashCode()
        result1 = 31 * result1 + if (result) 1 else 0
        result1 = 31 * result1 + feedback
        // A null deadline or name each contributes 0.
        result1 = 31 * result1 + (deadline?.hashCode() ?: 0)
        result1 = 31 * result1 + (name?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "RoomInvitationResponse(roomId=$roomId, result=$result, feedback=$feedback, deadline=$deadline, name=$name)"
    }


}
