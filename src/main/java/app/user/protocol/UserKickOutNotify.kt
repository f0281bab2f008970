/*
 * Notification that a user was kicked, giving the room id, the kicked uid and a numeric reason.
 */
package app.user.protocol

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserKickOutNotify(
    @SerializedName("roomId") private var roomId: Long = 0,

    @SerializedName("kickUid")
    @Required
    var kickUid: Long = 0,

    @SerializedName("kickReason")
    @Required
    var kickReason: Long = 0
)
