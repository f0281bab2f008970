/*
 * Keeps the signed-in user's sessions in memory in three structures that must stay in step: a map
 * by session id, a map by the other user's uid, and a list kept sorted by
 * LatestMessageTimeComparator. pull fills them from the database once per uid, merges what the
 * server returns, writes new and changed rows back and notifies the listeners; forget and clear
 * take entries out again. Each notification passes through dealt, which splits the list into box,
 * user, official and misu sessions, and comes with the total unread count. Launched work runs on
 * the UI dispatcher, and syncMessages switches to it, because the plain HashMap and ArrayList have
 * no locking.
 */
package com.calviren.misu.message.manager

import app.message.dao.SessionDao
import app.message.session.list.toSessionItem
import app.message.session.list.toSessionListItemData
import app.message.session.listener.SessionListListener
import app.message.session.repository.SessionRepository
import app.result.ApiError
import app.result.Result2
import app.social.api.SessionApi
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.message.data.SessionListItemData
import com.calviren.misu.message.sessiondetail.viewmodel.MessageHttpServiceLookup
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.store.data.StoreGoodType
import j.m.c.h0.session.DeleteSessionRequest
import j.m.c.h0.session.LocalSessionInfo
import j.m.c.h0.session.PullMisuSessionRequest
import j.m.c.h0.session.PullOfficialSessionRequest
import j.m.c.h0.session.PullSessionListRequest
import j.m.c.h0.session.SessionListDealtResult
import j.m.c.h0.session.isMisuImSession
import j.m.c.h0.session.isOfficialImSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.module.ProfileModule
import java.util.concurrent.CopyOnWriteArrayList
import com.calviren.misu.message.manager.updateSession as updateSessionInList

/**
 * The session list of the signed-in user (messageManager): kept in the local database through
 * SessionDao, pulled from im/session_list/pull_1v1 (the official session from pull_official, the misu session from pull_misu) with the
 * local read offsets, and handed to the listeners split into the message box (sessions with users the
 * user is not related to), the user sessions and the official and misu sessions.
 */
class MessageManager : SessionRepository {

    /**
     * A getter, so SessionDaoProvider() is called again on every read rather than stored once.
     */
    internal val sessionDaoAccess: SessionDao get() = SessionDaoProvider()
    /**
     * Keyed by sessionId. put uses the value it replaces here to find and drop the stale list
     * entry, which keeps this map and sessionListAccess holding the same sessions.
     */
    internal val sessionMapAccess = HashMap<String, SessionListItemData>()
    /**
     * Keyed by toUid, for removeSessionById and loadSession. put overwrites the entry for a
     * session's current toUid, and forget removes it.
     */
    internal val sessionMapByUidAccess = HashMap<Long, SessionListItemData>()
    /**
     * Sorted again after every put; removals keep the existing order.
     */
    internal val sessionListAccess: MutableList<SessionListItemData> = ArrayList()

    private val api: SessionApi get() = MessageHttpServiceLookup()
    /**
     * Iteration walks a snapshot, so a listener may add or remove listeners while it is being
     * notified.
     */
    private val listeners = CopyOnWriteArrayList<SessionListListener>()
    /**
     * SupervisorJob keeps one failed launch (a refresh or a removeSessionById) from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.uiDispatcher)

    /**
     * Set through setSessionId; loadSession checks this session before any other.
     */
    private var sessionId: String? = null
    private var currentUid = 0L
    private var sessionFilter = 0
    /**
     * Uid whose stored sessions were last loaded into memory. pull reloads from the database
     * whenever this differs from myUid, so clear and syncMessages(force) reset it to 0.
     */
    private var loadedUid = 0L
    /** Counts removals: a pull answered before one could put the removed sessions back, so it asks again. */
    private var removals = 0

    /**
     * A uid set through setCurrentUid wins; while it is 0, the uid cached by ProfileModule is
     * used.
     */
    private val myUid: Long get() = if (currentUid != 0L) currentUid else ProfileModule.getCachedUid()

