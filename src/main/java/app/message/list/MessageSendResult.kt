/*
 * Gson-parsed response to a message send, holding the new session data, the seqid, expire and a
 * reason that may be null.
 */
package app.message.list

import com.google.gson.annotations.SerializedName
import app.json.Optional

data class MessageSendResult(
    @SerializedName(value = "newSession")
    var newSession: SessionMessageData,
    @SerializedName(value = "seqid")
    var seqId: Long,
    @Optional
    @SerializedName(value = "reason")
    var reason: String?,
    @SerializedName(value = "expire")
    var expire: Long,
)
