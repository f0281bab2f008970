/*
 * Reads a session's locally stored messages from the DAO and returns them as a list, passing the
 * values currently held in three mutable long references as read offsets.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import app.message.entity.MessageEntity
import kotlin.jvm.internal.Ref

internal suspend fun SessionDetailViewModel.loadLocalMessages(
    sessionId: String,
    sessionReadOffsetMessageId: Ref.LongRef,
    sessionOfficial1V1ReadOffset: Ref.LongRef,
    sessionMisu1V1ReadOffset: Ref.LongRef
): List<MessageEntity> {
    return messageDaoOf().queryMessages(
        sessionId = sessionId,
        sessionReadOffset = sessionReadOffsetMessageId.element,
        sessionOfficial1V1Offset = sessionOfficial1V1ReadOffset.element,
        sessionMisu1V1Offset = sessionMisu1V1ReadOffset.element
    ).toList()
}
