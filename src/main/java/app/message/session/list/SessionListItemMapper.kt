/*
 * Maps between session list item data and the stored session entity, with one function for each
 * direction.
 */
package app.message.session.list

import app.module.feature.message.data.resolveFromUid
import app.message.entity.SessionEntity

import com.calviren.misu.message.data.SessionListItemData

/**
 * Fills the second field with uids.resolveFromUid(toUid), uses the latest message time or 0 when
 * there is none, and treats a null isRelated as true.
 */
fun SessionListItemData.toSessionItem() = SessionEntity(
    sessionId,
    uids.resolveFromUid(toUid),
    uids,
    sessionMessageReadOffset,
    sessionOfficial1V1ReadOffset,
    sessionMisu1V1ReadOffset,
    latestSessionMessageInfo,
    latestSessionMessageInfo?.messageTime ?: 0L,
    isRelated ?: true
)

fun SessionEntity.toSessionListItemData() = SessionListItemData(
    sessionId,
    uids,
    readOffsetMsgId,
    official1V1ReadOffsetMsgId,
    misu1V1ReadOffsetMsgId,
    latestMessageInfo,
    isRelated
)
