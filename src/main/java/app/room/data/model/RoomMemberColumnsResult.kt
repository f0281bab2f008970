/*
 * Decodes a member-list reply through the class's @JsonAdapter factory into two RoomMemberV2
 * lists, in-room members and visitors, plus a visitor count and a private sid. members and
 * visitors are lateinit, so deserialization must set them before their getters, equals, hashCode
 * or toString are used. visitorsNum is read as its own value and is not checked against the size
 * of visitors.
 */
package app.room.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.room.data.RoomMemberV2

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomMemberColumnsResult {

    @SerializedName("sid")
    private var sid: Long = 0L

    @SerializedName("visitorsNum")
    var visitorsNum: Long = 0L
        private set

    /**
     * The JSON key "inRoomMembers" fills members, and "visitorsMembers" fills visitors.
     */
    @SerializedName("inRoomMembers")
    lateinit var members: List<RoomMemberV2>
        private set

    @SerializedName("visitorsMembers")
    lateinit var visitors: List<RoomMemberV2>
        private set

    override fun hashCode(): Int {
        var result = sid.hashCode()
        result = 31 * result + visitorsNum.hashCode()
        // List hashes depend on every element in order, so reordering either list changes the
        // result.
        result = 31 * result + members.hashCode()
        result = 31 * result + visitors.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberColumnsResult) return false

        if (sid != other.sid) return false
        if (visitorsNum != other.visitorsNum) return false
        if (members != other.members) return false
        if (visitors != other.visitors) return false

        return true
    }

    override fun toString(): String {
        return "RoomMemberColumnsResult(sid=$sid, visitorsNum=$visitorsNum, members=$members, visitors=$visitors)"
    }
}
