package com.calviren.misu.message.sessiondetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.Logger2
import app.result.ApiError
import app.result.Result2
import app.core.main.message.data.remote.MessageHttpService
import app.core.main.message.data.toMessageContent
import app.message.list.PullSessionNewMessageListRequest
import app.core.main.message.list.toMessageItem
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.message.manager.messageManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps one session's message list in `messages` and sends a pair to the screen: the scroll offset
 * with the new messages, and the result of loading history.
 */
class SessionDetailViewModel : ViewModel() {

    private val messageHttpService = MessageHttpService()

    /**
     * Only ever grows in this class. Every add goes through `addMessageAfterHelper`, so a message
     * that the helper rejects never enters the list.
     */
    private val messages = mutableListOf<MessageContent>()

    /**
     * The caller must pass a `MutableLiveData`. `postLiveData` casts to it and throws if the cast
     * fails.
     */
    fun loadLocalAndNewMessages(toUid: Long, liveData: LiveData<Pair<Result2<Pair<Int, List<MessageContent>>>, Result2<List<MessageContent>>>>) {
        viewModelScope.launch {
            val sessionInfo = messageManager.loadSession(toUid)
            // Called even when the session is null. With a null id, the session id set by an
            // earlier load does not carry over.
            messageManager.setSessionId(sessionInfo?.sessionId)

            // Sends an empty new-message list at the last position, clamped to 0. With 0 messages
            // the offset is 0, and with 5 it is 4.
            fun emptyNewMessages(loadMoreMessages: Result2<List<MessageContent>>) {
                notifyMessagesChanged()
                val offsetPos = messages.size -1
                postLiveData(liveData, Result2.Success(Pair(if(offsetPos < 0)0 else offsetPos, emptyList<MessageContent>())) to loadMoreMessages)
            }

            if(sessionInfo == null) {
                // History is fetched only while fewer than 20 messages are held. At 20 or more, a
                // bare failure stands for "no history load".
                val loadMoreMessages = if (messages.size < 20) {
                    loadHistory()
                } else {
                    Result2.Failure(ApiError())
                }

                emptyNewMessages(loadMoreMessages)

            } else {
                val sessionId = sessionInfo.sessionId
                val msgInfo = sessionInfo.latestSessionMessageInfo

                if(msgInfo == null) {
                    notifyMessagesChanged()

                } else {
                    // Reads the stored messages on the IO dispatcher. They are reversed before
                    // being appended.
                    val localMessages = withContext(Dispatcher.instance.ioDispatcher) {
                        messageDao().queryMessagesFromSessionId(
                            sessionId,
                            msgInfo.messageId ,
                            msgInfo.official1V1MessageId ,
                            msgInfo.misu1V1MessageId
                        ).reversed()
                    }
                    Logger2.info("tag_message_detail", "loadLocalAndNewMessages, sessionInfo:$sessionInfo, localMessages:$localMessages")
                    val t: List<MessageContent> = localMessages.toList().map { toMessageContent(it) }

                    this@SessionDetailViewModel.messages.addAll(t.filter { addMessageAfterHelper(sessionId, it) })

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
                                emptyNewMessages(if(messages.size < 20){
                                    loadHistory()
                                } else {
                                    Result2.Failure(ApiError())
                                })
                                // Returns here because the code below needs `newMessagesData`,
                                // which is null on this path.
                                return@launch
                            }
                            val t = newMessagesData.messages.messages
                            if (t == null || t.isEmpty()) {
                                Logger2.info("tag_message_detail", "loadLocalAndNewMessages, messages is null, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq")
                                emptyNewMessages(if(messages.size < 20){
                                    loadHistory()
                                } else {
                                    Result2.Failure(ApiError())
                                })
                            } else {
                                // Taken before the new messages are appended, so it points at the
                                // last message that was already held. If nothing was held it is
                                // -1, and that is fixed later.
                                var newMsgOffsetPos = messages.size - 1

                                // `sortedWith` keeps the server's order for messages with equal
                                // `messageTime`.
                                val stableSortedNewMsg = t.sortedWith { o1, o2 -> compareValues(o1.messageTime, o2.messageTime) }
                                this@SessionDetailViewModel.messages.addAll(stableSortedNewMsg.filter { addMessageAfterHelper(sessionId, it) })

                                Logger2.info("tag_message_detail", "loadLocalAndNewMessages, newMessages:$stableSortedNewMsg")

                                withContext(Dispatcher.instance.ioDispatcher) {
                                    // Stores every sorted message, including any that
                                    // `addMessageAfterHelper` kept out of `messages`.
                                    messageDao().insertAll(stableSortedNewMsg
                                        .map { item ->toMessageItem(item, sessionId)})
                                }

                                // Sized after the new messages were added, so a large batch can
                                // skip the history load.
                                val loadMoreMessages = if (messages.size < 20) {
                                    loadHistory()
                                } else {
                                    Result2.Failure(ApiError())
                                }

                                // Prefer the position of the last read message; otherwise keep the position before the new messages
                                val readOffsetPos = messages.indexOfFirst { item ->
                                    item.messageId == sessionInfo.sessionMessageReadOffset
                                            && item.official1V1MessageId == sessionInfo.sessionOfficial1V1ReadOffset
                                            && item.misu1V1MessageId == sessionInfo.sessionMisu1V1ReadOffset
                                }
                                // If the read message is not found and no messages were held
                                // before, this falls back to the last message. It is still -1 when
                                // the list is empty.
                                if (readOffsetPos < 0) {
                                    if (newMsgOffsetPos < 0) {
                                        newMsgOffsetPos = messages.size - 1
                                    }
                                } else {
                                    newMsgOffsetPos = readOffsetPos
                                }
                                Logger2.info("tag_message_detail", "loadLocalAndNewMessages, offsetPos:$newMsgOffsetPos")

                                // Updates the session only after the list and the database hold
                                // the new messages.
                                messageManager.updateSession(newMessagesData.messages.toSessionListItem(toUid))

                                // Notifies before posting, so the list has changed by the time the
                                // observer gets the offset.
                                notifyMessagesChanged()

                                postLiveData(liveData, Result2.Success(Pair(newMsgOffsetPos, stableSortedNewMsg)) to loadMoreMessages)
                            }
                        }
                        is Result2.Failure -> {
                            Logger2.error("tag_message_detail", "loadLocalAndNewMessages failed, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq", newMessages)

                            val loadMoreMessages = if (messages.size < 20) {
                                loadHistory()
                            } else {
                                Result2.Failure(ApiError())
                            }

                            notifyMessagesChanged()

                            // Sends the request's failure as it is. The stored messages added
                            // above stay in `messages`.
                            postLiveData(liveData, newMessages to loadMoreMessages)
                        }
                    }
                }
            }
        }

    }

    /**
     * Uses `postValue`, so it can be called from any thread. Posts made close together may be
     * merged, and only the last value is delivered.
     */
    private fun <T> postLiveData(liveData: LiveData<T>, value: T) {
        (liveData as MutableLiveData<T>).postValue(value)
    }

}
