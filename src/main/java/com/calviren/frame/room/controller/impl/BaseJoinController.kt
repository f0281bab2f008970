package com.calviren.frame.room.controller.impl

import android.os.SystemClock
import app.log.Logger2
import app.result.Result2
import app.room.context.RoomContext
import app.room.handler.RoomFlowHandler
import app.room.handler.RoomSession
import app.room.listener.RoomFlowListener
import app.room.model.FlowStateInfo
import app.room.model.JoinRoomRequest
import app.room.model.JoinRoomResult
import app.room.model.LeaveRoomRequest
import app.room.model.RoomInfo
import app.room.model.UpdateRoomInfo
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.media.ChannelProfile
import com.calviren.frame.media.constant.HasJoinChannel
import com.calviren.frame.media.data.RtcType
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.frame.room.data.RoomJoiningError
import com.calviren.frame.room.data.RoomJoinedChangedError
import com.calviren.frame.room.data.RoomNoJoinedError
import com.calviren.frame.room.data.RoomRejoiningTooOftenError
import com.calviren.frame.room.data.RoomSameJoiningError
import com.calviren.frame.room.data.RoomState
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the join state of one room and links three things: the socket room (given by subclasses
 * through joinSocketRoom and leaveSocketRoom), the room info fetched from roomController, and the
 * media channel on baseComponent. State changes go out through notifyRoomStateChanged to every
 * controller. Joins, leaves, updates and rejoins do their work on
 * Dispatcher.instance.singleBgDispatcher.
 */
abstract class BaseJoinController<L : RoomFlowListener> : RoomFlowHandler<L>, RoomSession<L> {

    // 当前房间进入状态
    private var state: RoomState = RoomState.ROOM_LEAVE

    // 正在加入的房间ID
    open var joiningRoomId: Long? = null

    // 代理房间信息
    override var roomInfo: RoomInfo? = null

    // 频道TOKEN
    open var token: String? = null
    // 房间KEY
    private var roomKey: String? = null
    // 房间密码
    private var roomPassword: String? = null
    // 重连中
    @Volatile
    private var rejoining = false
    // 最后重连时间
    @Volatile
    private var lastRejoinTime = 0L

    /**
     * Set once in the constructor and final, so subclasses read it but cannot replace it.
     */
    final override val context: RoomContext

    constructor(ctx: RoomContext) : super(ctx) {
        this.context = ctx
    }

    /**
     * True while a join is pending (joiningRoomId set) as well as after it completes (roomInfo
     * set), so it turns true before roomInfo exists.
     */
    override fun isInRoom(): Boolean {
        return joiningRoomId != null || roomInfo != null
    }

    /**
     * Checks only roomInfo, not the media channel, so after a room join this is true even before
     * joinChannel runs.
     */
    override fun isInChannel(): Boolean {
        return roomInfo != null
    }

    override fun getRoomCode(): String? {
        return context.baseComponent.channelId()
    }

    /**
     * Returns the token taken from the last successful socket join; rejoinRoomImpl passes it on to
     * joinChannel.
     */
    override fun getRoomName(): String? {
        return token
    }

    /**
     * Follows roomInfo, so it becomes null as soon as leaveLastRoom clears roomInfo.
     */
    override val currentRoomId: Long?
        get() = roomInfo?.roomId

    override suspend fun updateJoinedRoomInfo(roomInfo: UpdateRoomInfo) {
        updateJoinedRoomInfoImpl(roomInfo)
    }

    override suspend fun joinRoom(request: JoinRoomRequest): Result2<Any> {
        return joinRoomImpl(request)
    }

    override suspend fun tryLeaveRoom(reason: LeaveRoomReason, force: Boolean) {
        leaveRoomImpl(reason, force)
    }

    override suspend fun tryLeaveRoom(request: LeaveRoomRequest, force: Boolean) {
        tryLeaveRoomImpl(request, force)
    }

