/*
 * Gson model of a notice that the listed users in a room lack coins; equality, hashing and
 * toString cover both the room id and the user list.
 */
package app.room.game.model

import com.google.gson.annotations.SerializedName

class InsufficientCoinsNotify {

    @SerializedName("room_id")
    val roomId = 0L

    @SerializedName("users")
    val uids: List<Long> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsufficientCoinsNotify) return false

        if (roomId != other.roomId) return false
        // List equality compares elements in order, so the same users in a different order make
        // two notices unequal.
        if (uids != other.uids) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + uids.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsufficientCoinsNotify(roomId=$roomId, uids=$uids)"
    }
}
