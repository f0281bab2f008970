/*
 * Decoded blacklist entry with a room id, a blacklisted user id and a creation time kept as a
 * string. All three fields decide equality and hashing, and a missing createTime stays null.
 */
package app.room.data.model

import com.google.gson.annotations.SerializedName

class RoomBlackListResult {
    @SerializedName("roomId")
    private var roomId: Long = 0
    /**
     * Only blacklistUid can be read from outside; roomId and createTime are private and reach
     * callers only through equals, hashCode and toString.
     */
    @SerializedName("blacklistUid")
    var blacklistUid: Long = 0
        private set
    @SerializedName("createTime")
    private var createTime: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomBlackListResult) return false

        if (roomId != other.roomId) return false
        if (blacklistUid != other.blacklistUid) return false
        if (createTime != other.createTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + blacklistUid.hashCode()
        // A missing "createTime" hashes as 0, consistent with equals.
        result = 31 * result + (createTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomBlackListResult(" +
                "roomId=$roomId, " +
                "blacklistUid=$blacklistUid, " +
                "createTime=$createTime)"
    }
}
