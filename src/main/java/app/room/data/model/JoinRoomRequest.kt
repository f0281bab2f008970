/*
 * Carries the three JSON fields sent to join a room: the room id, an optional password and a
 * reconnect flag. All three are private vals fixed at construction, so they are read only by
 * serialization and by the equality, hash and string methods below.
 */
package app.room.data.model

import com.google.gson.annotations.SerializedName

class JoinRoomRequest(
    @SerializedName("roomId")
    private val roomId: Long,

    @SerializedName("password")
    private val password: String?,

    @SerializedName("reconnectJoinRoom")
    private val reconnectJoinRoom: Boolean
) {

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        // A null password adds 0. For example, roomId 5 with a null password gives 31*5+0 = 155,
        // and reconnect true then gives 31*155+1 = 4806.
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (if (reconnectJoinRoom) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinRoomRequest) return false

        if (roomId != other.roomId) return false
        if (password != other.password) return false
        if (reconnectJoinRoom != other.reconnectJoinRoom) return false

        return true
    }

    override fun toString(): String {
        return "JoinRoomRequest(roomId=$roomId, password=$password, reconnectJoinRoom=$reconnectJoinRoom)"
    }
}
