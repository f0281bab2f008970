/*
 * Carries the outcome of a mic grab for its receiver: the room, a success flag and an integer
 * feedback code. Built without arguments, these are zero, false and zero.
 */
package app.room.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 抢麦接收方结果通知
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicApplyResultNotify(@SerializedName("roomId") val roomId: Long = 0,
                                @SerializedName("result") val result: Boolean = false,
                                @SerializedName("feedback") val feedback: Int = 0) {

    /**
     * The log text uses the same field names as the constructor.
     */
    override fun toString(): String {
        return "MicApplyResultNotify(roomId=$roomId, result=$result, feedback=$feedback)"
    }
}
