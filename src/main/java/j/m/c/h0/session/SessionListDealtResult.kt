/*
 * Session list split into box sessions, user sessions, and misu and official sessions.
 */
package j.m.c.h0.session

import com.calviren.misu.message.data.SessionListItemData

/**
 * misuSession and officialSession are nullable; the box and user lists are not.
 */
data class SessionListDealtResult(
    val boxSessions: List<SessionListItemData>,
    val userSessions: List<SessionListItemData>,
    val misuSession: SessionListItemData?,
    val officialSession: SessionListItemData?,
    val refresh: Boolean
)
