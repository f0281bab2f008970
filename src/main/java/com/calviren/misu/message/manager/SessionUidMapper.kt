/*
 * Turns each session map entry into its uid-filled item and records that item in the caller's
 * newToUidSessionMap.
 */
package com.calviren.misu.message.manager

import com.calviren.misu.message.data.SessionListItemData

class SessionUidMapper(
        private val manager: MessageManager,
        private val newToUidSessionMap: HashMap<Long, SessionListItemData>) :
        (MutableMap.MutableEntry<String, SessionListItemData>) -> SessionListItemData {
    override fun invoke(entry: MutableMap.MutableEntry<String, SessionListItemData>): SessionListItemData {
        val toUidSession = manager.fillSessionUidsAccess(entry.value)
        // Keying by toUid means two sessions with the same toUid leave only the later one in the
        // map.
        newToUidSessionMap[toUidSession.toUid] = toUidSession
        return toUidSession
    }

}
