/*
 * Wraps a RoomMemberOnlineInfo payload together with the room it belongs to. Both fields are
 * marked @Required, and roomOnlineInfo has no default, so a caller must supply it.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 房间在线人员信息通知
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMemberOnlineInfoNotify(@SerializedName("roomId") @Required val roomId: Long = 0,
                                      @SerializedName("roomOnlineInfo") @Required val roomOnlineInfo: RoomMemberOnlineInfo) {

    /**
     * The log text labels roomOnlineInfo as memberOnlineInfo.
     */
    override fun toString(): String {
        return "RoomMemberOnlineInfoNotify(roomId=$roomId, memberOnlineInfo=$roomOnlineInfo)"
    }
}
