/*
 * Result of pulling the session list: the sessions, a sequence id and the box unread count.
 */
package j.m.c.h0.session

import com.google.gson.annotations.SerializedName
import com.calviren.misu.message.data.SessionListItemData

/**
 * seqId and boxUnreadCount default to 0; localSessionInfo has no default.
 */
data class PullSessionListResult(
    @SerializedName("localSessionInfo")
    var localSessionInfo: List<SessionListItemData>,
    @SerializedName("seqId")
    var seqId: Long = 0,
    @SerializedName("boxUnreadCount")
    var boxUnreadCount: Int = 0,
)
