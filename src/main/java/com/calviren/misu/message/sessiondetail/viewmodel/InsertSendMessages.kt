/*
 * Stores messages returned by a send as items keyed by the session's id in one batch insert;
 * sendMessageFlow calls it on the IO dispatcher.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import app.message.list.SessionMessageData
import app.message.list.toMessageItem
import com.calviren.misu.message.data.MessageContent

internal suspend fun SessionDetailViewModel.insertSendMessages(
    messages: List<MessageContent>,
    session: SessionMessageData
) {
    messageDaoOf().insertAll(messages.map { it.toMessageItem(sessionId = session.sessionId) })
}
