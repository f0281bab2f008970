/*
 * Converts a given session list item into LocalSessionInfo by delegating to its toLocalSessionInfo
 * extension.
 */
package com.calviren.misu.message.manager

import com.calviren.misu.message.data.SessionListItemData
import j.m.c.h0.session.LocalSessionInfo

object OneVOneSessionListMapper : (SessionListItemData) -> LocalSessionInfo {

    override fun invoke(it: SessionListItemData): LocalSessionInfo {
        return it.toLocalSessionInfo()
    }

}
