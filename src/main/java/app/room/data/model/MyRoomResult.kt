package app.room.data.model

import com.google.gson.annotations.SerializedName

/**
 * room/myroom: the room the user owns.
 */
data class MyRoomResult(
    @SerializedName("roomInfo")
    val roomInfo: WpRoomInfo,
)
