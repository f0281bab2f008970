/*
 * Keeps a room's chat history and chat-permission state for the UI. It is fed by two socket
 * message listeners and by calls into the room's HTTP and socket services. Incoming broadcasts for
 * the current room are appended to a synchronized list and republished as a snapshot through
 * chatMessages, while mentions aimed at the cached user also go into filteredMessages. Entering a
 * different room resets the list. Send, mute, status and image calls each run in a coroutine,
 * resolve the room id first, and post Result2 outcomes to shared or per-call LiveData; listeners
 * are registered in init and removed in onCleared.
 */
package com.calviren.misu.room.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.frame.data.json.toJson
import com.calviren.frame.mvvm.livedata.NoSendCacheValueLiveData
import com.calviren.frame.oss.data.UploadFile
import com.calviren.frame.room.data.RoomState
import com.calviren.frame.util.runOnUiThread
import com.calviren.misu.App
import com.calviren.misu.room.R
import com.calviren.misu.room.chat.data.ChatOperate
import com.calviren.misu.room.chat.data.MessageContentInvalidError
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.sdk.service.roomService
import profile.module.ProfileModule
import app.log.Logger2
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network2.ResultRepository
import app.network.model.ApiResponse
import app.result.Result2
import app.room.api.RoomApi
import app.room.api.SocketRoomApi
import app.room.api2.RoomGameApi
import app.room.flow.listener.RoomStateListener
import app.room.model.FlowStateInfo
import app.room.stat.RoomFollowEvent
import app.resource.ResourceUtils
import chat.message.content.ChatMessage
import chat.message.content.ChatOperateRequest
import chat.message.content.ChatStatusNotify
import chat.message.content.ChatStatusResponse
import chat.message.content.MentionMessage
import chat.message.content.MicMessage
import chat.message.content.PictureCheckRequest
import chat.message.content.SystemMsgContent
import chat.message.content.toChatSendError
import store.goods.model.UserGoodInfo
import kotlinx.coroutines.launch
import java.util.Collections

class ChatMessageViewModel : BaseViewModel(), RoomStateListener {
    /**
     * Companion state is shared by every instance and survives room changes and onCleared, since
     * nothing in this class resets it. recentUserIds actually holds message timestamps, counter
     * counts distinct own messages, and micAdded lets the mic prompt appear once.
     */
    companion object {
        var recentUserIds = mutableListOf<Long>()
        var counter = 0
        var micAdded = false
    }

    private var active = false
    /**
     * These are exposed read-only but created as MutableLiveData, and the class writes them
     * through postLiveValue or setLiveValue.
     */
    val chatMessages: LiveData<List<ChatMessage>> = MutableLiveData()
    val sendResult: LiveData<Result2<ApiResponse<Any>>> = MutableLiveData()
    val chatStatus: LiveData<Result2<Boolean>> = MutableLiveData()
    val operateResult: LiveData<Result2<Boolean>> = MutableLiveData()
    val userInfo: LiveData<Pair<Long, UserGoodInfo>> = MutableLiveData()
    val currentRoomIdLive: LiveData<Long> = MutableLiveData()
    val mentionVisible: LiveData<Boolean> = MutableLiveData()

    val filteredMessages: LiveData<List<ChatMessage>> = MutableLiveData()
    val loadingState: LiveData<Boolean> = MutableLiveData()