    /** Sets toUid: the user of the session other than the signed-in one. */
    internal fun fillSessionUidsAccess(sessionInfo: SessionListItemData): SessionListItemData {
        val me = myUid
        // Example: uids [42, 7] with me = 7 gives toUid 42; uids [7] or an empty list gives 7.
        sessionInfo.toUid = sessionInfo.uids.firstOrNull { it != me } ?: me
        return sessionInfo
    }

    /** Hands the list as it stands to every listener, with the unread count. */
    internal fun notifySessionListUpdate(reason: String, refresh: Boolean = false) {
        // The split is computed once, and the same result object goes to every listener.
        val result = dealt(refresh)
        // Counts every session, box sessions included.
        val unread = sessionListAccess.sumOf { it.unreadCount }
        listeners.forEach { listener ->
            SessionListDealtNotifier(result, refresh)(listener)
            listener.onUnreadCountChanged(unread)
        }
    }

    private fun dealt(refresh: Boolean): SessionListDealtResult {
        val sorted = sessionListAccess.sortedWith(LatestMessageTimeComparator())
        // Only the first official and the first misu session in sorted order are taken out; any
        // further sessions with those ids stay among the one-to-one sessions.
        val official = sorted.firstOrNull { isOfficialImSession(it.sessionId) }
        val misu = sorted.firstOrNull { isMisuImSession(it.sessionId) }
        // The !== identity check removes exactly those two objects. Only isRelated == false goes
        // to the box, so a null isRelated counts as a user session.
        val oneVOne = sorted.filter { it !== official && it !== misu }
        return SessionListDealtResult(
            boxSessions = oneVOne.filter { it.isRelated == false },
            userSessions = oneVOne.filter { it.isRelated != false },
            misuSession = misu,
            officialSession = official,
            refresh = refresh
        )
    }

    override fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    override fun setCurrentUid(uid: Long) {
        currentUid = uid
    }

    override fun getCurrentUid(): Long = myUid

    override fun getSessionCount(): Int = sessionListAccess.size

    override fun setSessionFilter(filter: Int) {
        sessionFilter = filter
    }

    override suspend fun searchSessions(keyword: String?): Result2<MutableList<SessionListItemData>> {
        // A null or empty keyword returns every session. Otherwise a session matches when its
        // sessionId contains the keyword (case-sensitive), or when the other user's name contains
        // it ignoring case. Names are read only from ProfileModule's cache, so uncached users
        // match by id only.
        val found = sessionListAccess.filter { session ->
            keyword.isNullOrEmpty() || session.sessionId.contains(keyword) ||
                ProfileModule.getCachedUserInfo(session.toUid)?.name?.contains(keyword, ignoreCase = true) == true
        }
        return Result2.Success(found.toMutableList())
    }

    /** Loads the stored sessions once per user, then pulls what changed since their read offsets. */
    override fun refresh() {
        // Returns at once; the pull runs in scope.
        scope.launch { pull() }
    }

