/*
 * Backs the session list screens by relaying messageManager's dealt lists and unread counts into
 * LiveData, and by forwarding socket session pushes back into messageManager. The view model
 * registers itself and a push listener at construction, and removes both in onCleared. Bulk delete
 * and mark-read first ask SessionApi and change local state only when the call returns
 * Result2.Success. The session set they act on comes either from the last dealt result in
 * dialogState or from every session the manager holds.
 */
package com.calviren.misu.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.message.data.MessageNotify
import app.message.data.toMessageContent
import app.message.session.listener.SessionListListener
import app.message.viewmodel.MessageDataSource
import app.network.model.ApiResponse
import app.network2.ResultRepository
import app.result.Result2
import app.social.api.SessionApi
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import com.calviren.misu.message.data.SessionListItemData
import com.calviren.misu.message.manager.MessageManager
import com.calviren.misu.message.manager.messageManager
import com.calviren.misu.message.sessiondetail.viewmodel.MessageDaoLookup
import com.calviren.misu.message.sessiondetail.viewmodel.MessageHttpServiceLookup
import com.calviren.misu.profile.data.UserInfo
import j.m.c.h0.session.DeleteAllSessionRequest
import j.m.c.h0.session.IgnoreSessionInfo
import j.m.c.h0.session.IgnoreSessionsRequest
import j.m.c.h0.session.MsgLatestResult
import j.m.c.h0.session.SessionListDealtResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The message tab and the message box: the session list as messageManager deals it, deleting one
 * session or all of them, marking them read, and the lookups the session rows make.
 */
class MessageViewModel : BaseViewModel(), MessageDataSource, SessionListListener {

    /**
     * Created on first use, by findRoomId, deleteAllSession or ignoreAllUnReadMsg.
     */
    private val api: SessionApi by lazy { MessageHttpServiceLookup() }
    /**
     * The cast gives access to sessions() and forget(), which the code reaches only through
     * MessageManager, and it throws ClassCastException if messageManager is of another type.
     */
    private val manager get() = messageManager as MessageManager

    /**
     * These three fields are declared as LiveData but built as MutableLiveData, and this class
     * writes them only through postResult.
     */
    override val unreadCount: LiveData<Int> = MutableLiveData()
    override val recentList: LiveData<Result2<MsgLatestResult>> = MutableLiveData()
    override val dialogState: LiveData<SessionListDealtResult> = MutableLiveData()

    override val myUid: Long get() = messageManager.getCurrentUid()

    /**
     * Takes the highest latest-message id over all sessions, counting a session with no latest
     * message as 0. For example, ids 12, none and 40 give 40, and an empty session list gives 0.
     */
    override val lastMsgId: Long
        get() = manager.sessions().maxOfOrNull { it.latestSessionMessageInfo?.messageId ?: 0L } ?: 0L

    /** The socket's push of a session with a new message: the list takes it and pulls what is new. */
    private val newMessageListener = object : ResultRepository<MessageNotify>() {
        // The network service matches pushes to this listener by this tag.
        override fun getTag(): String = "IM_SESSION_NOTIFY"
        override fun isValid(data: MessageNotify?): Boolean = data != null
        override fun save(data: MessageNotify) {
            // Runs in viewModelScope, so an update still in flight is cancelled once the view
            // model is cleared.
            viewModelScope.launch { messageManager.updateSession(data.newSessionInfo) }
        }
    }

    /**
     * Each registration here has a removal in onCleared. Without those removals, both services
     * would keep a reference to this view model after it is cleared.
     */
    init {
        messageManager.addListener(this)
        App.instance.networkService.addListener(newMessageListener)
    }

    override fun onSessionListDealt(sessionListDealtResult: SessionListDealtResult, refresh: Boolean) {
        // The refresh flag is ignored, so every dealt result replaces dialogState. sessionsOf
        // later reads the box sessions back from that value.
        postResult(dialogState, sessionListDealtResult)
    }

    override fun onUnreadCountChanged(count: Int) {
        postResult(unreadCount, count)
    }

    override fun refresh() {
        messageManager.refresh()
    }

    /** Reads the stored sessions again and pulls what changed. */
    override fun clear() {
        // Clear comes first so that refresh starts from an emptied state.
        messageManager.clear()
        messageManager.refresh()
    }

    override fun getLatestMsgRecords(uids: List<Long>, limit: Int) {
        viewModelScope.launch {
            // Each matching session gives up to limit messages. For example, uids [7, 9] with
            // limit 20 can give 40 messages, and a uid with no session adds none.
            val messages = withContext(Dispatcher.instance.ioDispatcher) {
                manager.sessions().filter { it.toUid in uids }
                    .flatMap { MessageDaoLookup().listLatest(it.sessionId, limit) }
                    .map { it.toMessageContent() }
            }
            // The requested uids are returned with the messages, so observers can tell which
            // request this answers.
            postResult(recentList, Result2.Success(MsgLatestResult(uids, messages)))
        }
    }

    /**
     * Each call returns a new LiveData. If loadUserInfo returns null, nothing is ever posted to
     * it.
     */
    override fun getUserInfo(uid: Long): LiveData<Result2<UserInfo>> = MutableLiveData<Result2<UserInfo>>().also {
        viewModelScope.launch { messageManager.loadUserInfo(uid)?.let { result -> postResult(it, result) } }
    }

    /** The room the user is in now (room/find_me). */
    @Suppress("UNCHECKED_CAST")
    fun findRoomId(uid: Long): LiveData<Result2<ApiResponse<Long?>>> = MutableLiveData<Result2<ApiResponse<Long?>>>().also {
        // The unchecked cast reinterprets findMe's result as a response carrying a nullable room
        // id.
        viewModelScope.launch { postResult(it, api.findMe(uid) as Result2<ApiResponse<Long?>>) }
    }

    fun deleteSession(session: SessionListItemData) {
        viewModelScope.launch { messageManager.removeSession(session) }
    }

    /** Deletes every session of the range on the server, then here. */
    fun deleteAllSession(range: Int) {
        viewModelScope.launch {
            val sessions = sessionsOf(range)
            // The session list is captured before the request, so sessions that arrive while it
            // runs are neither sent nor forgotten.
            val result = api.removeAllSessions(DeleteAllSessionRequest(range, sessions.map { it.sessionId }))
            // On failure nothing is removed locally.
            if (result is Result2.Success) manager.forget(sessions)
        }
    }

    /** Marks every session of the range read up to its latest message. */
    fun ignoreAllUnReadMsg(range: Int) {
        viewModelScope.launch {
            val infos = sessionsOf(range).map {
                // A session with no latest message is sent with its current read offset, so its
                // position does not move.
                IgnoreSessionInfo(it.sessionId, it.latestSessionMessageInfo?.messageId ?: it.sessionMessageReadOffset)
            }
            val result = api.setIgnoreList(IgnoreSessionsRequest(range, infos))
            // Unread counts are cleared locally only after the server accepts the whole list.
            if (result is Result2.Success) messageManager.clearUnreadCount(range)
        }
    }

    private fun sessionsOf(range: Int): List<SessionListItemData> {
        val dealt = dialogState.value
        // The box range uses the last dealt boxSessions. Any other range, or the box before a
        // result has been dealt, falls back to every session the manager holds.
        return if (range == MessageManager.BOX_SESSIONS && dealt != null) dealt.boxSessions else manager.sessions()
    }

    override fun onCleared() {
        super.onCleared()
        messageManager.removeListener(this)
        App.instance.networkService.removeListener(newMessageListener)
    }
}
