/*
 * Holds the message list of one chat session for a detail screen and keeps it in step with a local
 * message store, the network and the message manager. Every load merges a page into one list,
 * `messages`. Older pages go in at the front through addMessageBefore and newer ones at the back
 * through addMessageAfter, and both drop duplicates through messageMap and messages whose times
 * fall out of order. A loadLocalAndNewMessages call must come first, because it sets sessionId,
 * and the later loads, the new-message callbacks and updateLocalMessage all resolve the session
 * from it. After each change notifyMessagesChanged posts the whole list, while each call's own
 * result goes to the LiveData it returns or receives.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger2
import app.result.Result2
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.message.list.PullMsgHistoryRequest
import app.message.list.PullSessionNewMessageListRequest
import app.message.sync.callback.SessionMessageCallback
import app.message.data.toMessageContent
import app.message.session.listener.SessionListListener
import j.m.c.h0.session.SessionListDealtResult
import j.m.c.h0.session.isMisuImSession
import j.m.c.h0.session.isOfficialImSession
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.message.data.ProfileMessageContent
import com.calviren.misu.message.data.SessionListItemData
import com.calviren.misu.message.manager.messageManager
import com.calviren.misu.message.manager.MessageManagerUserBubbleDao
import com.calviren.misu.profile.data.UserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiError
import app.social.api.SessionApi as MessageHttpService
import app.message.list.toMessageItem
import com.calviren.misu.message.sessiondetail.viewmodel.getRemoteBubble as loadRemoteBubble
import com.calviren.misu.message.sessiondetail.viewmodel.handleClubInvitation as handleClubInvitationOf
import com.calviren.misu.message.sessiondetail.viewmodel.handleFamilyInvitation as handleFamilyInvitationOf
import com.calviren.misu.message.sessiondetail.viewmodel.sellCoin as sellCoinOf

/**
 * Log tag for the Logger2 calls here; the second loadLocalAndNewMessages writes the same text as a
 * literal instead.
 */
private const val TAG = "tag_message_detail"

// 每页历史消息数量，不足一页时补充用户资料消息
private const val DEFAULT_PAGE_SIZE = 20

/**
 * Listens to message sync callbacks and session list changes; only the two onNewMessage callbacks
 * do work, the other overrides defer to their defaults or do nothing.
 */
