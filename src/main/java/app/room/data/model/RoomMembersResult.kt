/*
 * Lists a room's members as bare Long user ids under the members key. roomId defaults to zero,
 * while members has no default and must be given.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 房间成员列表
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMembersResult(@SerializedName("roomId") @Required val roomId: Long = 0,
                             @SerializedName("members") @Required val members: List<Long>) {

    override fun toString(): String {
        return "RoomMembersResult(roomId=$roomId, members=$members)"
    }
}
