package app.room.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 麦位变更通知
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatInviteNotify(@SerializedName("roomId") @j.g.d.s.d val roomId: Long = 0,
                               @SerializedName("invitedUid") @j.g.d.s.d val invitedUid: Long = 0,
                               // 麦位序号
                               @SerializedName("micSeat") @j.g.d.s.d val micIndex: Int=0,
                               @SerializedName("notifyType") @j.g.d.s.d val notifyType: Int=0) {

    /**
     * micIndex is read from the JSON key micSeat, so renaming the property does not change the
     * wire format.
     */
    override fun toString(): String {
        return "MicSeatInviteNotify(roomId=$roomId, invitedUid=$invitedUid, micIndex=$micIndex, notifyType=$notifyType)"
    }
}
