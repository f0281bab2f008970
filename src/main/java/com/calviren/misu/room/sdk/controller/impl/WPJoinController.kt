/*
 * Connects to a room's socket and HTTP services to join and leave a room and to fetch RTC channel
 * tokens, mapping each raw reply into a Result2 for the base join flow. When the room is entered,
 * a global broadcast listener is registered with the network service and an RTC-change listener is
 * added to a local table keyed by notify tag. Global broadcasts are routed by URI through that
 * table to matching listeners. An RTC change then stops music, leaves the channel, switches the
 * RTC type and rejoins with a new token. Leaving the room removes both listeners.
 */
package com.calviren.misu.room.sdk.controller.impl

import j.m.a.util.sync.ListenerList
import app.log.Logger2
import app.network2.ResultRepository
import app.network.model.ApiResponse
import app.result.Result2
import app.room.context.RoomContext
import app.room.model.FlowStateInfo
import app.room.model.JoinRoomRequest
import app.room.model.JoinRoomResult
import app.broadcast.data.BroadcastNotify
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.broadcast.data.RtcChangedNotify
import app.music.MusicDynamicModule
import app.room.data.model.JoinRoomResult as AppJoinRoomResult
import app.room.data.model.RoomRtcTokenResult as ChannelToken
import app.room.api2.RoomGameApi
import app.room.error.toRoomJoinError
import app.room.flow.listener.RoomStateListener
import app.room.api.RoomApi
import app.room.api.SocketRoomApi
import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.media.data.RtcType
import com.calviren.frame.room.controller.impl.BaseJoinController
import com.calviren.misu.App
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.music.data.StopMusicReason
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

/**
 * 加入房间的具体实现
 *
 */
class WPJoinController(private val roomContext: RoomContext) : BaseJoinController<RoomStateListener>(roomContext), RoomGameApi<RoomStateListener> {

    /**
     * Custom getter with no backing field, so the socket service is looked up from the network
     * service on every access.
     */
    private val roomSocketService: SocketRoomApi
        get() = App.instance.networkService.getService(SocketRoomApi::class.java)

