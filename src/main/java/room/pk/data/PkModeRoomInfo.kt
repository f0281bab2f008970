/*
 * Room info for PK mode read from JSON: id, name, picture URL, person count, a wait end time, an
 * invite flag and an optional roomSid. Most setters are private, so deserialization fills them.
 * waitEndTime and the unannotated waitTime are publicly writable, and all eight properties take
 * part in equality and hashing.
 */
package room.pk.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class PkModeRoomInfo {

    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    /**
     * name and picurl are lateinit, so equals, hashCode and toString throw if either was never
     * set.
     */
    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("picurl")
    lateinit var picurl: String
        private set

    @SerializedName("persons")
    var persons: Long = 0
        private set

    /**
     * waitEndTime has a public setter, unlike its neighbours, and changing it alters equals and
     * hashCode.
     */
    @SerializedName("waitEndTime")
    var waitEndTime: Long = 0

    @SerializedName("canInvite")
    var canInvite: Boolean = false
        private set

    /**
     * roomSid is nullable, and a null value contributes 0 to the hash code.
     */
    @SerializedName("roomSid")
    var roomSid: Long? = null
        private set
    var waitTime: Long=0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkModeRoomInfo) return false

        if (roomId != other.roomId) return false
        if (name != other.name) return false
        if (picurl != other.picurl) return false
        if (persons != other.persons) return false
        if (waitEndTime != other.waitEndTime) return false
        if (canInvite != other.canInvite) return false
        if (roomSid != other.roomSid) return false
        if (waitTime != other.waitTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + picurl.hashCode()
        result = 31 * result + persons.hashCode()
        result = 31 * result + waitEndTime.hashCode()
        result = 31 * result + if (canInvite) 1 else 0
        result = 31 * result + (roomSid?.hashCode() ?: 0)
        result = 31 * result + waitTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "PkModeRoomInfo(roomId=$roomId, name=$name, picurl=$picurl, persons=$persons, waitEndTime=$waitEndTime, canInvite=$canInvite, roomSid=$roomSid, waitTime=$waitTime)"
    }


}
