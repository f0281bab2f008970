/*
 * Carries a mic-grab notice for one room, read by Gson through the adapter factory named in
 * @JsonAdapter; waitList holds the queued seat applications and may be null.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 收到抢麦反馈消息
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicApplyNotify(@SerializedName("roomId") @Required val roomId: Long = 0,
                          @SerializedName("waitList") val waitList: List<SeatApplyInfo>? = null) {

    /**
     * The log text prints waitList under the name applyList.
     */
    override fun toString(): String {
        return "MicApplyNotify(roomId=$roomId, applyList=$waitList)"
    }
}
