/*
 * Gson-serialised request body saying whether a player is ready for a room's game.
 */
package app.sud.request

import com.google.gson.annotations.SerializedName

data class GameReadyRequestData(
    @SerializedName("game_id") val gameId: Long,
    @SerializedName("ready") val ready: Boolean,
    @SerializedName("room_id") val roomId: Long
)