    open suspend fun leaveChannel(): Result2<Any> {
        return leaveChannelImpl()
    }

    override suspend fun updateMicNumber(micNumber: Int) {
        updateMicNumberImpl(micNumber)
    }

    override suspend fun joinChannel(token: String?): Result2<Int> {
        return joinChannelImpl(token)
    }

    override suspend fun rejoinRoom(): Result2<Any> {
        return rejoinRoomImpl()
    }

    /**
     * onClear cannot suspend, so the logout leave runs in a new coroutine.
     */
    override fun onClear() {
        super.onClear()
        launch {
            tryLeaveRoom(LeaveRoomReason.LOGOUT)
        }
    }

    /**
     * Resets both rejoin guards so the 60 s window from a previous room does not block a rejoin
     * after leaving.
     */
    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        super.onRoomLeft(flowStateInfo)
        rejoining = false
        lastRejoinTime = 0L
    }

    /**
     * Fans the change out to this controller's own listeners as onStateEntered.
     */
    override fun onRoomStateChanged(toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(toState, flowStateInfo)
        listeners.forEach {
            it.onStateEntered(toState, flowStateInfo)
        }
    }

    /**
     * Gives RoomNoJoinedError while roomInfo is null; joinChannelImpl and rejoinRoomImpl stop on
     * this failure.
     */
    override fun observeRoomId(): Result2<Long> {
        return roomInfo?.roomId?.let {
            Result2.Success(it)
        } ?: Result2.Failure(RoomNoJoinedError())
    }

    // 房间核心SDK连接
    abstract suspend fun joinSocketRoom(request: JoinRoomRequest): Result2<JoinRoomResult>

    // 房间核心SDK离开
    abstract suspend fun leaveSocketRoom(roomId: Long): Result2<Any>

    // 离开房间
    private suspend fun leaveRoomImpl(reason: LeaveRoomReason, force: Boolean) {
        // With no current room there is nothing to leave, so a leave by reason alone returns
        // quietly.
        val roomId = currentRoomId
        if (roomId == null) {
            return
        }
        // Goes through the public tryLeaveRoom so that any subclass override of the request form
        // is used.
        tryLeaveRoom(
            LeaveRoomRequest(
                roomId, reason
            ), force
        )
    }

    private suspend fun tryLeaveRoomImpl(request: LeaveRoomRequest, force: Boolean) {
        Logger2.info(ROOM_FLOW_TAG, "tryLeaveRoom, req:$request")

        // Uses the same singleBgDispatcher as the join, update and rejoin paths.
        withContext(Dispatcher.instance.singleBgDispatcher) {
            leaveLastRoom(request.roomId)
        }
    }

    /**
     * Also called by joinRoomImpl to drop the old room before the new one is stored; a null id
     * does nothing.
     */
    suspend fun leaveLastRoom(roomId: Long?) {
        if (roomId == null) return

        // Runs before roomInfo is cleared, so leaveChannelImpl still reads the real room id for
        // its CHANNEL_LEAVE notice.
        leaveChannel()

        // Clearing roomInfo here makes isInChannel false and currentRoomId null before the socket
        // leave is awaited.
        roomInfo = null
        token = null
        // Its result does not change the steps below; ROOM_LEAVE is sent with the given room id
        // either way.
        leaveSocketRoom(roomId)

        notifyRoomStateChanged(RoomState.ROOM_LEAVE, FlowStateInfo(roomId))
        roomPassword = null
    }

    private suspend fun joinChannelImpl(token: String?): Result2<Int> {
        return withContext(Dispatcher.instance.singleBgDispatcher) {
            // A channel can only be joined for a room that is already joined.
            val joinedRoomIdResult = observeRoomId()
            if (joinedRoomIdResult is Result2.Failure) {
                Logger2.infoResult(ROOM_FLOW_TAG, "joinChannel, get room id failed", joinedRoomIdResult)
                return@withContext joinedRoomIdResult
            }

            val joinedRoomId = (joinedRoomIdResult as Result2.Success).data
            val channelId = context.baseComponent.channelId()
            Logger2.debug(ROOM_FLOW_TAG, "joinChannel, channel:$channelId, joinedRoomId:$joinedRoomId, token:$token")
            // Compares the channel id with the room id as text, for example channel "1001" and
            // room 1001 give HasJoinChannel.
            if (!channelId.isNullOrEmpty() && channelId == joinedRoomId.toString()) {
                Logger2.info(ROOM_FLOW_TAG, "joinChannel, has joined, joinedRoomId:$joinedRoomId")
                return@withContext Result2.Failure(HasJoinChannel())
            }

            // A token from the caller is used as it is; otherwise one is fetched for the room id
            // and the current rtc type.
            val channelTokenRlt = if (token != null) {
                Result2.Success(token)
            } else {
                val tokenRlt = getChannelToken(joinedRoomId.toString(), context.baseComponent.rtcType())
                // The fetch suspends, so the room is checked again: if the caller left room 1001
                // or joined 1002 meanwhile, the token is dropped with RoomJoinedChangedError.
                val currentRoomId = currentRoomId
                if (currentRoomId == null || joinedRoomId != currentRoomId) {
                    Result2.Failure(RoomJoinedChangedError())
                } else tokenRlt
            }

            if (channelTokenRlt is Result2.Failure) {
                Logger2.info(ROOM_FLOW_TAG, "joinChannel, getChannelToken failed, joinedRoomId:$joinedRoomId")
                return@withContext channelTokenRlt
            }

            val channelToken = (channelTokenRlt as Result2.Success).data
            // The profile is set before the join call below.
            context.baseComponent.setChannelProfile(ChannelProfile.LIVE_BROADCASTING)

            val listenerCount = context.mediaComponent.uid
            val rlt = context.baseComponent.joinChannel(joinedRoomId.toString(), channelToken, listenerCount.toInt())
            Logger2.debugResult(ROOM_FLOW_TAG, "joinChannel, rlt", rlt)

            // CHANNEL_IN is sent only on a successful join; a failure is returned with no state
            // change.
            if (rlt is Result2.Success<*>) {
                notifyRoomStateChanged(RoomState.CHANNEL_IN, FlowStateInfo(joinedRoomId))
            }

            rlt
        }
    }

    /**
     * Stores the new state, then calls onRoomStateChanged on each controller from roomComponent;
     * this class forwards that call to its listeners.
     */
    open fun notifyRoomStateChanged(toState: RoomState, flowStateInfo: FlowStateInfo) {
        Logger2.info(ROOM_FLOW_TAG, "notifyRoomStateChanged,  toState:$toState, flowStateInfo:$flowStateInfo")
        state = toState

        context.roomComponent.controllers().forEach {
            it.onRoomStateChanged(toState, flowStateInfo)
        }
    }

    private suspend fun notifyJoinedRoomInfoUpdate() {
        // Listener callbacks run on the UI dispatcher; nothing is sent if roomInfo was cleared
        // meanwhile.
        withContext(Dispatcher.instance.uiDispatcher) {
            val info = roomInfo ?: return@withContext
            listeners.forEach {
                it.onRoomInfoLoaded(info)
            }
        }
    }

    /**
     * Applies a partial update only while a room is joined, then tells listeners.
     */
    private suspend fun updateJoinedRoomInfoImpl(data: UpdateRoomInfo) {
        withContext(Dispatcher.instance.singleBgDispatcher) {
            if (roomInfo == null) return@withContext

            // Null or empty strings keep the old name, picture and notice.
            if (data.name?.isNotEmpty() == true) roomInfo?.name = data.name
            if (data.picUrl?.isNotEmpty() == true) roomInfo?.picUrl = data.picUrl
            if (data.notice?.isNotEmpty() == true) roomInfo?.notice = data.notice
            // Only whether a password exists is stored: "" gives false, "abc" gives true, null
            // keeps the old value.
            if (data.password != null) roomInfo?.passwordSet = data.password.isNotEmpty()
            // The two theme fields change together: if either is given, both are replaced, so a
            // null one clears its old value.
            if (data.themeImg != null || data.themeDynamicResource != null) {
                roomInfo?.themeImg = data.themeImg
                roomInfo?.themeDynamicResource = data.themeDynamicResource
            }

            // For these fields any non-null value overwrites, including empty collections.
            if (data.type != null) roomInfo?.type = data.type
            if (data.scene != null) roomInfo?.scene = data.scene
            if (data.adminIds != null) roomInfo?.adminIds = data.adminIds
            if (data.hostIds != null) roomInfo?.hostIds = data.hostIds
            if (data.micStatus != null) roomInfo?.micStatus = data.micStatus

            notifyJoinedRoomInfoUpdate()
        }
    }

    /**
     * The mic count changes only while a room is joined; listeners then get the whole room info
     * again.
     */
    private suspend fun updateMicNumberImpl(micNumber: Int) {
        withContext(Dispatcher.instance.singleBgDispatcher) {
            if (roomInfo == null) return@withContext

            roomInfo?.micNum = micNumber

            notifyJoinedRoomInfoUpdate()
        }
    }

    private suspend fun joinRoomImpl(
        request: JoinRoomRequest
    ): Result2<Any> {
        return withContext(Dispatcher.instance.singleBgDispatcher) {
            // 已经加入房间且不需要重连
            val joinedRoomId = currentRoomId
            // The same room joined again without reconnect is a no-op success; with
            // reconnectJoinRoom set it goes through the full join again.
            if (joinedRoomId != null && joinedRoomId == request.roomId && !request.reconnectJoinRoom) {
                Logger2.info(ROOM_FLOW_TAG, "joinRoom, already joined, joinedRoomId:$joinedRoomId")
                return@withContext Result2.Success(Any())
            }

            // A second join for the room already being joined fails; a join for a different room
            // overwrites joiningRoomId, so the earlier join later fails its room id check.
            if (joiningRoomId == request.roomId) {
                Logger2.info(ROOM_FLOW_TAG, "joinRoom, same room joining, joiningRoomId:${request.roomId}")
                return@withContext Result2.Failure(RoomSameJoiningError())
            }
            joiningRoomId = request.roomId

            // 构造并发请求
            val rtcDeferred = async {
                joinSocketRoom(request)
            }
            val roomDeferred = async {
                context.roomComponent.roomController().getRoomInfo(request.roomId)
            }
            var rtcJoinRlt = rtcDeferred.await()
            val roomJoinRlt = roomDeferred.await()

            // A room info failure wins even if the socket join worked; joiningRoomId is cleared
            // only if the error data holds that same room id as a Long.
            if (roomJoinRlt is Result2.Failure) {
                if (joiningRoomId == roomJoinRlt.error.data as? Long) {
                    joiningRoomId = null
                }
                return@withContext roomJoinRlt
            }

            if (rtcJoinRlt is Result2.Failure) {
                // 兜底加入失败或异常时保留原结果
                try {
                    // The fallback joins through roomController with the request's password and
                    // reconnect flag; only a Success replaces the socket result.
                    val retryRlt = context.roomComponent.roomController()
                        .joinRoom(request.roomId, request.password, request.reconnectJoinRoom)
                    if (retryRlt is Result2.Success<*>) {
                        rtcJoinRlt = retryRlt
                    }
                } catch (e: Throwable) {
                }
            }
            if (rtcJoinRlt is Result2.Failure) {
                if (joiningRoomId == rtcJoinRlt.error.data as? Long) {
                    joiningRoomId = null
                }
                return@withContext rtcJoinRlt
            }
            val socketRoom = (rtcJoinRlt as Result2.Success).data

            // If another join has since taken joiningRoomId, this result is dropped and the newer
            // join keeps the slot.
            if (joiningRoomId != socketRoom.roomId) {
                return@withContext Result2.Failure(RoomJoinedChangedError())
            }

            // A normal join fully leaves the previous room (channel, socket, ROOM_LEAVE) before
            // storing the new one; a reconnect keeps the same room and skips this.
            if (!request.reconnectJoinRoom) {
                leaveLastRoom(currentRoomId)
            }

            // The new state is stored only after leaveLastRoom, which would otherwise clear the
            // new roomInfo and token.
            joiningRoomId = null
            roomPassword = request.password
            roomInfo = (roomJoinRlt as Result2.Success).data
            // Stamps the join moment in elapsed time since boot.
            roomInfo?.sequence = SystemClock.elapsedRealtime()
            roomKey = request.from
            token = socketRoom.token
            context.baseComponent.setRtcType(RtcType.findByValue(socketRoom.rtcType))

            // 通知房间内状态已变更
            notifyRoomStateChanged(RoomState.ROOM_IN, FlowStateInfo(request.roomId).apply { onlineInfo = socketRoom.onlineInfo })

            // The value returned is the socket join result (or the fallback success), not the room
            // info.
            rtcJoinRlt
        }.also {
            // Logged after the block, so early returns are logged too.
            Logger2.infoResult(ROOM_FLOW_TAG, "joinRoom, req:$request", it)
        }
    }

    private suspend fun leaveChannelImpl(): Result2<Any> {
        // With no room joined the CHANNEL_LEAVE notice carries room id 0; it is sent whatever the
        // leave result.
        val joinedRoomId = roomInfo?.roomId ?: 0L
        val rlt = context.baseComponent.leaveChannel()
        notifyRoomStateChanged(RoomState.CHANNEL_LEAVE, FlowStateInfo(joinedRoomId))

        return rlt
    }

    private suspend fun rejoinRoomImpl(): Result2<Any> {
        // An active rejoin blocks a second one.
        if (rejoining) {
            return Result2.Failure(RoomJoiningError())
        }

        val curTime = SystemClock.elapsedRealtime()
        // Example: last attempt at 100000 ms, now 150000 gives a 50000 gap and
        // RoomRejoiningTooOftenError; at 170000 it proceeds. The time is stored before the work,
        // so a failed attempt still starts the window.
        if (curTime - lastRejoinTime <= 60_000) {
            return Result2.Failure(RoomRejoiningTooOftenError())
        }
        rejoining = true
        lastRejoinTime = curTime

        val result = withContext(Dispatcher.instance.singleBgDispatcher) {
            val joinedRoomIdRlt = observeRoomId()
            if (joinedRoomIdRlt is Result2.Failure) {
                rejoining = false
                return@withContext joinedRoomIdRlt
            }

            val joinedRoomId = (joinedRoomIdRlt as Result2.Success).data
            // A join already running for this room counts as success, with no second request.
            if (joiningRoomId == joinedRoomId) {
                Logger2.info(ROOM_FLOW_TAG, "rejoinRoom, room joining, roomId:$joinedRoomId")
                rejoining = false

                return@withContext Result2.Success(Any())
            }

            // Reuses the saved key (or "rejoin") and password; the reconnect flag skips the
            // already-joined check and leaveLastRoom.
            val req = JoinRoomRequest(
                joinedRoomId, roomKey ?: "rejoin", roomPassword, true
            )
            val rlt = joinRoom(req)
            if (rlt is Result2.Success<*>) {
                // The channel is joined with the token from the new socket join; its result does
                // not change the returned value.
                joinChannel(getRoomName())
            }
            rejoining = false
            rlt
        }

        Logger2.infoResult(ROOM_FLOW_TAG, "rejoinRoom, roomId:${currentRoomId}", result)
        return result
    }

    companion object {
        /**
         * Log tag shared by every room flow message here.
         */
        private const val ROOM_FLOW_TAG = "tag_room_flow"
    }
}
