/*
 * Keeps the client's copy of a room's mic seats and sets the local audio role from it. Seat
 * snapshots come from getMicList or from the MIC_PUSH socket listener, and both pass through
 * handleMicSeatsInfo. That method drops snapshots for another room or with a micVersion not newer
 * than seatsVersion, rebuilds the index and uid maps, switches the local user between broadcaster
 * and audience when their own seat appears or disappears, and notifies listeners. onRoomEntered
 * registers three socket listeners plus the room state listener, and onRoomLeft removes them and
 * clears the seat state, so push handling happens only between those two calls. Speaking reports
 * from onUsersSpeaking become per-seat speaking on/off changes, diffed against
 * speakingSeatIndexes.
 */
package com.calviren.misu.room.sdk.controller.impl

import android.os.SystemClock
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.media.data.ClientRole
import com.calviren.misu.App
import com.calviren.misu.room.data.InviteNotifyType
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.data.MicSeatStatus
import com.calviren.misu.room.data.RoomMicSeatOperateInvalidError
import com.calviren.misu.room.sdk.data.MicIndex
import app.room.flow.listener.RoomStateListener
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.stat.RoomQualityStatEvent
import app.log.Logger2
import app.network.model.ApiResponse
import app.network2.ResultRepository
import app.result.Result2
import app.room.api.SocketRoomApi
import app.room.api2.RoomSeatApi
import app.room.context.RoomContext
import app.room.data.model.MemberSpeaking
import app.room.data.model.MicSeatInfo
import app.room.data.model.MicSeatInviteNotify
import app.room.data.model.MicSeatListenNotify
import app.room.data.model.MicSeatOpResult
import app.room.data.model.MicSeatsInfo
import app.room.data.model.MicSeatsNotify
import app.room.data.model.MicGetResult
import app.room.flow.listener.MicMuteListener
import app.room.flow.listener.RoomMicListener
import app.room.handler.base.ContextualAudioHandler
import app.room.model.FlowStateInfo
import app.stats.reporter.EventTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 文件描述：
 *
 * 1. 麦位操作
 *
 * 1. 房间内接收的事件监听（相关服务内触发消息接口）
 *      1. 被踢下麦
 *      1. 被邀请上麦
 *
 * 1. 监听房间状态的变化
 *      1. 进出房间
 *      1. 静音/解静音
 *
 * 1. 麦位状态更新：UI层监听，麦位数据的变化
 *      1. 麦位变化更新
 *      1. 开关麦状态更新
 *      1. 静音/解静音状态更新
 *      1. 房主所在麦位更新
 *      1. 麦位说话状态
 *
 */
