/*
 * Holds a room's online snapshot decoded from JSON and converts it to and from RoomOnlineInfo.
 * onlineMemberCount, read from the key "onlinePersons", is private, so outside code reaches it
 * through toOnlineInfo. version maps to onlineInfoVersion in both directions, and the other three
 * values keep their names.
 */
package app.room.data.model

import app.json.Required
import app.room.model.RoomOnlineInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 房间在线信息数据类
 *
 * @param onlineMemberCount 房间在线人数
 * @param ownerInRoom 房主是否在房间
 * @param version 版本号
 * @param dau DAU
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomMemberOnlineInfo(
    @SerializedName("onlinePersons")
    private val onlineMemberCount: Long,

    @field:Required
    @SerializedName("ownerInRoom")
    val ownerInRoom: Int,

    @field:Required
    @SerializedName("onlineInfoVersion")
    val version: Long,

    @SerializedName("dau")
    val dau: Long
) {

    /**
     * Copies all four values, renaming version to onlineInfoVersion.
     */
    fun toOnlineInfo(): RoomOnlineInfo {
        return RoomOnlineInfo(
            onlineMemberCount = onlineMemberCount,
            ownerInRoom = ownerInRoom,
            onlineInfoVersion = version,
            dau = dau
        )
    }

    override fun hashCode(): Int {
        var result = onlineMemberCount.hashCode()
        // ownerInRoom is an Int, which hashes to its own value. The three Long fields go through
        // Long.hashCode.
        result = 31 * result + ownerInRoom.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + dau.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberOnlineInfo) return false

        if (onlineMemberCount != other.onlineMemberCount) return false
        if (ownerInRoom != other.ownerInRoom) return false
        if (version != other.version) return false
        if (dau != other.dau) return false

        return true
    }

    override fun toString(): String {
        return "RoomMemberOnlineInfo(onlineMemberCount=$onlineMemberCount, ownerInRoom=$ownerInRoom, version=$version, dau=$dau)"
    }

    companion object {

        /**
         * The reverse of toOnlineInfo: it reads the same four values from a RoomOnlineInfo and
         * maps onlineInfoVersion back to version.
         */
        fun fromOnlineInfo(onlineInfo: RoomOnlineInfo): RoomMemberOnlineInfo {
            return RoomMemberOnlineInfo(
                onlineMemberCount = onlineInfo.onlineMemberCount,
                ownerInRoom = onlineInfo.ownerInRoom,
                version = onlineInfo.onlineInfoVersion,
                dau = onlineInfo.dau)
        }
    }
}
