/*
 * Gson model of one session's messages and read markers, turned by toSessionListItem into a
 * SessionListItemData. sessionId and messages can be reassigned after parsing. The other fields
 * are fixed at parse time, with zero or null defaults.
 */
package app.message.list

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.message.data.SessionListItemData
import profile.module.ProfileModule

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SessionMessageData(
    @SerializedName("sessionId")
    var sessionId: String,

    @SerializedName("sessionReadOffsetMessageId")
    private val sessionReadOffsetMessageId: Long = 0,

    @SerializedName("sessionLatestReadMessageId")
    private val sessionLatestReadMessageId: Long = 0,

    @SerializedName("sessionLatestOfficial1V1ReadMessageId")
    private val sessionLatestOfficial1V1ReadMessageId: Long = 0,

    @SerializedName("sessionLatestMisu1V1ReadMessageId")
    private val sessionLatestMisU1V1ReadMessageId: Long = 0,

    @SerializedName("messages")
    var messages: List<MessageContent>? = null,

    @SerializedName("seqid")
    private val seqId: Long = 0,

    @SerializedName("isRelated")
    private val isRelated: Boolean? = null
) {
    /**
     * participantUids is built as the given toUid followed by the cached own uid from
     * ProfileModule. The three latest-read ids and isRelated pass through unchanged.
     * sessionReadOffsetMessageId and seqId are not carried over.
     */
    fun toSessionListItem(toUid: Long): SessionListItemData {
        return SessionListItemData(
            sessionId = sessionId,
            participantUids = arrayListOf(
                toUid,
                ProfileModule.getCachedUid()
            ),
            sessionLatestReadMessageId = sessionLatestReadMessageId,
            sessionLatestOfficial1V1ReadMessageId,
            sessionLatestMisU1V1ReadMessageId,
            latestMessage = messages?.maxByOrNull {
                // The latest message is the one with the largest messageTime, not the last in the
                // list. Null or empty messages give null, and when times are equal the earliest
                // such element wins.
                it.messageTime
            },
            isRelated = isRelated
        )
    }
}
