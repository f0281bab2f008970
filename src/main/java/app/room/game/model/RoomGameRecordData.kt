/*
 * Gson model of one game record row, a GameEvent carrying a user id, cost, reward, fee and
 * timestamp; equals, hashCode and toString all cover these five fields.
 */
package app.room.game.model

import com.google.gson.annotations.SerializedName

class RoomGameRecordData : GameEvent() {
    /**
     * The defaults of 0 stay only when the JSON lacks the key, since Gson fills these fields by
     * reflection.
     */
    @SerializedName("uid")
    val uid = 0L

    @SerializedName("cost")
    val cost = 0

    @SerializedName("reward")
    val reward = 0

    @SerializedName("fee")
    val fee = 0

    @SerializedName("ts")
    val ts = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomGameRecordData) return false

        if (uid != other.uid) return false
        if (cost != other.cost) return false
        if (reward != other.reward) return false
        if (fee != other.fee) return false
        if (ts != other.ts) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier hash, adding the Int fields as they are and the Long fields
        // through hashCode, so equal records give equal hashes.
        var result = uid.hashCode()
        result = 31 * result + cost
        result = 31 * result + reward
        result = 31 * result + fee
        result = 31 * result + ts.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomGameRecordData(uid=$uid, cost=$cost, reward=$reward, fee=$fee, ts=$ts)"
    }
}