    private val roomSocketService: SocketRoomApi by lazy {
        App.instance.networkService.getService(SocketRoomApi::class.java)
    }
    private val roomHttpService: RoomApi by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }
    /**
     * The room state controller supplies currentRoomId, roomInfo, observeRoomId and the listener
     * registration used for ROOM_IN events.
     */
    private val joinController: RoomGameApi<RoomStateListener> by lazy {
        roomService.stateFlow
    }

    /**
     * Written from socket callbacks and the UI thread. Snapshots are taken inside
     * synchronized(messages) because iterating a synchronized list requires holding its lock.
     */
    private val messages = Collections.synchronizedList(mutableListOf<ChatMessage>())

    /**
     * Maps a sender uid to a pair whose second value is the timestamp of that sender's last bubble
     * refresh; the string is always empty here.
     */
    private val userBubbles = Collections.synchronizedMap(HashMap<Long, Pair<String, Long>>())

    val userNameUpdates = NoSendCacheValueLiveData<Pair<Long, String>>()

    private val textBroadcastListener = TextBroadcastListener()
    private val manageNotifyListener = ManageNotifyListener()

    /**
     * Captured once at construction and afterwards changed only by onStateEntered, so it can lag
     * the controller's own currentRoomId.
     */
    private var currentRoomId: Long? = joinController.currentRoomId

    /**
     * The notices are only added to the list, not posted; they reach observers with the next
     * chatMessages snapshot.
     */
    init {
        addOfficialNotice()
        joinController.addListener(this)
        App.instance.networkService.addMessageListener(textBroadcastListener)
        App.instance.networkService.addMessageListener(manageNotifyListener)
    }

    /**
     * Handles TEXT_MANAGE_NOTIFY pushes. isValid rejects null data and notifications for any other
     * room; save maps status 0 to "chat open" and any other status to closed.
     */
    private inner class ManageNotifyListener : ResultRepository<ChatStatusNotify>() {
        val messageTag = "TEXT_MANAGE_NOTIFY"
        override fun getTag(): String {
            return messageTag
        }

        override fun isValid(data: ChatStatusNotify?): Boolean {
            return data != null && joinController.currentRoomId == data.roomId
        }

        override fun save(data: ChatStatusNotify) {
            Logger2.d("tag_room_chat", "chatStatusChangedNotify, data:${data}")
            postLiveValue(chatStatus, Result2.Success(data.status == 0))
        }

    }

    /**
     * Posts loadingState true and reports the click only when a room id is known; nothing in this
     * class posts it back to false.
     */
    fun onMicOn() {
        postLiveValue(loadingState, true)
        currentRoomId?.let {
            RoomFollowEvent.reportTakeMicGuideClick(it)
        }
    }

    /**
     * Only ROOM_IN matters. Re-entering the same room keeps its history; entering another, e.g.
     * moving from 10 to 12, clears the list and seeds room 12's notices. Neither chatMessages nor
     * filteredMessages is posted here.
     */
    override fun onStateEntered(toState: RoomState, flowStateInfo: FlowStateInfo) {
        if (toState == RoomState.ROOM_IN) {
            runOnUiThread {
                // a different room was entered: start the chat over
                if (flowStateInfo.roomId != currentRoomId) {
                    currentRoomId = flowStateInfo.roomId
                    messages.clear()
                    addOfficialNotice()
                }
            }
        }
    }

    fun isActive(): Boolean {
        return active
    }

    fun setActive(value: Boolean) {
        active = value
    }

    /**
     * Handles TEXT_BROADCAST pushes, filtered to the controller's current room exactly like the
     * manage listener.
     */
    private inner class TextBroadcastListener : ResultRepository<ChatMessage>() {
        override fun getTag(): String {
            return messageTag
        }

        val messageTag = "TEXT_BROADCAST"

        override fun isValid(data: ChatMessage?): Boolean {
            return data != null && joinController.currentRoomId == data.roomId
        }

        /**
         * The order is: append, refresh the bubble, update filteredMessages on the UI thread, then
         * post mentionVisible and the full snapshot, and finally count the message toward the mic
         * prompt.
         */
        override fun save(data: ChatMessage) {
            messages.add(data)
            // refresh a user's bubble at most once a minute
            if (!userBubbles.containsKey(data.senderUid) || userBubbles[data.senderUid]?.second!! < data.timestamp - 60 * 1000) {
                userBubbles[data.senderUid] = Pair("", data.timestamp)
                postLiveValue(currentRoomIdLive, data.senderUid)
            }
            // Reading filteredMessages.value needs the main thread. A copy is made, and only a
            // MENTION whose target uid equals the cached uid is appended. Any other message
            // re-sets the same contents.
            runOnUiThread {
                var list = mutableListOf<ChatMessage>()
                filteredMessages.value?.let {
                    list.addAll(it)
                }
                if (data.contentType == MessageType.MENTION) {
                    val mentionMessage = data.content as MentionMessage
                    if (mentionMessage.uid == ProfileModule.getCachedUid()) {
                        list.add(data)
                    }
                }
                setLiveValue(filteredMessages, list)
            }
            // Posted for every accepted broadcast, not only for mentions.
            postLiveValue(mentionVisible, true)
            postLiveValue(chatMessages, synchronized(messages) { messages.toList() })
            // Only the user's own chat content counts; system, welcome and enter notifications are
            // excluded.
            if (data.senderUid == ProfileModule.getCachedUid() && data.contentType != MessageType.SYSTEM && data.contentType != MessageType.WELCOME && data.contentType != MessageType.ENTER_NOTIFICATION) {
                // after five own messages, show the mic prompt
                if (!recentUserIds.contains(data.timestamp)) {
                    recentUserIds.add(data.timestamp)
                    counter++
                    if (counter >= 5) {
                        addMicMessage()
                    }
                }
            }
        }
    }

    fun updateUserName(userId: Long, userName: String) {
        userNameUpdates.setValueSafely(Pair(userId, userName))
    }

    /**
     * Clears only the mention list and hides the indicator; the full history in messages is
     * untouched.
     */
    fun clearMessages() {
        postLiveValue(filteredMessages, emptyList<ChatMessage>())
        postLiveValue(mentionVisible, false)
    }

    /**
     * Drops the head of filteredMessages and returns the index in messages of the latest entry
     * with the same timestamp, or -1 if the filtered list is empty or nothing matches. For
     * example, with history timestamps [5,7,9,7] and a head timestamp of 7, it returns 3.
     */
    fun removeOldestMatch(): Int {
        val last = filteredMessages.value ?: return -1
        if (last.isNullOrEmpty()) {
            return -1
        }

        var removedIdx = -1
        for (i in messages.size - 1 downTo 0) {
            if (messages[i].timestamp == last[0].timestamp) {
                removedIdx = i
                break
            }
        }
        val list = mutableListOf<ChatMessage>()
        list.addAll(last)
        list.removeAt(0)
        postLiveValue(filteredMessages, list)
        return removedIdx
    }

    /**
     * 移除给定消息之前的所有消息
     */
    fun removeMessagesBefore(message: ChatMessage?) {
        // The filter keeps timestamps strictly greater than the given one, so the message itself
        // and any entry sharing its timestamp are removed as well.
        if (message == null) {
            return // 如果消息为空，则不进行操作
        }

        // 获取当前的消息列表
        val currentMessages = filteredMessages.value ?: return

        // 创建一个新的列表，只包含给定消息之后的消息
        val updatedMessages = currentMessages.filter { it.timestamp > message.timestamp }

        // 更新消息列表
        postLiveValue(filteredMessages, updatedMessages)
    }

    /**
     * Always adds the fixed official notice. It then adds the room's own notice, flagged true,
     * when roomInfo has a non-empty one.
     */
    fun addOfficialNotice() {
        messages.add(
            ChatMessage.create(
                MessageType.SYSTEM, SystemMsgContent(
                    ResourceUtils.getString(R.string.room_chat_official_notice_msg)
                )
            )
        )
        val notice = joinController.roomInfo?.notice
        if (!notice.isNullOrEmpty()) {
            messages.add(ChatMessage.create(MessageType.SYSTEM, SystemMsgContent(notice!!, true)))
        }
    }

    /**
     * Because micAdded lives in the companion, the prompt is added and reported at most once
     * across all instances. The snapshot is posted so that it shows immediately.
     */
    fun addMicMessage() {
        if (micAdded) {
            return
        }
        messages.add(
            ChatMessage.create(
                MessageType.MIC,
                MicMessage.DEFAULT
            )
        )
        currentRoomId?.let {
            RoomFollowEvent.reportTakeMicGuideShow(it)
        }
        postLiveValue(chatMessages, synchronized(messages) { messages.toList() })
        micAdded = true
    }

    /**
     * The parameter shadows the field, hence the explicit this.
     */
    fun addMessages(messages: List<ChatMessage>) {
        this.messages.addAll(messages)
        postLiveValue(chatMessages, synchronized(this.messages) { this.messages.toList() })
    }

    /**
     * Unregisters exactly the three listeners added in init, so no callbacks reach a cleared
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        joinController.removeListener(this)
        App.instance.networkService.removeMessageListener(textBroadcastListener)
        App.instance.networkService.removeMessageListener(manageNotifyListener)
    }

    /**
     * Returns the live synchronized list itself, not a copy. Callers that iterate it must lock on
     * it.
     */
    fun getMessages(): List<ChatMessage> {
        return messages
    }

    /**
     * Validation fails fast with MessageContentInvalidError. The resolved room id is written into
     * the caller's message object before sending, and content that serializes to null is sent as
     * "". Socket failures are mapped through toChatSendError.
     */
    fun sendChatMessage(message: ChatMessage) {
        scope.launch {
            if (!message.isValid()) {
                postLiveValue(sendResult, Result2.Failure(MessageContentInvalidError()))
                return@launch
            }

            val roomIdResult = joinController.observeRoomId()
            if (roomIdResult is Result2.Failure) {
                postLiveValue(sendResult, roomIdResult)
                return@launch
            }

            message.roomId = (roomIdResult as Result2.Success).data

            val result = roomSocketService.sendChatMessage(
                message.contentType.type,
                message.roomId,
                message.timestamp,
                message.content.toJson() ?: ""
            )
            if (result is Result2.Success) {
                postLiveValue(sendResult, result)
            } else if (result is Result2.Failure) {
                postLiveValue(sendResult, Result2.Failure(toChatSendError(result.error)))
            }
        }
    }

    /**
     * Unlike the other calls, a failure to resolve the room id posts nothing. On success, roomOpen
     * from the response becomes the chatStatus value.
     */
    fun getRoomChatStatus() {
        scope.launch {
            val roomIdResult = joinController.observeRoomId()
            if (roomIdResult is Result2.Failure) {
                return@launch
            }
            val roomId = (roomIdResult as Result2.Success).data
            val result =
                roomHttpService.chatOperate(ChatOperateRequest(roomId, ChatOperate.GET_STATUS.op))
            if (result is Result2.Success) {
                postLiveValue(chatStatus, Result2.Success((result.data.data!! as ChatStatusResponse).roomOpen))
            } else if (result is Result2.Failure) {
                postLiveValue(chatStatus, result)
            }
        }
    }

    /**
     * open=true requests USER_UN_MUTE. The returned value is !userMuted from the response, so true
     * means the user may chat.
     */
    fun userChatOperate(open: Boolean): LiveData<Result2<Boolean>> {
        val liveData = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            val roomIdResult = joinController.observeRoomId()
            if (roomIdResult is Result2.Failure) {
                postLiveValue(liveData, roomIdResult)
                return@launch
            }
            val roomId = (roomIdResult as Result2.Success).data
            val result = roomHttpService.chatOperate(
                ChatOperateRequest(
                    roomId, if (open) {
                        ChatOperate.USER_UN_MUTE
                    } else {
                        ChatOperate.USER_MUTE
                    }.op
                )
            )
            if (result is Result2.Success) {
                postLiveValue(
                    liveData, Result2.Success(
                        !(result.data.data!! as ChatStatusResponse).userMuted
                    )
                )
            } else if (result is Result2.Failure) {
                postLiveValue(liveData, result)
            }
        }
        return liveData
    }

    /**
     * Queries the given uid's status. Each call gets its own LiveData, with true meaning not
     * muted.
     */
    fun getUserChatStatus(uid: Long): LiveData<Result2<Boolean>> {
        val liveData = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            val roomIdResult = joinController.observeRoomId()
            if (roomIdResult is Result2.Failure) {
                postLiveValue(liveData, roomIdResult)
                return@launch
            }
            val roomId = (roomIdResult as Result2.Success).data
            val result = roomHttpService.chatOperate(ChatOperateRequest(roomId, ChatOperate.GET_STATUS.op, uid))
            if (result is Result2.Success) {
                postLiveValue(
                    liveData, Result2.Success(
                        !(result.data.data!! as ChatStatusResponse).userMuted
                    )
                )
            } else if (result is Result2.Failure) {
                postLiveValue(liveData, result)
            }
        }
        return liveData
    }

    /**
     * On success it reports the requested state rather than a server value. It also mirrors that
     * state into the shared chatStatus so that its observers stay consistent.
     */
    fun roomChatOperate(open: Boolean): LiveData<Result2<Boolean>> {
        val result = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            val roomIdResult = joinController.observeRoomId()
            if (roomIdResult is Result2.Failure) {
                postLiveValue(result, roomIdResult)
                return@launch
            }

            val roomId = (roomIdResult as Result2.Success).data
            val operateResult = roomHttpService.chatOperate(
                ChatOperateRequest(roomId, if (open) {
                    ChatOperate.ROOM_OPEN
                } else {
                    ChatOperate.ROOM_CLOSE
                }.op)
            )
            if (operateResult is Result2.Success) {
                postLiveValue(result, Result2.Success(open))
                postLiveValue(chatStatus, Result2.Success(open))
            } else if (operateResult is Result2.Failure) {
                postLiveValue(result, operateResult)
            }
        }
        return result
    }

    /**
     * Uploads the compressed image as ROOM_CHAT_IMAGE and then submits the resulting URL for the
     * picture check. The URL is posted only if both steps succeed; an upload result that is
     * neither Success nor Failure posts nothing.
     */
    fun uploadAndCheckChatImage(imagePath: String): LiveData<Result2<String>> {
        val result = MutableResultLiveData<Result2<String>>()
        scope.launch {
            val uploadResult = App.instance.ossService.suspendUploadFile(
                UploadFile.LocalFile(
                    imagePath, UploadFile.FileType.ROOM_CHAT_IMAGE, compress = true
                )
            )
            if (uploadResult !is Result2.Success) {
                if (uploadResult is Result2.Failure) {
                    postLiveValue(result, uploadResult)
                }
                return@launch
            }

            val imageUrl = (uploadResult as Result2.Success).data
            val checkResult = roomHttpService.checkSendPicture(
                PictureCheckRequest(
                    picUrl = imageUrl
                )
            )
            if (checkResult is Result2.Success) {
                postLiveValue(result, Result2.Success(imageUrl))
            } else if (checkResult is Result2.Failure) {
                postLiveValue(result, checkResult)
            }
        }
        return result
    }
}
