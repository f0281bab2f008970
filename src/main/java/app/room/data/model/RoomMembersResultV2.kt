/*
 * Like RoomMembersResult, but it is keyed by sid and holds RoomMemberV2 objects instead of bare
 * Long ids. sid defaults to zero.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.room.data.RoomMemberV2

// 房间成员列表
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMembersResultV2(@SerializedName("sid") @Required val sid: Long = 0,
                               @SerializedName("roomMembers") @Required val roomMembers: List<RoomMemberV2>) {

    /**
     * The log text labels roomMembers as members.
     */
    override fun toString(): String {
        return "RoomMembersResultV2(sid=$sid, members=$roomMembers)"
    }
}
