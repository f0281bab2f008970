/*
 * Maps history messages to stored items tagged with the given session id and writes them in one
 * batch insert.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import app.message.list.toMessageItem
import com.calviren.misu.message.data.MessageContent

internal suspend fun SessionDetailViewModel.insertHistoryMessages(
    sortMessages: List<MessageContent>,
    sessionId: String
) {
    messageDaoOf().insertAll(sortMessages.map { it.toMessageItem(sessionId) })
}
