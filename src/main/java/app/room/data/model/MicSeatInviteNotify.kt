/*
 * Carries a seat invitation change for one room: the invited user, the target seat index and a
 * notifyType code. Every field is marked @Required, and each defaults to zero.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 麦位变更通知
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatInviteNotify(@SerializedName("roomId") @Required val roomId: Long = 0,
                               @SerializedName("invitedUid") @Required val invitedUid: Long = 0,
                               // 麦位序号
                               @SerializedName("micSeat") @Required val micIndex: Int=0,
                               @SerializedName("notifyType") @Required val notifyType: Int=0) {

    /**
     * The log text prints the micSeat value under its property name micIndex, not the wire key.
     */
    override fun toString(): String {
        return "MicSeatInviteNotify(roomId=$roomId, invitedUid=$invitedUid, micIndex=$micIndex, notifyType=$notifyType)"
    }
}
