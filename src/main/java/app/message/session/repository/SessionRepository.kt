/*
 * Declares the contract for the session-list store. It covers current session and user state,
 * filtering and search, unread counts, server sync, and registration of SessionListListener
 * callbacks. Most loading, syncing and removal members suspend and report their outcome as a
 * Result2. loadSession instead returns a nullable item, and loadUserInfo returns a nullable
 * Result2.
 */
package app.message.session.repository

import app.message.session.listener.SessionListListener
import app.result.Result2
import com.calviren.misu.message.data.SessionListItemData
import com.calviren.misu.profile.data.UserInfo

/**
 * @function 会话仓库
 *
 */
interface SessionRepository {

    // 当前会话ID
    fun setSessionId(sessionId: String?)

    fun setCurrentUid(uid: Long)

    fun getCurrentUid(): Long

    fun getSessionCount(): Int

    fun setSessionFilter(filter: Int)

    suspend fun searchSessions(keyword: String?): Result2<MutableList<SessionListItemData>>

    fun refresh()

    fun getLatestMsgTime(): Long

    fun clear()

    fun addListener(listener: SessionListListener)

    fun removeListener(listener: SessionListListener)

    suspend fun updateSession(sessionInfo: SessionListItemData):Result2<Any>

    /**
     * 获取用户信息
     */
    suspend fun loadUserInfo(uid: Long): Result2<UserInfo>?

    suspend fun loadSessionAlias(uid: Long): Result2<String>

    /**
     * The result is nullable, so callers must handle a missing session themselves.
     */
    suspend fun loadSession(uid: Long): SessionListItemData?

    // 再次请求新的未读消息数
    suspend fun getUnreadMsgCountByType(sessionListType: Int): Result2<Any>

    /**
     * Every call that omits clearRelated passes false.
     */
    suspend fun getAllUnReadMsgCount(clearRelated: Boolean = false): Result2<Int>

    suspend fun removeSession(sessionInfo: SessionListItemData): Result2<Any>

    suspend fun clearUnreadCount(type: Int):Result2<Any>

    /**
     * This takes a target user id and returns nothing, unlike removeSession, which takes the item
     * and suspends with a Result2.
     */
    fun removeSessionById(targetId: Long)

    // 未读消息数
    fun getUnreadMessageCount(): Long

    // 有未读消息的会话数
    fun getUnreadSessionCount(): Long

    // 拉取会话列表，force 时先重读本地
    suspend fun syncMessages(force: Boolean): Result2<Int>

}