    /**
     * Created once, on first use, and reused afterwards.
     */
    private val roomHttpService: RoomApi by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }

    /**
     * Maps a notify tag or URI to its listeners; values are stored as ResultRepository<Any> so
     * listeners of any notify type share one map, and every read or write locks the map itself.
     */
    private val roomNotifyListeners = ConcurrentHashMap<String, ListenerList<ResultRepository<Any>>>()

    /**
     * Registered with the network service while in the room; null notifies fail isValid, and the
     * rest go to handleBroadcastNotify.
     */
    private val globalRoomBroadcastListener = object : ResultRepository<GlobalRoomBroadcastNotify>() {
        override fun getTag(): String = "GLOBAL_ROOM_BROADCAST"

        override fun isValid(notify: GlobalRoomBroadcastNotify?): Boolean {
            return notify != null
        }

        override fun save(data: GlobalRoomBroadcastNotify) {
            handleBroadcastNotify(data)
        }
    }

    /**
     * Not registered with the network service; it is reached only through notifyRoomNotify, under
     * its tag in roomNotifyListeners.
     */
    private val rtcChangedListener = object : ResultRepository<RtcChangedNotify>() {
        override fun getTag(): String = "RTC_CHANGED_NOTIFY"

        override fun isValid(notify: RtcChangedNotify?): Boolean {
            return notify != null
        }

        override fun save(data: RtcChangedNotify) {
            handleRtcChangedNotify(data)
        }
    }

    override fun onRoomEntered(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.addNotifyListener(globalRoomBroadcastListener)
        subscribeRoomNotify(rtcChangedListener)
    }

    /**
     * Calls the base handler first, then removes both listeners added in onRoomEntered.
     */
    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        super.onRoomLeft(flowStateInfo)
        App.instance.networkService.unregister(globalRoomBroadcastListener)
        unSubscribeRoomNotify(rtcChangedListener)
    }

    /**
     * Unwraps the ApiResponse to just the token string; a Success whose data is null becomes a
     * CommonDataNullError failure, and a network failure is returned unchanged.
     */
    override suspend fun getChannelToken(roomId: String, rtcType: RtcType): Result2<String> {
        var ret = roomHttpService.getRtcToken(roomId, rtcType.type)
        return when (ret) {
            is Result2.Success<ApiResponse<ChannelToken>> -> {
                val channelTokenResult = ret.data
                val resultData = channelTokenResult.getData()
                if (resultData == null) {
                    Result2.Failure(CommonDataNullError())
                } else {
                    Result2.Success(resultData.token)
                }
            }
            is Result2.Failure -> {
                ret
            }
        }
    }

    override suspend fun joinSocketRoom(joinRoomRequest: JoinRoomRequest): Result2<JoinRoomResult> {
        val roomId = joinRoomRequest.roomId
        val password = joinRoomRequest.password
        val reconnect = joinRoomRequest.reconnectJoinRoom
        var ret = roomSocketService.joinRoom(roomId, password, reconnect)
        return when (ret) {
            is Result2.Success<ApiResponse<AppJoinRoomResult>> -> {
                val joinRoomResult = ret.data
                // A successful socket reply with no data is turned into a Failure, so callers never
                // get a Success without a join result.
                val joinRoomData = joinRoomResult.getData()
                    ?: return Result2.Failure(CommonDataNullError().apply { data = roomId })
                // The room id comes from the request, not the reply; token, converted online info
                // and RTC type come from the reply data.
                Result2.Success(JoinRoomResult(joinRoomRequest.roomId, joinRoomData.token, joinRoomData.onlineInfo.toOnlineInfo(), joinRoomData.rtcType))
            }
            is Result2.Failure -> {
                // The error is converted and tagged with the room id so the caller can tell which
                // join failed.
                val roomJoinError = toRoomJoinError(ret.error)
                roomJoinError.data = joinRoomRequest.roomId
                Result2.Failure(roomJoinError)
            }
        }
    }

    /**
     * Any success payload is discarded and replaced with a fresh Any(); failures pass through as
     * they are.
     */
    override suspend fun leaveSocketRoom(roomId: Long): Result2<Any> {
        val result = roomSocketService.leaveRoom(roomId)
        return when (result) {
            is Result2.Success -> {
                Result2.Success(Any())
            }
            is Result2.Failure -> {
                result
            }
        }
    }

    /**
     * 全局房间广播通知的回调处理
     *
     */
    private fun handleBroadcastNotify(notify: GlobalRoomBroadcastNotify) {
        val broadcastUri = notify.broadcastUri
        // Only the RTC-changed URI is forwarded; every other broadcast URI is dropped here.
        when (broadcastUri) {
            HeadlineType.RTC_CHANGED_NOTIFY.uri -> {
                // The nested notify may be null; notifyRoomNotify drops it in that case.
                notifyRoomNotify(broadcastUri, notify.rtcChangedNotify)
            }
            else -> {
                // ignore
            }
        }
    }

    private fun handleRtcChangedNotify(notify: RtcChangedNotify) {
        // The steps run in order inside one coroutine: compare types, stop music, leave the
        // channel, store the new type, resolve the room id, fetch a token, join.
        launch {
            val lastRtcType = context.baseComponent.rtcType()
            val newRtcType = RtcType.findByValue(notify.rtcType)
            Logger2.info("tag_room_flow", "handleRtcChangedNotify, switch rtc changed, lastRtcType:${lastRtcType}, newRtcType:${newRtcType}")
            // No switch is done when the notify repeats the current type, so music and the channel
            // are left alone.
            if (lastRtcType == newRtcType) {
                return@launch
            }

            // 停止音乐并离开channel
            MusicDynamicModule.stopMusic(StopMusicReason.RTC_CHANGED)
            // Music is stopped and the old channel left before the new type is stored, so the
            // rejoin below uses only the new type.
            leaveChannel()

            // 切换rtcType
            context.baseComponent.setRtcType(newRtcType)

            // 获取roomId
            val roomIdResult = observeRoomId()
            if (roomIdResult is Result2.Failure) {
                return@launch
            }

            val roomId = (roomIdResult as Result2.Success).data.toString()
            // getChannelToken
            var joinResult = getChannelToken(roomId, newRtcType)
            // A failed token request ends the switch without joining a channel.
            if (joinResult is Result2.Success) {
                joinChannel(joinResult.data)
            }
        }
    }

    private fun notifyRoomNotify(uri: String, notify: BroadcastNotify?) {
        if (null == notify) {
            // ignore
            return
        }

        // The lock covers only the map lookup; listeners are called after it is released, and each
        // one sees the notify only if its isValid accepts it.
        synchronized(roomNotifyListeners) { roomNotifyListeners[uri] }?.forEach { listener ->
            if (listener.isValid(notify)) {
                listener.save(notify)
            }
        }
    }

    /**
     * The listener's tag is its key. An empty tag is logged and the listener is not added. A list
     * is created on the first subscribe for a tag, and the unchecked cast lets typed listeners sit
     * in the shared map.
     */
    public fun <T : BroadcastNotify?> subscribeRoomNotify(listener: ResultRepository<T>) {
        synchronized(roomNotifyListeners) {
            val uri = listener.getTag()
            if (uri.isEmpty()) {
                Logger2.warn("tag_room_notify", "subscribeRoomNotify, notify uri is empty")
                return
            }
            var listeners = roomNotifyListeners[uri]
            if (null == listeners) {
                listeners = ListenerList<ResultRepository<Any>>()
                roomNotifyListeners[uri] = listeners
            }

            listeners.add(listener as ResultRepository<Any>)
        }
    }

    /**
     * Looks up by the same tag as subscribe; an emptied list stays in the map, and an unknown tag
     * does nothing.
     */
    public fun <T : BroadcastNotify?> unSubscribeRoomNotify(listener: ResultRepository<T>) {
        synchronized(roomNotifyListeners) {
            val uri = listener.getTag()
            if (uri.isEmpty()) {
                Logger2.warn("tag_room_notify", "unSubscribeRoomNotify, notify uri is empty")
                return
            }
            roomNotifyListeners[uri]?.let { listeners ->
                listeners.remove(listener as ResultRepository<Any>)
            }
        }
    }
}
