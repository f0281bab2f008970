/*
 * Gson-serialised body for starting a room's game, carrying the entry cost and the participating
 * uids.
 */
package app.sud.request

import com.google.gson.annotations.SerializedName

data class GameStartRequestData(
    @SerializedName("cost") val cost: Int,
    @SerializedName("game_id") val gameId: Long,
    @SerializedName("room_id") val roomId: Long,
    @SerializedName("uids") val uids: List<Long>
)
