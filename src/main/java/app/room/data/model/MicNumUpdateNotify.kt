/*
 * Reports a change in a room's mic seat count, with the new count in micNum and the previous one
 * in oldMicNum. For example, micNum 8 and oldMicNum 5 differ by three seats.
 */
package app.room.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 房间麦序变化通知
// 老的房间麦位最大数
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicNumUpdateNotify(@SerializedName("roomId") val roomId: Long = 0,
                              @SerializedName("micNum") val micNum: Int = 0,
                              @SerializedName("oldMicNum") val oldMicNum: Int = 0) {

    override fun toString(): String {
        return "MicNumUpdateNotify(roomId=$roomId, micNum=$micNum, oldMicNum=$oldMicNum)"
    }
}
