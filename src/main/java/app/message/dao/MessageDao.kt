/*
 * Declares message storage: lookups by primary key or id, batch insert, update, and per-session
 * queries capped by a limit, with queryMessages defaulting to 20.
 */
package app.message.dao

import app.message.entity.MessageEntity

interface MessageDao {

    fun findByPrimaryKey(primaryKey: String): MessageEntity

    fun findById(msgId: Long): MessageEntity

    fun insertAll(users: List<MessageEntity>)

    fun update(messageItem: MessageEntity)

    fun listLatest(sessionId: String, limit: Int): List<MessageEntity>

    fun queryMessages(sessionId: String, sessionReadOffset: Long, sessionOfficial1V1Offset: Long, sessionMisu1V1Offset: Long, limit: Int = 20): List<MessageEntity>
}
