/*
 * Converts sent messages into stored items tagged with the returned session's sessionId and writes
 * them to the view model's messageDao in a single insertAll call.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import com.calviren.misu.message.data.MessageContent
import app.message.list.SessionMessageData as SessionData
import app.message.list.toMessageItem

private suspend fun saveSentMessages(
    model: SessionDetailViewModel,
    messages: List<MessageContent>,
    session: SessionData
) {
    val messageDao = model.messageDao
    val messageList = messages.map { message ->
        message.toMessageItem(session.sessionId)
    }
    messageDao.insertAll(messageList)
}
