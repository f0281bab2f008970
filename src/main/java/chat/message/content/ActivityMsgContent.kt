/*
 * Wraps a party activity status as chat message content. A message counts as having content only
 * when the wrapped activity id is non-zero, and equality and hashing rest solely on the wrapped
 * status object.
 */
package chat.message.content

import com.google.gson.annotations.SerializedName
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.room.chat.data.MessageType

class ActivityMsgContent(
        @SerializedName("activityStatusInfo")
        val activityStatusInfo: PartyActivityStatusInfo
): MessageContent2(MessageType.IMAGE){
    override fun hasContent(): Boolean {
        // An activityId of 0 is treated as empty, so a status with activityId 0L makes hasContent
        // return false.
        return activityStatusInfo.activityId != 0L
    }

    override fun toString(): String {
        return "MyActivityMsgContent(activityStatusInfo:$activityStatusInfo) ${super.toString()}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityMsgContent) return false
        if (activityStatusInfo != other.activityStatusInfo) return false
        return true
    }

    override fun hashCode(): Int {
        return activityStatusInfo.hashCode()
    }


}
