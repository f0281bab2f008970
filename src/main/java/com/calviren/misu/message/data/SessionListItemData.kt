package com.calviren.misu.message.data

import com.google.gson.annotations.SerializedName
import j.m.c.h0.session.LocalSessionInfo
import j.m.c.h0.session.MessageDiffItem

/**
 * One conversation of the session list (im/session_list/pull_*, the message push): its id, the uids
 * of its two users, the user's read offsets and its latest message. toUid is the other user, filled
 * in from uids by the session repository.
 */
class SessionListItemData(
    sessionId: String,
    participantUids: List<Long>,
    sessionLatestReadMessageId: Long,
    official1V1ReadOffset: Long,
    misu1V1ReadOffset: Long,
    latestMessage: MessageContent?,
    isRelated: Boolean?,
) : MessageDiffItem() {
    @SerializedName("sessionId")
    val sessionId: String = sessionId

    @SerializedName("uids")
    var uids: List<Long> = participantUids

    @SerializedName("sessionReadOffsetMessageId")
    var sessionMessageReadOffset: Long = sessionLatestReadMessageId

    @SerializedName("official1V1ReadOffsetMessageId")
    var sessionOfficial1V1ReadOffset: Long = official1V1ReadOffset

    @SerializedName("misu1V1ReadOffsetMessageId")
    var sessionMisu1V1ReadOffset: Long = misu1V1ReadOffset

    @SerializedName("latestMessage")
    var latestSessionMessageInfo: MessageContent? = latestMessage

    @SerializedName("isRelated")
    var isRelated: Boolean? = isRelated

    @SerializedName("unreadCount")
    var unreadCount: Int = 0

    var toUid: Long = 0

    val latestMessageTime: Long get() = latestSessionMessageInfo?.messageTime ?: 0L

    /** Newer than [local]: a later latest message, or read offsets that moved. */
    fun isNew(local: SessionListItemData): Boolean =
        (latestSessionMessageInfo?.messageId ?: 0L) > (local.latestSessionMessageInfo?.messageId ?: 0L) ||
            sessionMessageReadOffset != local.sessionMessageReadOffset ||
            sessionOfficial1V1ReadOffset != local.sessionOfficial1V1ReadOffset ||
            sessionMisu1V1ReadOffset != local.sessionMisu1V1ReadOffset

    fun toLocalSessionInfo() = LocalSessionInfo(
        sessionId, sessionMessageReadOffset, sessionOfficial1V1ReadOffset, sessionMisu1V1ReadOffset
    )

    override fun areItemsTheSame(newItem: MessageDiffItem): Boolean =
        newItem is SessionListItemData && newItem.sessionId == sessionId

    override fun areContentsTheSame(newItem: MessageDiffItem): Boolean =
        newItem is SessionListItemData && !newItem.isNew(this) && !isNew(newItem) &&
            newItem.unreadCount == unreadCount && newItem.toUid == toUid

    override fun toString(): String =
        "SessionListItemData(sessionId=$sessionId, uids=$uids, toUid=$toUid, readOffset=$sessionMessageReadOffset, " +
            "unreadCount=$unreadCount, latest=$latestSessionMessageInfo)"
}
