/*
 * Merges one incoming session into the manager's id map, uid map and time-sorted list. It then
 * writes the session on the IO dispatcher, notifies listeners and refreshes. A cached copy for
 * which isNew reports false ends the call early.
 */
package com.calviren.misu.message.manager

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.message.data.SessionListItemData
import app.log.Logger2
import app.result.Result2
import core.app.base.ui.widget.debug.log.WidgetLog
import kotlinx.coroutines.withContext

suspend fun MessageManager.updateSession(
        sessionInfo: SessionListItemData): Result2<Any> {

    WidgetLog.print("updateSession sessionout: =" + sessionInfo)
    val localSessionInfo: SessionListItemData? = this.sessionMapAccess[sessionInfo.sessionId]

    // When a cached copy exists and isNew is false, success is returned without touching memory,
    // the database or listeners.
    if (localSessionInfo != null
            && !sessionInfo.isNew(localSessionInfo)) {
        Logger2.info("tag_message_list", "updateSession, not update, localSessionInfo:$localSessionInfo, sessionInfo:$sessionInfo")
        return Result2.Success(Any())
    }

    // Uids are filled before the maps are written, since sessionMapByUidAccess is keyed by toUid.
    fillSessionUidsAccess(sessionInfo)

    WidgetLog.print("updateSession sessionnew: =" + sessionInfo)
    sessionMapAccess[sessionInfo.sessionId] = sessionInfo
    sessionMapByUidAccess[sessionInfo.toUid] = sessionInfo

    // The stale object is removed first so the session is not listed twice after insertion.
    if (localSessionInfo != null) {
        sessionListAccess.remove(localSessionInfo)
    }

    // The list is kept newest first; an older session than all others goes to the end
    val index = this.sessionListAccess.indexOfFirst {
        it.latestMessageTime <= sessionInfo.latestMessageTime
    }
    // With times [9, 5, 2], a new time of 5 gives index 1, placing it ahead of the equal entry; a
    // time of 1 gives -1 and appends at size 3.
    val insertIndex = if (index < 0) this.sessionListAccess.size else index

    try {
        this.sessionListAccess.add(insertIndex, sessionInfo)
    } catch (e: Exception) {
    }

    // The database write finishes on the IO dispatcher before listeners are notified.
    withContext(Dispatcher.instance.ioDispatcher) {
        updateSessionEntity(sessionInfo)
    }

    notifySessionListUpdate("6")

    refresh()
    return Result2.Success(Any())
}
