/*
 * Maps each new message to a stored item keyed by sessionInfo.sessionId and inserts them all in
 * one insertAll call.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.message.data.SessionListItemData
import app.message.list.toMessageItem

private suspend fun SessionDetailViewModel.saveNewMessages(
    newMessages: List<MessageContent>,
    sessionInfo: SessionListItemData
) {
    messageDao.insertAll(newMessages.map { it.toMessageItem(sessionInfo.sessionId) })
}
