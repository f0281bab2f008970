/*
 * Request body that carries a list of room ids and two Boolean flags; needRoomLevelInfo is true
 * unless the caller passes false. All three fields take part in equality and hashing.
 */
package app.room.data.model

import com.google.gson.annotations.SerializedName

class GetRoomsInfoRequest(
    @SerializedName("roomIds")
    private val roomIds: List<Long>,

    @SerializedName("needRoomOnlineInfo")
    private val needRoomOnlineInfo: Boolean,

    @SerializedName("needRoomLevelInfo")
    private val needRoomLevelInfo: Boolean = true,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRoomsInfoRequest) return false

        // List equality compares elements one by one in order, so the same ids in another order
        // make two requests unequal.
        if (roomIds != other.roomIds) return false
        if (needRoomOnlineInfo != other.needRoomOnlineInfo) return false
        if (needRoomLevelInfo != other.needRoomLevelInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomIds.hashCode()
        // Each flag adds 1 when true; for example, ids hashing to h with both flags true give
        // (h*31+1)*31+1.
        result = 31 * result + (if (needRoomOnlineInfo) 1 else 0)
        result = 31 * result + (if (needRoomLevelInfo) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GetRoomsInfoRequest(" +
                "roomIds=$roomIds, " +
                "needRoomOnlineInfo=$needRoomOnlineInfo, " +
                "needRoomLevelInfo=$needRoomLevelInfo)"
    }
}
