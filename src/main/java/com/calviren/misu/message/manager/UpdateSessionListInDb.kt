/*
 * Fills the uids on every item, converts each one to its stored form, and writes them all in a
 * single updateAll call.
 */
package com.calviren.misu.message.manager

import com.calviren.misu.message.data.SessionListItemData
import app.message.session.list.toSessionItem

suspend fun MessageManager.updateSessionListInDb(updateSessionList: List<SessionListItemData>) {
    val sessionEntities = updateSessionList.map {
        fillSessionUidsAccess(it)
        it.toSessionItem()
    }
    this.sessionDaoAccess.updateAll(sessionEntities)
}