class WPSeatController(private val ctx: RoomContext) :
    ContextualAudioHandler<RoomMicListener>(ctx),
    RoomSeatApi<RoomMicListener>, MicMuteListener, RoomStateListener {

    override fun requireContext(): RoomContext
        = ctx
    /**
     * Read from the state flow on every access, so it is null or the new id as soon as the room
     * changes; handleMicSeatsInfo and the notify filters compare against this live value.
     */
    private val roomId: Long?
        get() = roomContext.roomComponent.stateFlow.currentRoomId

    /**
     * Looked up from the app network service on each access rather than stored.
     */
    private val roomSocketService: SocketRoomApi
        get() = App.instance.networkService.getService(SocketRoomApi::class.java)

    /**
     * micVersion of the last applied snapshot; 0 means none has been applied yet, which is the
     * value resetMicState restores.
     */
    private var seatsVersion = 0L
    /**
     * Maps seat index to seat. Each accepted snapshot replaces the whole map, while onOwnerInRoom
     * and onOwnerLeaveRoom write the HOST entry in place.
     */
    private var micSeats: MutableMap<Int, MicSeatInfo> = hashMapOf()
    override fun getSelfMicSeat(): MicSeatInfo?
        = selfMicSeat

    /**
     * Set by handleMicSeatsInfo and onOwnerInRoom; whether it is non-null decides the audio role
     * in onChannelEntered.
     */
    private var selfMicSeat: MicSeatInfo? = null            // 当前用户的麦位
    /**
     * Holds the same seat objects as micSeats, keyed by occupant uid; seats reporting no user are
     * left out, so getMicIndexOf returns MIC_OFF for such users.
     */
    private var uidMicSeats: MutableMap<Long, MicSeatInfo> = hashMapOf()
    /**
     * Seat indexes last reported to listeners as speaking; handleMicSeatSpeaking diffs each new
     * set against it.
     */
    private val speakingSeatIndexes: HashSet<Int> = hashSetOf()
    /**
     * Keyed by the speaking uid as given by the media layer, not by seat index.
     */
    private val speakingTrackTimes: HashMap<Int, TrackTime> = hashMapOf()

    /**
     * lastTrackTimestamp is an elapsedRealtime reading, with 0 meaning no interval is running;
     * trackTime is the summed milliseconds a user without a seat has been reported speaking.
     */
    data class TrackTime(
        var lastTrackTimestamp: Long,
        var trackTime: Long
    )

    /**
     * Indexes with no stored seat yield a fresh empty seat, so callers never receive null.
     */
    override fun getMicStateOf(micIndex: MicIndex): MicSeatInfo {
        return micSeats[micIndex.index] ?: MicSeatInfo.createEmpty()
    }

    override suspend fun getMicList(): Result2<Any> {
        val roomIdResult = roomContext.roomComponent.stateFlow.observeRoomId()
        if (roomIdResult is Result2.Failure) {
            return roomIdResult
        }
        // Reached only on success, since a failed observeRoomId is returned unchanged above.
        val roomId = (roomIdResult as Result2.Success).data
        val response = roomSocketService.getMic(roomId)
        when (response) {
            is Result2.Success -> {
                // Expects a successful response to carry a non-null MicGetResult payload; a null
                // or other type throws here.
                val data = response.data.data!! as MicGetResult
                // The snapshot is applied inside a coroutine, so micSeats may not hold it yet when
                // this method returns.
                handleMicSeatsInfo(roomId, data.micSeatsInfo)
            }
            is Result2.Failure -> {}
        }
        // The response is logged and returned for both success and failure.
        Logger2.logResult("tag_room_seat", "getMicSeatsInfo, roomId:$roomId", response)
        return response
    }

    override suspend fun operateMic(
        operate: MicOperate,
        index: MicIndex,
        uid: Long
    ): Result2<ApiResponse<Any?>> {
        val roomIdResult = roomContext.roomComponent.stateFlow.observeRoomId()
        if (roomIdResult is Result2.Failure) {
            return roomIdResult
        }

        // MIC_OFF is not a real seat, so a request for it fails locally with no network call.
        if (index == MicIndex.MIC_OFF) {
            return Result2.Failure(RoomMicSeatOperateInvalidError())
        }

        val roomId = (roomIdResult as Result2.Success).data
        val response = roomSocketService.micRequest(roomId, operate.op, index.index, uid)
        Logger2.logResult(
            "tag_room_seat",
            "seatOperate, op:${operate.op}, index:${index.index}, uid:$uid",
            response
        )
        // Listeners get the outcome on the UI dispatcher whether the request succeeded or failed;
        // the local seat maps are not changed here.
        withContext(Dispatcher.instance.getUiDispatcher()) {
            listeners.forEach { it.onMicStateUpdated(MicSeatOpResult(operate, index, uid, response)) }
        }
        return response
    }

    override fun onRoomEntered(flowStateInfo: FlowStateInfo) {
        super.onRoomEntered(flowStateInfo)
        // These registrations are paired one for one with the removals in onRoomLeft.
        App.instance.networkService.addListener(micPushListener)
        App.instance.networkService.addListener(micSeatListenNotify)
        App.instance.networkService.addListener(micSeatInviteNotify)
        roomService.stateFlow.addListener(this)
    }

    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        super.onRoomLeft(flowStateInfo)
        // Listeners learn that the own seat is gone before resetMicState clears selfMicSeat.
        if (selfMicSeat != null) {
            notifySelfMicSeatChanged(null)
        }
        // clearMicSeatSpeaking runs in a coroutine, so its read of speakingSeatIndexes can happen
        // after this method returns.
        clearMicSeatSpeaking()
        resetMicState()
        App.instance.networkService.removeListener(micPushListener)
        App.instance.networkService.removeListener(micSeatListenNotify)
        App.instance.networkService.removeListener(micSeatInviteNotify)
        roomService.stateFlow.removeListener(this)
    }

    override fun onChannelEntered(flowStateInfo: FlowStateInfo) {
        super.onChannelEntered(flowStateInfo)
        // The role follows whether a seat is already held when the media channel is joined: a
        // seated user publishes local audio, everyone else only listens.
        if (selfMicSeat != null) {
            roomContext.baseComponent.setClientRole(ClientRole.CLIENT_ROLE_BROADCASTER)
            roomContext.roomComponent.getDataFlow().enableLocalAudio(true)
        } else {
            roomContext.baseComponent.setClientRole(ClientRole.CLIENT_ROLE_AUDIENCE)
            roomContext.roomComponent.getDataFlow().enableLocalAudio(false)
        }
    }

    override fun isMicOccupied(uid: Long): Boolean {
        // Linear scan over all seats; an empty map gives false.
        return micSeats.values.any { it.micUid == uid }
    }

    override fun isSeatMuted(uid: Long): Boolean {
        // A user with no seat is never treated as muted.
        return this.uidMicSeats[uid]?.micStatus == MicSeatStatus.MUTE.status
    }

    /**
     * 返回空闲麦位索引
     * @param filterMicIndex 被过滤掉无效的麦位索引
     */
    override fun getFreeMicIndex(filterMicIndex: Set<Int?>): MicIndex {
        // Scans seats MIC_1 through MIC_8 in ascending order and returns the lowest unlocked seat
        // with no user that is not filtered out. It returns MIC_OFF when no seat qualifies. Seats
        // without an entry in micSeats are never chosen.
        val eIndex = MicIndex.MIC_8.index
        for (index in MicIndex.MIC_1.index..eIndex) {
            val seatInfo = micSeats[index]
            if (seatInfo?.isNoUser() == true
                && seatInfo.isLocked() == false
                && (filterMicIndex == null || index !in filterMicIndex)
            ) {
                return MicIndex.fromIndex(index)
            }
        }
        return MicIndex.MIC_OFF
    }

    /**
     * Users with no entry in uidMicSeats resolve to MIC_OFF through its index.
     */
    override fun getMicIndexOf(uid: Long): MicIndex {
        val seatInfo = uidMicSeats[uid]
        return MicIndex.fromIndex(
            seatInfo?.micIndex
                ?: MicIndex.MIC_OFF.index
        )
    }

    override fun onUsersSpeaking(speakingUids: Set<Int>) {
        super.onUsersSpeaking(speakingUids)
        // For each speaker without a seat, the gaps between consecutive reports are added up. A
        // gap over one minute restarts tracking, and once the sum passes one minute a MEDIA_CRACK
        // quality event is reported for that uid and the counter is reset. Example: reports at 0s,
        // 20s, 40s and 61s add 20+20+21 = 61s, which fires one event.
        launch {
            speakingUids.forEach { uid ->
                val trackTime = speakingTrackTimes.getOrPut(uid) {
                    TrackTime(0, 0)
                }
                // A speaker who holds a seat has their tracking restarted from zero.
                if (isMicOccupied(uid.toLong())) {
                    trackTime.lastTrackTimestamp = 0
                    trackTime.trackTime = 0
                } else {
                    if (trackTime.lastTrackTimestamp == 0L) {
                        trackTime.lastTrackTimestamp = SystemClock.elapsedRealtime()
                    } else {
                        val current = SystemClock.elapsedRealtime()
                        val time = current - trackTime.lastTrackTimestamp
                        if (time > 1 * 60 * 1000) {
                            trackTime.trackTime = 0
                            trackTime.lastTrackTimestamp = 0
                        } else {
                            trackTime.trackTime += time
                            trackTime.lastTrackTimestamp = current
                        }
                    }
                }
                if (trackTime.trackTime > 1 * 60 * 1000) {
                    trackTime.lastTrackTimestamp = 0
                    trackTime.trackTime = 0
                    RoomQualityStatEvent(RoomQualityStatEvent.Action.MEDIA_CRACK).apply {
                        this.opUid.setValue(uid)
                    }.report()
                }
            }
            // The own uid is kept only while local audio is muted. Every other uid is mapped to
            // its seat, and the seat index is kept only when that seat is on, occupied, unlocked
            // and not muted.
            val occupiedMicSpeaking = speakingUids.asSequence()
                .filter {
                    roomContext.roomComponent.getDataFlow().isLocalAudioMuted() || !isSelfMicIndex(it)
                }
                .map { getMicStateOf(getMicIndexOf(it.toLong())) }
                .filter {
                    !it.isMicOff() && !it.isNoUser() && !it.isLocked() && !it.isMuted()
                }
                .map { it.micIndex }
                .toSet()
            handleMicSeatSpeaking(occupiedMicSpeaking)
        }
    }

    /**
     * Compares against the media uid narrowed to Int, the same width the speaking reports use.
     */
    private fun isSelfMicIndex(it: Int): Boolean =
        roomContext.mediaComponent.uid.toInt() == it

    override fun onFlowSwitched(isDeafened: Boolean) {
        super<MicMuteListener>.onFlowSwitched(isDeafened)
        // When deafened, the own seat is dropped from the current speaking set, so
        // handleMicSeatSpeaking emits a not-speaking entry for it.
        if (isDeafened) {
            launch {
                val recoveredSpeaking = speakingSeatIndexes
                    .filter { getMicIndexOf(roomContext.mediaComponent.uid).index != it }
                    .toSet()
                handleMicSeatSpeaking(recoveredSpeaking)
            }
        }
    }

    private fun clearMicSeatSpeaking() {
        launch {
            // Sends not-speaking for every seat still marked as speaking, then empties the set, so
            // a new room starts with no speaking seats.
            val emptySpeaking = speakingSeatIndexes.map { MemberSpeaking(it, false) }
            withContext(Dispatcher.instance.getUiDispatcher()) {
                listeners.forEach { it.onMicUsersLoaded(emptySpeaking) }
            }
            speakingSeatIndexes.clear()
        }
    }

    /**
     * 处理当前说话状态
     */
    private suspend fun handleMicSeatSpeaking(
        occupiedMicSpeaking: Set<Int>
    ) {
        // Example: the previous set is {1,3} and the new one is {3,5}. Seat 3 is removed from the
        // old set with no event, 5 gets speaking true, the leftover 1 gets speaking false, and the
        // set becomes {3,5}.
        val memberSpeaking = arrayListOf<MemberSpeaking>()
        occupiedMicSpeaking.forEach {
            if (it in speakingSeatIndexes) {
                speakingSeatIndexes.remove(it)
            } else {
                memberSpeaking.add(MemberSpeaking(it, true))
            }
        }
        speakingSeatIndexes.forEach {
            memberSpeaking.add(MemberSpeaking(it, false))
        }
        speakingSeatIndexes.clear()
        speakingSeatIndexes.addAll(occupiedMicSpeaking)
        // Listeners are called only when at least one seat changed state.
        if (memberSpeaking.isNotEmpty()) {
            // 切换到ui协程通知
            withContext(Dispatcher.instance.getUiDispatcher()) {
                listeners.forEach { it.onMicUsersLoaded(memberSpeaking) }
            }
        }
    }

    private suspend fun handleMicSeatSpeaking() {
        // Sends "not speaking" for every seat whose index is not in speakingSeatIndexes.
        // This runs after each applied snapshot.
        val members = micSeats.entries.filterNot { it.key in speakingSeatIndexes }
            .map { MemberSpeaking(it.key, false) }
        withContext(Dispatcher.instance.getUiDispatcher()) {
            listeners.forEach { it.onMicUsersLoaded(members) }
        }
    }

    private fun resetMicState() {
        // speakingSeatIndexes is not touched here; clearMicSeatSpeaking empties it.
        seatsVersion = 0
        micSeats.clear()
        selfMicSeat = null
        uidMicSeats.clear()
        speakingTrackTimes.clear()
    }

    /**
     * 麦上麦后，自动开麦
     */
    private fun selfMicSeatOn(selfMicSeatInfo: MicSeatInfo) {
        Logger2.info(
            "tag_room_seat",
            "selfMicSeatOn, roomId:$roomId, selfMicSeatInfo:$selfMicSeatInfo"
        )

        // A muted seat keeps the user as audience with local audio disabled; only an unmuted seat
        // makes them a broadcaster and records the take-mic event.
        if (selfMicSeatInfo.isMuted()) {
            roomContext.baseComponent.setClientRole(ClientRole.CLIENT_ROLE_AUDIENCE)
            roomContext.roomComponent.getDataFlow().enableLocalAudio(false)
            roomContext.roomComponent.getDataFlow().muteLocalAudio(false)
            notifySelfMicSeatChanged(selfMicSeatInfo)
        } else {
            roomContext.baseComponent.setClientRole(ClientRole.CLIENT_ROLE_BROADCASTER)
            roomContext.roomComponent.getDataFlow().enableLocalAudio(true)
            roomContext.roomComponent.getDataFlow().muteLocalAudio(selfMicSeatInfo.isMuted(), true)
            notifySelfMicSeatChanged(selfMicSeatInfo)
            roomId?.let { EventTracker.trackTakeMic(it) }
        }
    }

    /**
     * 麦下麦后，自动关麦
     */
    private fun selfMicSeatOff() {
        Logger2.info("tag_room_seat", "selfMicSeatOff, roomId:$roomId")

        // Taking the user off a seat always returns them to audience with local audio disabled and
        // reports a null own seat.
        roomContext.baseComponent.setClientRole(ClientRole.CLIENT_ROLE_AUDIENCE)
        roomContext.roomComponent.getDataFlow().enableLocalAudio(false)
        roomContext.roomComponent.getDataFlow().muteLocalAudio(false)
        notifySelfMicSeatChanged(null)
    }

    private val micPushListener = object : ResultRepository<MicSeatsNotify>() {
        override fun getTag(): String = "MIC_PUSH"
        // Any non-null push payload is accepted; the room and version checks happen in
        // handleMicSeatsInfo.
        override fun isValid(data: MicSeatsNotify?): Boolean = (data != null)
        override fun save(data: MicSeatsNotify) {
            handleMicSeatsInfo(data.roomId, data.micSeatsInfo)
        }
    }

    // MICUSER_KICK_NOTIFY
    private val micSeatListenNotify = object : ResultRepository<MicSeatListenNotify>() {
        override fun getTag(): String = "MICUSER_KICK_NOTIFY" // 强制下麦消息

        override fun isValid(data: MicSeatListenNotify?): Boolean {
            // Only kicks for the local media uid in the current room pass; save then tells
            // listeners to reset their mic state.
            return data != null && data.roomId == roomId && data.kickedUid == roomContext.mediaComponent.uid
        }

        override fun save(data: MicSeatListenNotify) {
            Logger2.debug("tag_room_seat", "micSeatListenNotify, data:$data")
            listeners.forEach { it.onMicsReset() }
        }
    }

    private val micSeatInviteNotify = object : ResultRepository<MicSeatInviteNotify>() {
        override fun getTag(): String = "USER_MIC_INVITED_NOTIFY" // 上麦邀请消息

        override fun isValid(data: MicSeatInviteNotify?): Boolean {
            // Accepts only invitations for the local media uid in the current room.
            return data != null && data.roomId == roomId && data.invitedUid == roomContext.mediaComponent.uid
        }

        override fun save(data: MicSeatInviteNotify) {
            Logger2.debug("tag_room_seat", "micSeatInviteNotify, data:$data")
            // Only INVITE-type notifications reach listeners; other types are logged and dropped.
            if (data.notifyType == InviteNotifyType.INVITE.type) {
                listeners.forEach { it.onMicIndexChanged(MicIndex.fromIndex((data.micIndex))) }
            }
        }
    }

    /**
     * @param roomId 最新的麦位数据对应的房间id
     * @param micSeatsInfo 麦位所有结果
     */
    private fun handleMicSeatsInfo(roomId: Long, micSeatsInfo: MicSeatsInfo) {
        launch {
            Logger2.debug(
                "tag_room_seat",
                "handleMicSeatsInfo, roomId:$roomId, micSeatsInfo:$micSeatsInfo"
            )

            // The qualified name reads the property, because the parameter shadows roomId; a
            // different or null current room drops the snapshot.
            val localRoomId = this@WPSeatController.roomId
            if (localRoomId != roomId) {
                Logger2.warn(
                    "tag_room_seat",
                    "handleMicSeatsInfo, localRoomId:$localRoomId, serverRoomId:$roomId, room id not match"
                )
                return@launch
            }

            val serverVersion = micSeatsInfo.micVersion
            // Push and fetch results can arrive out of order; only a strictly newer micVersion is
            // applied; an equal version hands the seats held to the listeners again (a panel opened
            // after they loaded asks for them). resetMicState sets the
            // version back to 0, so the first snapshot after re-entering a room is always
            // accepted.
            if (serverVersion <= seatsVersion) {
                Logger2.warn(
                    "tag_room_seat",
                    "handleMicSeatsInfo, localVersion:$seatsVersion, serverVersion:$serverVersion, version less"
                )
                if (serverVersion == seatsVersion) notifyMicSeatsChanged()
                return@launch
            }

            seatsVersion = serverVersion

            val selfUid = roomContext.mediaComponent.uid
            var newSelfMicSeat: MicSeatInfo? = null
            // The incoming map is copied, so the payload's own map is not stored, although its
            // seat objects are.
            val newMicSeats = micSeatsInfo.micInfos.toMutableMap()
            val uidSeats = hashMapOf<Long, MicSeatInfo>()
            for (entry in newMicSeats) {
                val micSeatInfo = entry.value
                // If the own uid appears in more than one seat, the last one iterated wins.
                if (selfUid == micSeatInfo.micUid) {
                    newSelfMicSeat = micSeatInfo
                }
                // Each seat's micIndex is overwritten with its map key, whatever index the payload
                // carried.
                micSeatInfo.micIndex = entry.key
                if (!micSeatInfo.isNoUser()) {
                    uidSeats[micSeatInfo.micUid] = micSeatInfo
                }
            }

            /** 上麦和下麦 */
            if (selfMicSeat == null) {
                // The audio role changes only on transitions: no seat to a seat calls
                // selfMicSeatOn, a seat to none calls selfMicSeatOff, and keeping a seat changes
                // nothing here.
                if (newSelfMicSeat != null) {
                    selfMicSeatOn(newSelfMicSeat)
                }
            } else if (newSelfMicSeat == null) {
                selfMicSeatOff()
            }

            // Moving between seats keeps the current audio role and only reports the new seat.
            if (selfMicSeat != null && newSelfMicSeat != null && selfMicSeat?.micIndex != newSelfMicSeat.micIndex) {
                notifySelfMicSeatChanged(newSelfMicSeat)
            }

            // The fields are swapped only after the transition checks above, which need the old
            // selfMicSeat.
            this@WPSeatController.selfMicSeat = newSelfMicSeat
            micSeats = newMicSeats
            uidMicSeats = uidSeats

            // While seated, every accepted snapshot passes that seat's server mute status to the
            // data flow.
            if (selfMicSeat != null) {
                // 获取静麦状态
                val customMuteValue = selfMicSeat?.let {
                    it.micStatus == MicSeatStatus.MUTE.status
                } ?: false
                // 设置自定义静麦
                roomContext.roomComponent.getDataFlow().ownerMuteMic(customMuteValue)
            }

            // 通知麦位数据发生变化
            notifyMicSeatsChanged()
            // 开始隐藏不说话的麦位
            handleMicSeatSpeaking()
        }
    }

    /**
     * 通知自己位置变化
     */
    private fun notifySelfMicSeatChanged(selfInfo: MicSeatInfo?) {
        listeners.forEach { it.onMicSeatUpdated(selfInfo) }
    }

    private fun notifySuperMicSwitchChanged(open: Boolean) {
        listeners.forEach { it.onMicLocked(open) }
    }

    /**
     * 通知麦位数据发生变化
     */
    private suspend fun notifyMicSeatsChanged() {
        // micSeats is copied on the single background dispatcher and the copy goes to UI
        // listeners, so later map replacements or HOST writes do not reach data they already hold.
        withContext(Dispatcher.instance.getSingleBgDispatcher()) {
            val data = micSeats.toMap()
            withContext(Dispatcher.instance.getUiDispatcher()) {
                listeners.forEach { it.onMicSeatsLoaded(data) }
            }
        }
    }

    // 房主上麦
    private fun onOwnerInRoom(ownerUid: Long) {
        launch {
            val ownerMicSeat = MicSeatInfo.createHost(ownerUid)
            // The host seat is written into the current map directly, with no version check; if
            // the local user is the owner, it also becomes selfMicSeat and goes through
            // selfMicSeatOn.
            micSeats[MicIndex.HOST.index] = ownerMicSeat
            if (roomContext.mediaComponent.uid == ownerUid) {
                selfMicSeat = ownerMicSeat
                selfMicSeatOn(selfMicSeat!!)
            }
            notifyMicSeatsChanged()
        }
    }

    // 房主下麦
    private fun onOwnerLeaveRoom() {
        launch {
            // Replaces the HOST entry with an empty host seat and announces it; selfMicSeat is
            // left unchanged.
            micSeats[MicIndex.HOST.index] = MicSeatInfo.createHostEmpty()
            notifyMicSeatsChanged()
        }
    }

    companion object
}
