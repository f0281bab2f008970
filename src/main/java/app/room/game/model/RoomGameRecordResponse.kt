/*
 * Gson model of a page of game records plus the server's total; two responses are equal when their
 * lists match element by element in order and their totals match.
 */
package app.room.game.model

import com.google.gson.annotations.SerializedName

class RoomGameRecordResponse {

    @SerializedName("list")
    val list: List<RoomGameRecordData> = mutableListOf()

    @SerializedName("total")
    val total = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomGameRecordResponse) return false

        if (list != other.list) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + total
        return result
    }

    override fun toString(): String {
        return "RoomGameRecordResponse(list=$list, total=$total)"
    }
}
