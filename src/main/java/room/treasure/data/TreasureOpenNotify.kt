/*
 * Gson model for a treasure-open notification that maps snake_case JSON keys to mutable fields
 * with zero or null defaults, with value equality over all seven fields.
 */
package room.treasure.data

import com.google.gson.annotations.SerializedName

class TreasureOpenNotify {
    @SerializedName("room_id")
    var roomId: Long = 0L

    @SerializedName("lottery_time")
    var lotteryTime: Long = 0L

    @SerializedName("lottery_level")
    var lotteryLevel: Int = 0

    @SerializedName("server_time")
    var serverTime: Long = 0L

    @SerializedName("user_name")
    var userName: String? = null

    @SerializedName("user_avatar")
    var userAvatar: String? = null

    @SerializedName("icon")
    var icon: String? = null

    /**
     * Compares every field that hashCode folds in, so equal objects always share a hash; because
     * the fields are var, changing one after the object goes into a hash-based collection changes
     * its hash.
     */
    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TreasureOpenNotify) return false
        if (roomId != other.roomId) return false
        if (lotteryTime != other.lotteryTime) return false
        if (lotteryLevel != other.lotteryLevel) return false
        if (serverTime != other.serverTime) return false
        if (userName != other.userName) return false
        if (userAvatar != other.userAvatar) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * A null name, avatar or icon hashes as 0, consistent with equals.
     */
    @Override
    override fun hashCode(): Int {
        // Folds the fields with the usual 31 multiplier; the Long fields go through hashCode,
        // while the Int level is added directly.
        var result = roomId.hashCode()
        result = 31 * result + lotteryTime.hashCode()
        result = 31 * result + lotteryLevel
        result = 31 * result + serverTime.hashCode()
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (userAvatar?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    @Override
    override fun toString(): String {
        return "TreasureOpenNotify(roomId=$roomId, lotteryTime=$lotteryTime, lotteryLevel=$lotteryLevel, serverTime=$serverTime, userName=$userName, userAvatar=$userAvatar, icon=$icon)"
    }
}
