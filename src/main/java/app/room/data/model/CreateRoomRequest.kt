/*
 * Holds the body of a room-creation request: five private fields, each written under the JSON key
 * in its @SerializedName, with coins set to 100 when the caller leaves it out. Equality, hashing
 * and the text form all use the same five fields, so two requests built from equal arguments
 * compare and hash alike.
 */
package app.room.data.model

import com.google.gson.annotations.SerializedName

class CreateRoomRequest(
    @SerializedName("roomName")
    private val roomName: String,

    @SerializedName("roomPicUrl")
    private val roomPicUrl: String,

    @SerializedName("type")
    private val type: Int,

    @SerializedName("scene")
    private val scene: Int,

    @SerializedName("coins")
    private val coins: Int = 100,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateRoomRequest) return false

        if (roomName != other.roomName) return false
        if (roomPicUrl != other.roomPicUrl) return false
        if (type != other.type) return false
        if (scene != other.scene) return false
        if (coins != other.coins) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order and multiplies by 31 at each step; Int overflow
        // wraps without error.
        var result = roomName.hashCode()
        result = 31 * result + roomPicUrl.hashCode()
        result = 31 * result + type
        result = 31 * result + scene
        result = 31 * result + coins
        return result
    }

    override fun toString(): String {
        return "CreateRoomRequest(" +
                "roomName=$roomName, " +
                "roomPicUrl=$roomPicUrl, " +
                "type=$type, " +
                "scene=$scene, " +
                "coins=$coins)"
    }
}
