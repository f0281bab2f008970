package app.game.data

import com.calviren.misu.game.data.RedPacketGrabRecord
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A red packet grabbed in a room (the GRAB_REDPACKET notify): the room and the grab record.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GrabResult(
    @SerializedName("roomID")
    var roomId: Long,
    @SerializedName("detail")
    var detail: RedPacketGrabRecord
)