class SessionDetailViewModel : BaseViewModel(), SessionMessageCallback,
    SessionListListener {
    /**
     * Peer uid of the open session, written by both loadLocalAndNewMessages overloads; it stays 0
     * until then, and suspendLoadHistoryMessages treats 0 and -1 as having no peer.
     */
    private var sessionId: Long = 0
    /**
     * Built on first access; internal, so code elsewhere in the module can use the same store
     * instance.
     */
    internal val messageDao by lazy {
        MessageDaoLookup()
    }
    private val userBubbleDao by lazy {
        MessageManagerUserBubbleDao()
    }

    /**
     * Built on first access like messageDao; every pull of new or older messages goes through it.
     */
    internal val messageHttpService by lazy {
        MessageHttpServiceLookup()
    }

    /**
     * Registers as a listener as soon as the view model exists; onCleared removes it again, so
     * registration and removal bracket the model's life.
     */
    init {
        messageManager.addListener(this)
    }

    /**
     * Display order, oldest first: history is inserted at index 0 and new messages appended, and
     * the time checks in addMessageBefore and addMessageAfter keep messageTime ascending around
     * entries with a real messageId. Profile entries go in at index 0 without those checks.
     */
    internal val messages = ArrayList<MessageContent>()
    /**
     * Receives the whole `messages` list on each notifyMessagesChanged; declared as LiveData and
     * written only through postResult.
     */
    private val sessionMessages: LiveData<List<MessageContent>> = MutableLiveData()
    /**
     * Internal, like actionResult, invitationResult and sendResult, so module code can post to
     * them through postResultOf.
     */
    internal val singleMessage: LiveData<Result2<MessageContent>> = MutableLiveData()
    /**
     * Despite its name, onNewMessage(sessionInfo) posts each batch of pushed messages here.
     */
    private val historyMessages: LiveData<List<MessageContent>> = MutableLiveData()
    override val resultLiveData: LiveData<Result2<Pair<Long, String>>> = MutableLiveData()
    internal val actionResult: LiveData<Result2<Any?>> = MutableLiveData()
    private val latestMessage: LiveData<MessageContent> = MutableLiveData()
    internal val invitationResult: LiveData<Result2<Pair<Boolean, MessageContent>>> = MutableLiveData()
    internal val sendResult: LiveData<Result2<Pair<Boolean, String>>> = MutableLiveData()

    /**
     * Keys from buildMessageKey for every message accepted into `messages`; entries are only ever
     * added, so a key seen once is refused for the life of this view model.
     */
    private val messageMap = HashMap<String, MessageContent>()

    /** The peer of this session: loadLocalAndNewMessages keeps it in sessionId. */
    internal val toUid: Long get() = sessionId

    /**
     * Internal accessors for the list, store, HTTP service and the add and notify steps, for use
     * from outside the class within the module.
     */
    internal fun messagesOf() = messages

    internal fun messageDaoOf() = messageDao

    internal fun messageHttpServiceOf() = messageHttpService

    internal fun notifyMessagesChangedOf() = notifyMessagesChanged()

    internal fun addMessageAfterHelper(sessionId: String, message: MessageContent) = addMessageAfter(sessionId, message)

    /**
     * Lets extension code post to any LiveData through this model's postResult; the second form
     * takes the model explicitly for callers outside its receiver scope.
     */
    internal fun <T> LiveData<T>.postResultOf(result: T) = postResult(this, result)

    internal fun <T> LiveData<T>.postResultOf(model: SessionDetailViewModel, result: T) = model.postResult(this, result)

    fun getSessionMessages(): LiveData<List<MessageContent>> = sessionMessages

    fun getSingleMessage(): LiveData<Result2<MessageContent>> = singleMessage

    fun getHistoryMessages(): LiveData<List<MessageContent>> = historyMessages

    fun getActionResult(): LiveData<Result2<Any?>> = actionResult

    fun getLatestMessage(): LiveData<MessageContent> = latestMessage

    fun getInvitationResult(): LiveData<Result2<Pair<Boolean, MessageContent>>> = invitationResult

    fun getSendResult(): LiveData<Result2<Pair<Boolean, String>>> = sendResult

    /**
     * Loads one older page on the view model scope, publishes the full list, then posts the page
     * result to the returned LiveData.
     */
    fun loadHistoryMessages(): LiveData<Result2<List<MessageContent>>> =
        MutableResultLiveData<Result2<List<MessageContent>>>().apply {
            scope.launch {
                val result = suspendLoadHistoryMessages()
                notifyMessagesChanged()
                postResult(this@apply, result)
            }
        }

    /**
     * Points this model at the peer, pulls new messages from the network and prepends the stored
     * page that lies before the first loaded message; both results are posted together, with
     * pullOldMsgFlag 1 when the list already held messages. The pulled new messages are only
     * posted; they are neither added to `messages` nor stored.
     */
    fun loadLocalAndNewMessages(sessionId: Long): LiveData<Pair<Result2<Pair<Int, List<MessageContent>>>, Result2<List<MessageContent>>>> {
        this.sessionId = sessionId
        return MutableResultLiveData<Pair<Result2<Pair<Int, List<MessageContent>>>, Result2<List<MessageContent>>>>().apply {
            scope.launch {
                // Nothing is posted if the manager does not know the session.
                val session = messageManager.loadSession(sessionId) ?: return@launch
                // From here sessionId is the session's own id, which the store, the key builder
                // and the session type checks take; the peer uid stays in this.sessionId.
                val sessionId = session.sessionId

                // Entries with messageId -1 are skipped, so only real messages anchor the offsets.
                val firstLocalMessage = getFirstValidMessage()
                val lastLocalMessage = getLastValidMessage()
                val pullOldMsgFlag: Int
                val newMessageReadOffset: Long
                val official1V1MessageReadOffset: Long
                val misu1V1MessageReadOffset: Long
                // A loaded list steps back from its first real message to ask for older ones; with
                // an empty list the session's read offsets are used.
                when {
                    firstLocalMessage != null -> {
                        pullOldMsgFlag = 1
                        // 存在本地消息，则取本地消息最早的时间，向网络请求更早的消息
                        newMessageReadOffset = firstLocalMessage.messageId - 1
                        // In an official session the official counter is stepped back when it can
                        // be; e.g. first message ids messageId 50, official 8, misu 3 give offsets
                        // 49, 7, 3, while official 0 gives 49, -1, 2, stepping back the misu
                        // counter instead.
                        if (isOfficialImSession(sessionId)) {
                            official1V1MessageReadOffset = firstLocalMessage.official1V1MessageId - 1
                            if (official1V1MessageReadOffset >= 0) {
                                misu1V1MessageReadOffset = firstLocalMessage.misu1V1MessageId
                            } else {
                                misu1V1MessageReadOffset = firstLocalMessage.misu1V1MessageId - 1
                            }
                        } else if (isMisuImSession(sessionId)) {
                            misu1V1MessageReadOffset = firstLocalMessage.misu1V1MessageId - 1
                            if (misu1V1MessageReadOffset >= 0) {
                                official1V1MessageReadOffset = firstLocalMessage.official1V1MessageId
                            } else {
                                official1V1MessageReadOffset = firstLocalMessage.official1V1MessageId - 1
                            }
                        } else {
                            official1V1MessageReadOffset = 0
                            misu1V1MessageReadOffset = 0
                        }
                    }
                    lastLocalMessage != null -> {
                        pullOldMsgFlag = 0
                        // 存在最新消息，则取最新消息的偏移量，向网络请求最新的消息
                        newMessageReadOffset = lastLocalMessage.messageId
                        if (isOfficialImSession(sessionId)) {
                            official1V1MessageReadOffset = lastLocalMessage.official1V1MessageId
                            misu1V1MessageReadOffset = lastLocalMessage.misu1V1MessageId
                        } else if (isMisuImSession(sessionId)) {
                            misu1V1MessageReadOffset = lastLocalMessage.misu1V1MessageId
                            official1V1MessageReadOffset = lastLocalMessage.official1V1MessageId
                        } else {
                            official1V1MessageReadOffset = 0
                            misu1V1MessageReadOffset = 0
                        }
                    }
                    else -> {
                        pullOldMsgFlag = 0
                        // 不存在本地消息，也不存在最新消息，则取会话信息里的消息偏移量，向网络请求最新的消息
                        newMessageReadOffset = session.sessionMessageReadOffset
                        official1V1MessageReadOffset = session.sessionOfficial1V1ReadOffset
                        misu1V1MessageReadOffset = session.sessionMisu1V1ReadOffset
                    }
                }

                val newMessagesReq = PullSessionNewMessageListRequest(
                    sessionId = sessionId,
                    sessionReadOffsetMessageId = newMessageReadOffset,
                    official1V1OffsetMessageId = official1V1MessageReadOffset,
                    misu1V1OffsetMessageId = misu1V1MessageReadOffset,
                )
                // The network pull runs before the store is read; its result is only posted below.
                val networkResult = messageHttpService.pullMessages(newMessagesReq)

                // Reads the stored page before the first loaded message, or before the session's
                // read offsets when the list is empty.
                val localMessages = withContext(Dispatcher.ioDispatcher) {
                    messageDao.queryMessages(
                        sessionId,
                        firstLocalMessage?.messageId ?: session.sessionMessageReadOffset,
                        firstLocalMessage?.official1V1MessageId ?: session.sessionOfficial1V1ReadOffset,
                        firstLocalMessage?.misu1V1MessageId ?: session.sessionMisu1V1ReadOffset,
                    )
                }.map { it.toMessageContent() }
                // filter runs to the end and records keys before addAll, so only unseen messages
                // no newer than the current first one are inserted, keeping their order at the
                // front.
                messages.addAll(0, localMessages.filter { addMessageBefore(sessionId, it) })
                notifyMessagesChanged()
                // A failed pull becomes an empty success in the posted pair.
                val newMessages = if (networkResult is Result2.Success) {
                    networkResult.data.data?.messages?.messages.orEmpty()
                } else {
                    emptyList()
                }
                // First element: the flag with the stored page; second: the pulled new messages.
                postResult(this@apply, Result2.Success(pullOldMsgFlag to localMessages) to Result2.Success(newMessages))
            }
        }
    }

    // 加载最新的消息
    fun loadNewMessages(): LiveData<Result2<List<MessageContent>>> =
        MutableResultLiveData<Result2<List<MessageContent>>>().apply {
            // Pulls messages after the session's saved read offsets, appends the unseen ones,
            // stores the whole pulled batch and updates the session in the manager.
            scope.launch {
                // Returns without posting when the manager does not know the session.
                val session = messageManager.loadSession(sessionId) ?: return@launch
                val sessionId = session.sessionId
                val newMessageReadOffset = session.sessionMessageReadOffset
                val official1V1MessageReadOffset = session.sessionOfficial1V1ReadOffset
                val misu1V1MessageReadOffset = session.sessionMisu1V1ReadOffset

                val newMessagesReq = PullSessionNewMessageListRequest(
                    sessionId = sessionId,
                    sessionReadOffsetMessageId = newMessageReadOffset,
                    official1V1OffsetMessageId = official1V1MessageReadOffset,
                    misu1V1OffsetMessageId = misu1V1MessageReadOffset,
                )
                // 获取新消息
                when (val pullResult = messageHttpService.pullMessages(newMessagesReq)) {
                    is Result2.Failure -> {
                        // Failures are logged and passed on unchanged.
                        Logger2.warn(TAG, "loadNewMessages failed, newMessagesReq:$newMessagesReq", pullResult)
                        postResult(this@apply, pullResult)
                        return@launch
                    }
                    else -> {
                        // Any result that is not a Failure is read as a Success here.
                        val responsePullSessionNewMessages = (pullResult as Result2.Success).data.data
                        // Missing data and an empty batch both end with an empty success.
                        if (responsePullSessionNewMessages == null) {
                            Logger2.info(TAG, "loadNewMessages, data is null, sessionInfo:$session, newMessagesReq:$newMessagesReq")
                            postResult(this@apply, Result2.Success(emptyList<MessageContent>()))
                            return@launch
                        }

                        val newSession = responsePullSessionNewMessages.messages
                        val newMessages = newSession.messages
                        if (newMessages.isNullOrEmpty()) {
                            Logger2.info(TAG, "loadNewMessages, messages is null, sessionInfo:$session, newMessagesReq:$newMessagesReq")
                            postResult(this@apply, Result2.Success(emptyList<MessageContent>()))
                            return@launch
                        }
                        // Sorted oldest first; every message of the batch is checked against the
                        // list's last message from before the batch, e.g. a list ending at time
                        // 500 with pulled times 700 and 400 keeps 700 and drops 400.
                        val sortedNewMessages = newMessages.sortedBy { it.messageTime }
                        messages.addAll(sortedNewMessages.filter { addMessageAfter(sessionId, it) })

                        // The store receives every pulled message, including those the list
                        // refused.
                        withContext(Dispatcher.ioDispatcher) {
                            // 更新数据库
                            messageDao.insertAll(sortedNewMessages.map { it.toMessageItem(sessionId) })
                        }

                        // The session summary is built with the peer uid, not the session's own
                        // id.
                        messageManager.updateSession(newSession.toSessionListItem(this@SessionDetailViewModel.sessionId))

                        notifyMessagesChanged()
                        // The result holds the whole sorted batch, not only the part added to the
                        // list.
                        postResult(this@apply, Result2.Success(sortedNewMessages))
                    }
                }

            }
        }

    /**
     * Loads one older page into the front of `messages`: first from the store, then from the
     * network when the store gives fewer than DEFAULT_PAGE_SIZE rows, and returns the page found.
     * In ordinary one-to-one sessions a profile entry for the peer goes in at index 0 once no more
     * history comes back or the network page is short, and also when the session is unknown.
     */
    private suspend fun suspendLoadHistoryMessages(): Result2<List<MessageContent>> {
        val session = messageManager.loadSession(sessionId)
        if (session == null) {
            // 0 and -1 mean there is no peer, so nothing is added.
            if (sessionId == 0L || sessionId == -1L) {
                return Result2.Success(emptyList())
            }
            // 获取用户信息
            messages.add(0, getProfileMessage(sessionId))
            return Result2.Success(emptyList())
        }

        val sessionId = session.sessionId

        val firstLocalMessage = getFirstValidMessage()
        Logger2.info(TAG, "loadHistoryMessages, firstMessage:$firstLocalMessage")
        // The -1 defaults are overwritten on every path below.
        var newMessageReadOffset = -1L
        var official1V1MessageReadOffset = -1L
        var misu1V1MessageReadOffset = -1L
        // Unlike the new-message load, the general counter is stepped back only when the type's
        // own counter cannot be; e.g. an official session with first ids messageId 50 and official
        // 8 asks for 50 and 7 with misu -1, while official 0 gives 49 and Long.MAX_VALUE.
        if (firstLocalMessage != null) {
            if (isOfficialImSession(sessionId)) {
                official1V1MessageReadOffset = firstLocalMessage.official1V1MessageId - 1
                if (official1V1MessageReadOffset >= 0) {
                    newMessageReadOffset = firstLocalMessage.messageId
                } else {
                    newMessageReadOffset = firstLocalMessage.messageId - 1
                    official1V1MessageReadOffset = Long.MAX_VALUE
                }
            } else if (isMisuImSession(sessionId)) {
                misu1V1MessageReadOffset = firstLocalMessage.misu1V1MessageId - 1
                if (misu1V1MessageReadOffset >= 0) {
                    newMessageReadOffset = firstLocalMessage.messageId
                } else {
                    newMessageReadOffset = firstLocalMessage.messageId - 1
                    misu1V1MessageReadOffset = Long.MAX_VALUE
                }
            } else {
                newMessageReadOffset = firstLocalMessage.messageId - 1
                official1V1MessageReadOffset = 0
                misu1V1MessageReadOffset = 0
            }
        } else {
            // 不存在本地消息，则直接去本地查找历史消息
            newMessageReadOffset = session.sessionMessageReadOffset
            official1V1MessageReadOffset = session.sessionOfficial1V1ReadOffset
            misu1V1MessageReadOffset = session.sessionMisu1V1ReadOffset
        }

        // Store query with the offsets above; its rows are prepended through addMessageBefore.
        val localMessages = withContext(Dispatcher.ioDispatcher) {
            messageDao.queryMessages(
                sessionId,
                newMessageReadOffset,
                official1V1MessageReadOffset,
                misu1V1MessageReadOffset,
            )
        }.map { it.toMessageContent() }
        messages.addAll(0, localMessages.filter { addMessageBefore(sessionId, it) })
        // A full page from the store ends the load without a network call; the count is of rows
        // read, not rows added, e.g. 20 rows return here and 19 go on to the network.
        if (localMessages.size >= DEFAULT_PAGE_SIZE) {
            return Result2.Success(localMessages)
        }

        // Offsets are recomputed from the list after the stored page went in, by the same rules;
        // if the list is still empty they keep the session's offsets.
        val currentFirstMessage = getFirstValidMessage()
        Logger2.info(TAG, "loadHistoryMessages, firstMessage2:$currentFirstMessage")
        if (currentFirstMessage != null) {
            // 存在本地消息，则取本地消息最早的时间，向网络请求更早的消息
            if (isOfficialImSession(sessionId)) {
                official1V1MessageReadOffset = currentFirstMessage.official1V1MessageId - 1
                if (official1V1MessageReadOffset >= 0) {
                    newMessageReadOffset = currentFirstMessage.messageId
                } else {
                    newMessageReadOffset = currentFirstMessage.messageId - 1
                    official1V1MessageReadOffset = Long.MAX_VALUE
                }
            } else if (isMisuImSession(sessionId)) {
                misu1V1MessageReadOffset = currentFirstMessage.misu1V1MessageId - 1
                if (misu1V1MessageReadOffset >= 0) {
                    newMessageReadOffset = currentFirstMessage.messageId
                } else {
                    newMessageReadOffset = currentFirstMessage.messageId - 1
                    misu1V1MessageReadOffset = Long.MAX_VALUE
                }
            } else {
                newMessageReadOffset = currentFirstMessage.messageId - 1
                official1V1MessageReadOffset = 0
                misu1V1MessageReadOffset = 0
            }
        }

        val msgHistoryReq = PullMsgHistoryRequest(
            sessionId = sessionId,
            readOffset = newMessageReadOffset,
            official1V1ReadOffset = official1V1MessageReadOffset,
            misu1V1ReadOffset = misu1V1MessageReadOffset,
        )
        // Only this network step can return a Failure from this method.
        val msgHistoryResult = messageHttpService.pullHistory(msgHistoryReq)
        // Any non-Failure result is read as a Success.
        if (msgHistoryResult !is Result2.Failure) {
            val responsePullSessionHistory = (msgHistoryResult as Result2.Success).data.data
            // Missing data is treated as the end of history.
            if (responsePullSessionHistory == null) {
                Logger2.info(
                    TAG,
                    "loadHistoryMessages, data is null, sessionInfo:$session, msgHistoryReq:$msgHistoryReq"
                )
                // Only ordinary sessions get a profile entry; official and misu sessions just
                // return an empty page.
                if (!isOfficialImSession(sessionId) && !isMisuImSession(sessionId)) {
                    // 获取用户信息
                    messages.add(0, getProfileMessage(this.sessionId))
                }
                return Result2.Success(emptyList())
            }

            val historyMessages = responsePullSessionHistory.messages
            // An empty page ends history the same way as missing data.
            if (historyMessages.isNullOrEmpty()) {
                Logger2.info(
                    TAG,
                    "loadHistoryMessages, historyMessages is null, sessionInfo:$session, msgHistoryReq:$msgHistoryReq"
                )
                if (!isOfficialImSession(sessionId) && !isMisuImSession(sessionId)) {
                    // 获取用户信息
                    messages.add(0, getProfileMessage(this.sessionId))
                }
                return Result2.Success(emptyList())
            }

            // Sorted oldest first so the batch keeps ascending time at the front; each message is
            // checked against the list's first message from before the batch.
            val sortedMessages = historyMessages.sortedBy { it.messageTime }
            messages.addAll(0, sortedMessages.filter { addMessageBefore(sessionId, it) })

            // All pulled rows are stored, including ones the list refused as duplicates.
            withContext(Dispatcher.ioDispatcher) {
                // 更新数据库
                messageDao.insertAll(sortedMessages.map { it.toMessageItem(sessionId) })
            }

            // A full page, or any official or misu session, returns without a profile entry; a
            // short page in an ordinary session is taken as the end, so the profile goes first.
            if (sortedMessages.size >= DEFAULT_PAGE_SIZE || isOfficialImSession(sessionId)
                || isMisuImSession(sessionId)) {
                return Result2.Success(sortedMessages)
            }

            // 获取用户信息
            messages.add(0, getProfileMessage(this.sessionId))
            return Result2.Success(sortedMessages)
        } else {
            Logger2.warn(TAG, "loadHistoryMessages failed, msgHistoryReq:$msgHistoryReq", msgHistoryResult)
            // The server's no-more-messages code is not treated as an error: it ends history like
            // an empty page.
            if (msgHistoryResult.error.serverCode == ServerCode.MESSAGE_NO_MORE_NEW.code) {
                if (!isOfficialImSession(sessionId) && !isMisuImSession(sessionId)) {
                    // 获取用户信息
                    messages.add(0, getProfileMessage(this.sessionId))
                }
                return Result2.Success(emptyList())
            }
            // Other failures go back to the caller unchanged.
            return msgHistoryResult
        }
    }

    /**
     * Loads the peer's bubble through the package-level getRemoteBubble, then republishes the
     * list.
     */
    fun getRemoteBubble(uid: Long) {
        scope.launch {
            loadRemoteBubble(uid)
            notifyMessagesChanged()
        }
    }

    fun sendMessage(
        uid: Long,
        messageType: Int,
        content: String?,
        traceId: Int,
        extra: String?,
        option: Int?,
        subOption: Int?
    ) {
        scope.launch {
            // A null content is sent as an empty string; uid and traceId move to the end of
            // sendMessageFlow's argument list.
            sendMessageFlow(messageType, content ?: "", extra, option, subOption, uid, traceId)
        }
    }

    /**
     * Runs the package-level helper on the view model scope and returns at once.
     */
    fun handleClubInvitation(content: MessageContent, action: Int) {
        scope.launch {
            handleClubInvitationOf(content, action)
        }
    }

    fun handleFamilyInvitation(content: MessageContent, action: Int) {
        scope.launch {
            handleFamilyInvitationOf(content)
        }
    }

    /**
     * Runs the package-level sellCoin on the view model scope and returns at once.
     */
    fun sellCoin(uid: Long, count: Int) {
        scope.launch {
            sellCoinOf(uid, count)
        }
    }

    /**
     * Clears the manager's current session, which the second loadLocalAndNewMessages sets, and
     * removes the listener added in init.
     */
    override fun onCleared() {
        super.onCleared()
        messageManager.setSessionId(null)
        messageManager.removeListener(this)
    }

    /**
     * Writes the edited message back through updateLocalMessageEntity on the IO dispatcher under
     * the session's own id; does nothing if the session is unknown.
     */
    fun updateLocalMessage(content: MessageContent) {
        scope.launch {
            val session = messageManager.loadSession(sessionId) ?: return@launch
            withContext(Dispatcher.ioDispatcher) { updateLocalMessageEntity(content.toMessageItem(session.sessionId)) }
        }
    }

    fun resendMessage(content: MessageContent, traceId: Int) {
        scope.launch {
            // The three-argument call resolves to a function outside this class, not to this
            // two-argument member, and passes this model along.
            resendMessage(content, this@SessionDetailViewModel, traceId)
        }
    }

    /**
     * One-shot load of a user's info from the manager, posted to a fresh LiveData per call.
     */
    fun getUserInfo(uid: Long): LiveData<Result2<UserInfo>> = MutableResultLiveData<Result2<UserInfo>>().apply {
        scope.launch {
            val result = messageManager.loadUserInfo(uid)
            postResult(this@apply, result)
        }
    }

    /**
     * Observers receive the whole list each time, not the changes since the last post.
     */
    fun notifyMessagesChanged() {
        postResult(sessionMessages, messages)
    }

    override fun onSessionListDealt(sessionListDealtResult: SessionListDealtResult, needReverse: Boolean) {
        super.onSessionListDealt(sessionListDealtResult, needReverse)
    }

    /**
     * Handles a pushed session update only for the session this model shows, pulling messages
     * after the pushed read offsets.
     */
    override fun onNewMessage(sessionInfo: SessionListItemData) {
        super.onNewMessage(sessionInfo)
        scope.launch {
            val localSession = messageManager.loadSession(sessionId)
            // Compares the pushed id with the one the manager has for this peer; an unknown
            // session gives null, so nothing is done.
            if (sessionInfo.sessionId != localSession?.sessionId) {
                return@launch
            }

            val sessionId = sessionInfo.sessionId
            val newMessagesReq = PullSessionNewMessageListRequest(
                sessionId = sessionId,
                sessionReadOffsetMessageId = sessionInfo.sessionMessageReadOffset,
                official1V1OffsetMessageId = sessionInfo.sessionOfficial1V1ReadOffset,
                misu1V1OffsetMessageId = sessionInfo.sessionMisu1V1ReadOffset,
            )
            // 获取新消息
            val pullResult = messageHttpService.pullMessages(newMessagesReq)
            // Failures and empty answers are logged and dropped; the list stays as it was.
            if (pullResult !is Result2.Success) {
                Logger2.warn(
                    TAG,
                    "onNewMessage, localSession:$localSession, sessionInfo:$sessionInfo",
                    pullResult
                )
                // 获取失败则直接返回
                return@launch
            }

            val responsePullSessionNewMessages = pullResult.data.data
            if (responsePullSessionNewMessages == null) {
                Logger2.info(
                    TAG,
                    "onNewMessage, data is null, localSession:$localSession, sessionInfo:$sessionInfo"
                )
                // 获取数据为空则直接返回
                return@launch
            }

            val newSession = responsePullSessionNewMessages.messages
            val newMessages = newSession.messages
            if (newMessages.isNullOrEmpty()) {
                Logger2.info(
                    TAG,
                    "onNewMessage, messages is null, localSession:$localSession, sessionInfo:$sessionInfo"
                )
                // 获取数据为空则直接返回
                return@launch
            }
            // Unlike loadNewMessages, the session summary is updated before the store write and
            // the list change.
            messageManager.updateSession(newSession.toSessionListItem(this@SessionDetailViewModel.sessionId))
            val sortedMessages = newMessages.sortedBy { it.messageTime }
            withContext(Dispatcher.ioDispatcher) {
                messageDao.insertAll(sortedMessages.map { it.toMessageItem(sessionId) })
            }

            // Appended after the store write; a pushed message already in the list is refused
            // through messageMap.
            messages.addAll(sortedMessages.filter { addMessageAfter(sessionId, it) })
            notifyMessagesChanged()
            // Subscribers of historyMessages get the whole sorted batch, including messages the
            // list refused.
            postResult(historyMessages, sortedMessages)
        }
    }

    /** The room the screen shows changed; nothing in this session's list depends on it. */
    override fun onOffsetChanged(offset: Long) {
    }

    /** A message of this session was pushed: pull what is new. */
    override fun onNewMessage(messageId: Long, messageType: Int, content: String, time: Int, messageUuid: String, toUid: Int?, fromUid: Int?) {
        // The pushed fields are not used: the pull starts from the session's saved offsets, and
        // the returned LiveData is dropped, so the effect is the list update and
        // notifyMessagesChanged inside loadNewMessages.
        loadNewMessages()
    }

    override fun onUnreadCountChanged(unreadCount: Int) {
        super.onUnreadCountChanged(unreadCount)
    }

    /**
     * Fetches the peer's tags and current room concurrently on the view model scope and builds a
     * profile entry; a failed lookup leaves that field unset. roomId is looked up in uid2Room by
     * the same uid, so it is null when the peer is absent from the map.
     */
    private suspend fun getProfileMessage(uid: Long) : ProfileMessageContent {
        val userTags = scope.async { getUserTagsDef(uid) }
        val userInRoom = scope.async { getUserInRoomDef(uid) }

        val userTagsResult = userTags.await()
        val userInRoomResult = userInRoom.await()
        return ProfileMessageContent(uid).apply {
            if (userTagsResult is Result2.Success) {
                tags = userTagsResult.data
            }
            if (userInRoomResult is Result2.Success) {
                roomId = userInRoomResult.data.data?.uid2Room?.get(uid)
            }
        }
    }

    /**
     * Key per session type: official sessions pair messageId with official1V1MessageId, misu
     * sessions with misu1V1MessageId, others use messageId alone; e.g. messageId 10 with official
     * id 3 in an official session gives "10_3".
     */
    private fun buildMessageKey(sessionId: String, message: MessageContent): String {
        return if (isOfficialImSession(sessionId)) {
            "${message.messageId}_${message.official1V1MessageId}"
        } else if (isMisuImSession(sessionId)) {
            "${message.messageId}_${message.misu1V1MessageId}"
        } else {
            "${message.messageId}"
        }
    }

    /**
     * First entry with a real messageId, skipping entries whose messageId is -1; null when there
     * is none.
     */
    private fun getFirstValidMessage(): MessageContent? {
        for (index in messages.indices) {
            val message = messages[index]
            if (message.messageId != -1L) {
                return message
            }
        }
        return null
    }

    /**
     * Same search from the end of the list.
     */
    private fun getLastValidMessage(): MessageContent? {
        for (index in messages.lastIndex downTo 0) {
            val message = messages[index]
            if (message.messageId != -1L) {
                return message
            }
        }
        return null
    }

    /**
     * Accepts a message for the end of the list: refused if its key was seen or if it is older
     * than the last real message, while equal times pass, e.g. last at 1000 refuses 999 and keeps
     * 1000. Accepting records the key, so it is called inside filter before addAll; because the
     * list only changes in addAll, every message of a batch is compared against the same last
     * message.
     */
    private fun addMessageAfter(sessionId: String, message: MessageContent): Boolean {
        val key = buildMessageKey(sessionId, message)
        if (messageMap.containsKey(key)) {
            // 已存在，则跳过
            Logger2.info(TAG, "addMessageAfter repeat, sessionId:$sessionId, message:$message")
            return false
        }

        val last = getLastValidMessage()
        if (last != null) {
            // 若此条消息时间早于最后的消息，则跳过
            if (message.messageTime < last.messageTime) {
                Logger2.info(TAG, "addMessageAfter time before, sessionId:$sessionId, message:$message, lastMessage:$last")
                return false
            }
        }
        messageMap[key] = message
        return true
    }

    /**
     * Mirror of addMessageAfter for the front: refused if seen or newer than the first real
     * message, e.g. first at 1000 refuses 1001 and keeps 1000.
     */
    private fun addMessageBefore(sessionId: String, message: MessageContent): Boolean {
        val key = buildMessageKey(sessionId, message)
        if (messageMap.containsKey(key)) {
            // 已存在，则跳过
            Logger2.info(TAG, "addMessageBefore repeat, sessionId:$sessionId, message:$message")
            return false
        }

        val first = getFirstValidMessage()
        if (first != null) {
            // 若此条消息时间晚于最前的消息，则跳过
            if (message.messageTime > first.messageTime) {
                Logger2.info(TAG, "addMessageBefore time after, sessionId:$sessionId, message:$message, firstMessage:$first")
                return false
            }
        }
        messageMap[key] = message
        return true
    }

    /**
     * Keeps one session's message list in `messages` and sends a pair to the screen: the scroll
     * offset with the new messages, and the result of loading history.
     *
     * The caller must pass a `MutableLiveData`. `postLiveData` casts to it and throws if the cast
     * fails.
     */
    fun loadLocalAndNewMessages(toUid: Long, liveData: LiveData<Pair<Result2<Pair<Int, List<MessageContent>>>, Result2<List<MessageContent>>>>) {
        // toUid is the peer uid; the session's own id comes from the manager below.
        this.sessionId = toUid
        // Runs on viewModelScope, while the other loads here use scope.
        viewModelScope.launch {
            val sessionInfo = messageManager.loadSession(toUid)
            // Marks this session as current in the manager, or clears it when the session is
            // unknown.
            messageManager.setSessionId(sessionInfo?.sessionId)

            // Posts the list and a result with no new messages, positioned at the last index; e.g.
            // 5 messages give 4, and an empty list gives 0 rather than -1.
            fun emptyNewMessages(loadMoreMessages: Result2<List<MessageContent>>) {
                notifyMessagesChanged()
                val offsetPos = messages.size -1
                postLiveData(liveData, Result2.Success(Pair(if(offsetPos < 0)0 else offsetPos, emptyList<MessageContent>())) to loadMoreMessages)
            }

            if(sessionInfo == null) {
                // Unknown session: history is loaded only while the list is short of a page;
                // otherwise a Failure with a default ApiError is sent as the history result.
                val loadMoreMessages = if (messages.size < DEFAULT_PAGE_SIZE) {
                    suspendLoadHistoryMessages()
                } else {
                    Result2.Failure(ApiError())
                }

                emptyNewMessages(loadMoreMessages)

            } else {
                val sessionId = sessionInfo.sessionId
                val msgInfo = sessionInfo.latestSessionMessageInfo

                // Without latest message info the list is republished, but liveData receives
                // nothing.
                if(msgInfo == null) {
                    notifyMessagesChanged()

                } else {
                    // Reads stored messages from the latest message info's ids and reverses them
                    // before they are appended through addMessageAfter.
                    val localMessages = withContext(Dispatcher.instance.ioDispatcher) {
                        messageDao.queryMessages(
                            sessionId,
                            msgInfo.messageId ,
                            msgInfo.official1V1MessageId ,
                            msgInfo.misu1V1MessageId
                        ).reversed()
                    }
                    Logger2.info("tag_message_detail", "loadLocalAndNewMessages, sessionInfo:$sessionInfo, localMessages:$localMessages")
                    val localContents: List<MessageContent> = localMessages.toList().map { it.toMessageContent() }

                    this@SessionDetailViewModel.messages.addAll(localContents.filter { addMessageAfter(sessionId, it) })

                    // New messages are requested from the session's read offsets.
                    val newMessagesReq = PullSessionNewMessageListRequest(
                        sessionId,
                        sessionInfo.sessionMessageReadOffset ,
                        sessionInfo.sessionOfficial1V1ReadOffset ,
                        sessionInfo.sessionMisu1V1ReadOffset
                    )
                    val newMessages = messageHttpService.pullMessages(newMessagesReq)
                    when (newMessages) {
                        is Result2.Success -> {
                            val newMessagesData = newMessages.data.data
                            if (newMessagesData == null) {
                                Logger2.info("tag_message_detail", "loadLocalAndNewMessages, data is null, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq")
                                // Missing data, like an empty batch below, posts no new messages
                                // and loads history only for a short list.
                                emptyNewMessages(if(messages.size < DEFAULT_PAGE_SIZE){
                                    suspendLoadHistoryMessages()
                                } else {
                                    Result2.Failure(ApiError())
                                })
                                return@launch
                            }
                            val pulledMessages = newMessagesData.messages.messages
                            if (pulledMessages == null || pulledMessages.isEmpty()) {
                                Logger2.info("tag_message_detail", "loadLocalAndNewMessages, messages is null, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq")
                                emptyNewMessages(if(messages.size < DEFAULT_PAGE_SIZE){
                                    suspendLoadHistoryMessages()
                                } else {
                                    Result2.Failure(ApiError())
                                })
                            } else {
                                // Index of the last message before this batch; -1 when the list is
                                // empty.
                                var newMsgOffsetPos = messages.size - 1

                                // sortedWith is stable, so messages with equal times keep the
                                // server's order.
                                val stableSortedNewMsg = pulledMessages.sortedWith { o1, o2 -> compareValues(o1.messageTime, o2.messageTime) }
                                this@SessionDetailViewModel.messages.addAll(stableSortedNewMsg.filter { addMessageAfter(sessionId, it) })

                                Logger2.info("tag_message_detail", "loadLocalAndNewMessages, newMessages:$stableSortedNewMsg")

                                // Every pulled message is stored, including those the list
                                // refused.
                                withContext(Dispatcher.instance.ioDispatcher) {
                                    messageDao.insertAll(stableSortedNewMsg
                                        .map { item -> item.toMessageItem(sessionId) })
                                }

                                // History is loaded after the new batch has been appended.
                                val loadMoreMessages = if (messages.size < DEFAULT_PAGE_SIZE) {
                                    suspendLoadHistoryMessages()
                                } else {
                                    Result2.Failure(ApiError())
                                }

                                // Prefer the position of the last read message; otherwise keep the position before the new messages
                                val readOffsetPos = messages.indexOfFirst { item ->
                                    item.messageId == sessionInfo.sessionMessageReadOffset
                                            && item.official1V1MessageId == sessionInfo.sessionOfficial1V1ReadOffset
                                            && item.misu1V1MessageId == sessionInfo.sessionMisu1V1ReadOffset
                                }
                                // Without a matching read message the index before the batch is
                                // kept, or the last index if the list was empty; e.g. an empty
                                // list that gains 3 new messages and no history gives 2.
                                if (readOffsetPos < 0) {
                                    if (newMsgOffsetPos < 0) {
                                        newMsgOffsetPos = messages.size - 1
                                    }
                                } else {
                                    newMsgOffsetPos = readOffsetPos
                                }
                                Logger2.info("tag_message_detail", "loadLocalAndNewMessages, offsetPos:$newMsgOffsetPos")

                                // The session summary is built with toUid, the peer uid.
                                messageManager.updateSession(newMessagesData.messages.toSessionListItem(toUid))

                                notifyMessagesChanged()

                                postLiveData(liveData, Result2.Success(Pair(newMsgOffsetPos, stableSortedNewMsg)) to loadMoreMessages)
                            }
                        }
                        is Result2.Failure -> {
                            // The pull error is posted as is, next to a history result that is
                            // loaded only for a short list.
                            Logger2.error("tag_message_detail", "loadLocalAndNewMessages failed, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq", newMessages)

                            val loadMoreMessages = if (messages.size < DEFAULT_PAGE_SIZE) {
                                suspendLoadHistoryMessages()
                            } else {
                                Result2.Failure(ApiError())
                            }

                            notifyMessagesChanged()

                            postLiveData(liveData, newMessages to loadMoreMessages)
                        }
                    }
                }
            }
        }

    }

}
