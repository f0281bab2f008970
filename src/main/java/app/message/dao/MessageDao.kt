package app.message.dao

import app.message.entity.MessageEntity

interface MessageDao {

    fun findByPrimaryKey(primaryKey: String): MessageEntity

    fun findById(msgId: Long): MessageEntity

    fun insertAll(users: List<MessageEntity>)

    fun update(user: MessageEntity)

    /**
     * Returns at most limit messages for the given session.
     */
    fun listLatest(sessionId: String, limit: Int): List<MessageEntity>

    /**
     * limit defaults to 20 when not passed.
     */
    fun queryMessages(sessionId: String, minTimestamp: Long, maxTimestamp: Long, lastMsgId: Long, limit: Int = 20): List<MessageEntity>
}
