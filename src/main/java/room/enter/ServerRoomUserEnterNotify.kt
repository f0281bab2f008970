package room.enter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The AUDIENCE_ENTER_ROOM_NOTIFY push: the users who entered a room, by uid.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ServerRoomUserEnterNotify(
    @SerializedName("roomId") var roomId: Long = 0,
    @SerializedName("enterUser") var enterUser: Map<Long, RoomUserEnterAttr>? = null
)