    private suspend fun pull() {
        val me = myUid
        // Snapshot compared after the network calls below, because forget bumps the counter while
        // they are suspended.
        val removalsBefore = removals
        // On the first pull for this uid, the database rows replace what is in memory before
        // anything is sent. The request then carries the stored read offsets, and listeners see
        // the stored list at once.
        if (loadedUid != me) {
            val stored = withContext(Dispatcher.instance.ioDispatcher) { sessionDaoAccess.listSessions(me) }
            sessionListAccess.clear()
            sessionMapAccess.clear()
            sessionMapByUidAccess.clear()
            stored.map { it.toSessionListItemData() }.forEach { put(fillSessionUidsAccess(it)) }
            loadedUid = me
            notifySessionListUpdate("db", true)
        }
        // Every session held, the official and misu ones included, goes to pull_1v1.
        val local = sessionListAccess.map(OneVOneSessionListMapper)
        val result = api.pullSession1v1(PullSessionListRequest(local))
        // If the one-to-one pull fails or returns no data, nothing more is pulled or merged, and
        // no second notification is sent.
        val pulled = (result as? Result2.Success)?.data?.getData() ?: return
        val official = sessionListAccess.firstOrNull { isOfficialImSession(it.sessionId) }?.toLocalSessionInfo()
        // A failed official pull only leaves officialPulled null. When no official session is
        // held, a LocalSessionInfo with id "official_im" and zeros is sent.
        val officialPulled = (api.pullSessionOfficial(PullOfficialSessionRequest(official ?: LocalSessionInfo("official_im", 0, 0, 0)))
            as? Result2.Success)?.data?.getData()?.officialSessionInfo
        val misu = sessionListAccess.firstOrNull { isMisuImSession(it.sessionId) }?.toLocalSessionInfo()
        // Handled like the official pull, with id "misu_im".
        val misuPulled = (api.pullSessionMisu(PullMisuSessionRequest(misu ?: LocalSessionInfo("misu_im", 0, 0, 0)))
            as? Result2.Success)?.data?.getData()?.misuSessionInfo
        // A session removed while the requests were out would come back through put, so the whole
        // pull starts over from the current list and takes a new snapshot.
        if (removals != removalsBefore) return pull()
        // Only returned sessions are merged; sessions the server did not return stay as they are.
        val changed = (pulled.localSessionInfo + listOfNotNull(officialPulled, misuPulled)).map { fillSessionUidsAccess(it) }
        // The split must happen before put, which adds every changed session to sessionMapAccess;
        // after put, all of them would look known.
        val known = changed.filter { sessionMapAccess.containsKey(it.sessionId) }
        val fresh = changed.filter { !sessionMapAccess.containsKey(it.sessionId) }
        changed.forEach { put(it) }
        changed.forEach { session -> listeners.forEach { it.onNewMessage(session) } }
        withContext(Dispatcher.instance.ioDispatcher) {
            if (fresh.isNotEmpty()) sessionDaoAccess.insertAll(fresh.map { it.toSessionItem() })
            if (known.isNotEmpty()) updateSessionListInDb(known)
        }
        notifySessionListUpdate("pull", true)
    }

    /**
     * Replaces any session with the same sessionId: the old object leaves the list, the new one is
     * added, and the whole list is sorted again.
     */
    private fun put(session: SessionListItemData) {
        sessionMapAccess.put(session.sessionId, session)?.let { old -> sessionListAccess.remove(old) }
        sessionMapByUidAccess[session.toUid] = session
        sessionListAccess.add(session)
        sessionListAccess.sortWith(LatestMessageTimeComparator())
    }

    /**
     * 0 when no sessions are held.
     */
    override fun getLatestMsgTime(): Long = sessionListAccess.maxOfOrNull { it.latestMessageTime } ?: 0L

    /** Forgets the sessions held in memory; the next refresh reads them from the database again. */
    override fun clear() {
        // Clears memory only. The database rows stay, and they are reloaded because loadedUid
        // becomes 0.
        sessionListAccess.clear()
        sessionMapAccess.clear()
        sessionMapByUidAccess.clear()
        loadedUid = 0L
    }

    override fun addListener(listener: SessionListListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: SessionListListener) {
        listeners.remove(listener)
    }

    override suspend fun updateSession(sessionInfo: SessionListItemData): Result2<Any> {
        // A session not held yet gets its toUid and a database row before updateSessionInList
        // runs; a known session is not inserted again.
        if (!sessionMapAccess.containsKey(sessionInfo.sessionId)) {
            fillSessionUidsAccess(sessionInfo)
            withContext(Dispatcher.instance.ioDispatcher) { sessionDaoAccess.insert(sessionInfo.toSessionItem()) }
        }
        val result = updateSessionInList(sessionInfo)
        // Listeners are told even when updateSessionInList returns a failure.
        listeners.forEach { it.onSessionInfoUpdated(sessionInfo) }
        return result
    }

    override suspend fun loadUserInfo(uid: Long): Result2<UserInfo>? = ProfileModule.getUserInfoByUid(uid, false)

    /** The text bubble the user wears. */
    override suspend fun loadSessionAlias(uid: Long): Result2<String> =
        when (val result = api.getUsingGoods(uid, StoreGoodType.TEXT_BUBBLE.type)) {
            is Result2.Success -> result.data.getData()?.let { Result2.Success(it.savePath.ifEmpty { it.url }) }
                ?: Result2.Failure(ApiError())
            is Result2.Failure -> result
        }

