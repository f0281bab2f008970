/*
 * Describes a room offered for a PK invitation. Its id, name, avatar, a count and an expiry value
 * are read from JSON, while timeSpan, enable and waitTime carry no @SerializedName. Equality and
 * hashing cover all eight properties, including the two mutable ones.
 */
package room.pk.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class PkInviteRoomData(
        @SerializedName("roomId")
        val roomId:Long,
        @SerializedName("name")
        val name:String,
        @SerializedName("avatar")
        val avatar:String,
        @SerializedName("count")
        val count:Int,
        @SerializedName("expired")
        val expired:Long,
        val timeSpan: Int,
        var enable:Boolean,
        var waitTime: Long //等待时间
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkInviteRoomData) return false

        if (roomId != other.roomId) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (count != other.count) return false
        if (expired != other.expired) return false
        if (timeSpan != other.timeSpan) return false
        if (enable != other.enable) return false
        if (waitTime != other.waitTime) return false

        return true
    }

    /**
     * enable and waitTime are vars, so changing either after the object is put in a hash-based set
     * or map changes its hash code. Remove the object before mutating it and re-add it afterwards.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        // Int properties such as count and timeSpan are added directly, while Long ones go through
        // hashCode().
        result = 31 * result + count
        result = 31 * result + expired.hashCode()
        result = 31 * result + timeSpan
        result = 31 * result + if (enable) 1 else 0
        result = 31 * result + waitTime.hashCode()
        return result
    }


    override fun toString(): String {
        return "PKInviteRoomData(roomId=$roomId, name=$name, avatar=$avatar, count=$count, expired=$expired, timeSpan=$timeSpan, enable=$enable, waitTime=$waitTime)"
    }
}
