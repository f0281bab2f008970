package room.treasure.data

import com.google.gson.annotations.SerializedName

/**
 * Asks for the treasure box of one room.
 */
data class TreasureInfoRequest(
    @SerializedName("room_id") val roomId: Long
)