    /** The session open now (setSessionId) when it is [uid]'s: the official and misu sessions share the user's own uid. */
    override suspend fun loadSession(uid: Long): SessionListItemData? =
        sessionId?.let { sessionMapAccess[it] }?.takeIf { it.toUid == uid } ?: sessionMapByUidAccess[uid] ?: withContext(Dispatcher.instance.ioDispatcher) {
            // Last resort: the stored rows for the signed-in user, with toUid filled, are searched
            // for uid; the result is null when none matches.
            sessionDaoAccess.listByUid(myUid).map { fillSessionUidsAccess(it.toSessionListItemData()) }
                .firstOrNull { it.toUid == uid }
        }

    override suspend fun getUnreadMsgCountByType(sessionListType: Int): Result2<Any> {
        // Only BOX_SESSIONS narrows the count; any other type sums every session.
        val sessions = if (sessionListType == BOX_SESSIONS) dealt(false).boxSessions else sessionListAccess
        return Result2.Success(sessions.sumOf { it.unreadCount })
    }

    /**
     * clearRelated true counts only box sessions (isRelated == false); false counts every session.
     */
    override suspend fun getAllUnReadMsgCount(clearRelated: Boolean): Result2<Int> =
        Result2.Success(sessionListAccess.filter { !clearRelated || it.isRelated == false }.sumOf { it.unreadCount })

    override suspend fun removeSession(sessionInfo: SessionListItemData): Result2<Any> {
        // The server removes the session first. On failure, memory and database are left untouched
        // and the failure is returned.
        val result = api.removeSession1v1(DeleteSessionRequest(sessionInfo.sessionId))
        if (result is Result2.Failure) return result
        forget(listOf(sessionInfo))
        return Result2.Success(Any())
    }

    /** Drops sessions from memory and the database and tells the listeners. */
    suspend fun forget(sessions: List<SessionListItemData>) {
        // Incremented before the first suspension, so a pull waiting on the network sees the
        // removal and restarts.
        removals++
        sessions.forEach { session ->
            sessionMapAccess.remove(session.sessionId)?.let { sessionListAccess.remove(it) }
            sessionMapByUidAccess.remove(session.toUid)
        }
        withContext(Dispatcher.instance.ioDispatcher) { sessionDaoAccess.deleteAll(sessions.map { it.toSessionItem() }) }
        notifySessionListUpdate("remove", true)
    }

    /** Marks every session of the type read up to its latest message. */
    override suspend fun clearUnreadCount(type: Int): Result2<Any> {
        val sessions = if (type == BOX_SESSIONS) dealt(false).boxSessions else sessionListAccess.toList()
        sessions.forEach { session ->
            session.latestSessionMessageInfo?.let { session.sessionMessageReadOffset = it.messageId }
            session.unreadCount = 0
        }
        // Saved before the listeners are told.
        withContext(Dispatcher.instance.ioDispatcher) { updateSessionListInDb(sessions) }
        notifySessionListUpdate("read", true)
        return Result2.Success(Any())
    }

    override fun removeSessionById(targetId: Long) {
        // An unknown uid does nothing. Unlike removeSession, no server call is made; only memory
        // and the database change.
        val session = sessionMapByUidAccess[targetId] ?: return
        scope.launch { forget(listOf(session)) }
    }

    override fun getUnreadMessageCount(): Long = sessionListAccess.sumOf { it.unreadCount }.toLong()

    override fun getUnreadSessionCount(): Long = sessionListAccess.count { it.unreadCount > 0 }.toLong()

    /** Runs on the manager's own thread, as refresh does, whatever thread asks: the lists are not shared between threads. */
    override suspend fun syncMessages(force: Boolean): Result2<Int> = withContext(Dispatcher.instance.uiDispatcher) {
        // force makes pull reload from the database before it asks the server.
        if (force) loadedUid = 0L
        pull()
        // Returns the unread total even when pull stopped early on a failed request.
        getAllUnReadMsgCount()
    }

    /** The sessions held now, newest first. */
    fun sessions(): List<SessionListItemData> = sessionListAccess.toList()

    companion object {
        // Compared with the type argument of getUnreadMsgCountByType and clearUnreadCount.
        const val BOX_SESSIONS = 1
    }
}
