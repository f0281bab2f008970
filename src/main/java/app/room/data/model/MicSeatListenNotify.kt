/*
 * Names a room, a user and that user's seat index for a mic-ban release notice. The wire keys
 * kickedUid and kickedMicSeat keep their kicked prefixes.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 成员解除禁麦
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatListenNotify(@SerializedName("roomId") @Required val roomId: Long = 0,
                               @SerializedName("kickedUid") @Required val kickedUid: Long = 0,
                               // 麦序
                               @SerializedName("kickedMicSeat") @Required val kickedMicSeat: Int = 0) {

    /**
     * The log text shortens the fields to uid and micIndex.
     */
    override fun toString(): String {
        return "MicSeatListenNotify(roomId=$roomId, uid=$kickedUid, micIndex=$kickedMicSeat)"
    }
}
