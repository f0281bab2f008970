/*
 * Declares session storage keyed by user id or session id, with single and batch insert, update
 * and delete; only findSessionById may return null.
 */
package app.message.dao

import app.message.entity.SessionEntity

interface SessionDao {

    fun listSessions(uid: Long): List<SessionEntity>

    fun findByUid(uid: Long): SessionEntity

    fun insert(user: SessionEntity)

    fun update(user: SessionEntity)

    fun deleteAll(users: List<SessionEntity>)

    fun listByUid(uid: Long): List<SessionEntity>

    fun findSessionById(id: Long): SessionEntity?

    fun insertAll(sessions: List<SessionEntity>)

    fun updateAll(sessions: List<SessionEntity>)
}
