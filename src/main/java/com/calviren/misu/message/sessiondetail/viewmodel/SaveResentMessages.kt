/*
 * Converts the messages returned for a resend into stored items tagged with session.sessionId and
 * writes them in a single insertAll; resendMessage calls it on the IO dispatcher.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import com.calviren.misu.message.data.MessageContent
import app.message.list.SessionMessageData as SessionData
import app.message.list.toMessageItem

internal suspend fun saveResentMessages(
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
