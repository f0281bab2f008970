/*
 * Converts a session item to its stored form with toSessionItem and writes it through
 * sessionDaoAccess.update.
 */
package com.calviren.misu.message.manager

import com.calviren.misu.message.data.SessionListItemData
import app.message.session.list.toSessionItem

suspend fun MessageManager.updateSessionEntity(sessionInfo: SessionListItemData) {
    val sessionListItem = sessionInfo.toSessionItem()
    this.sessionDaoAccess.update(sessionListItem)
}
