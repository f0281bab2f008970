/*
 * Models the JSON reply to a join-room call, decoded through the adapter factory named in
 * @JsonAdapter. It carries a session token, online info, a password try count, an optional reason,
 * an expiry and an integer rtc type. roomId and uid are private and only feed equality, hashing
 * and toString. token and onlineInfo are lateinit, so deserialization must fill them before their
 * getters or any of those three methods run.
 */
package app.room.data.model

import app.json.Optional
import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class JoinRoomResult {

    @field:Required
    @SerializedName("roomId")
    private var roomId: Long = 0L

    @SerializedName("uid")
    private var uid: Long = 0L

    @SerializedName("token")
    lateinit var token: String
        private set

    @SerializedName("onlineInfo")
    lateinit var onlineInfo: RoomMemberOnlineInfo
        private set

    @SerializedName("passwordTryCount")
    var passwordTryCount: Int = 0
        private set

    /**
     * This is the only nullable field, and it is the only one marked Optional. Null means the
     * reply carried no reason.
     */
    @field:Optional
    @SerializedName("reason")
    var reason: String? = null
        private set

    @SerializedName("expire")
    var expire: Long = 0L
        private set

    @SerializedName("rtcType")
    var rtcType: Int = 0
        private set

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + uid.hashCode()
        // Reading token or onlineInfo here throws UninitializedPropertyAccessException if the JSON
        // left them unset.
        result = 31 * result + token.hashCode()
        result = 31 * result + onlineInfo.hashCode()
        // Int fields are added as they are, since an Int hashes to its own value. Long fields go
        // through Long.hashCode, which folds the high and low 32 bits together.
        result = 31 * result + passwordTryCount
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + expire.hashCode()
        result = 31 * result + rtcType
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinRoomResult) return false

        if (roomId != other.roomId) return false
        if (uid != other.uid) return false
        if (token != other.token) return false
        if (onlineInfo != other.onlineInfo) return false
        if (passwordTryCount != other.passwordTryCount) return false
        if (reason != other.reason) return false
        if (expire != other.expire) return false
        if (rtcType != other.rtcType) return false

        return true
    }

    override fun toString(): String {
        return "JoinRoomResult(roomId=$roomId, uid=$uid, token=$token, onlineInfo=$onlineInfo, passwordTryCount=$passwordTryCount, reason=$reason, expire=$expire, rtcType=$rtcType)"
    }
}
