/*
 * Serves room queries by reading the shared roomService state flow and by calling the room HTTP
 * API. Owner-change callbacks fan out from this object. It subscribes itself to the state flow
 * only while at least one OwnerChangeListener is registered, so additions and removals must be
 * paired. API replies become Result2 values, and empty or missing data turns into a Failure
 * carrying a new ApiError. It also hands out view models, a minimized float view, and a UserInfo
 * adapter whose members read roomService live on each access.
 */
package com.calviren.misu.room

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import com.calviren.frame.media.data.RtcType
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.frame.room.data.RoomState
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.media.MediaType
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.data.RoomListType
import com.calviren.misu.room.minimize.view.MinimizedRoomFloatView
import com.calviren.misu.room.roomlist.viewmodel.RoomListViewModel
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.service.KeepForegroundService
import app.resource.ResourceUtils
import lib.core.base.media.MediaInfo
import base.user.UserInfo
import lib.core.base.media.MediaText
import app.result.ApiError
import app.result.Result2
import app.room.model.FlowStateInfo
import j.m.a.util.sync.ListenerList
import floatwindow.mode.data.FloatData
import app.room.RoomService
import app.room.data.model.GetRoomsInfoRequest
import app.room.data.model.WpRoomInfo
import app.room.factory.RoomViewModelFactory
import app.room.flow.listener.RoomStateListener
import app.room.listener2.OwnerChangeListener
import app.feature.live.source.LiveItemSource
import app.room.api.RoomApi
import app.roomlist.viewmodel.RoomListView

class RoomServiceImpl : RoomService, RoomStateListener {

    /**
     * Whether this list is empty decides whether this object is registered as a state-flow
     * listener.
     */
    private val listeners = ListenerList<OwnerChangeListener>()

    /**
     * Built on first use, so App.instance.networkService must be ready before the first API call.
     */
    private val roomHttpService: RoomApi by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }

    override fun release() {
        KeepForegroundService.stopKeepRoomForeground()
    }

    override fun isInRoom(): Boolean {
        // This looks only at the topmost activity, not at the room state flow.
        return AppUtil.topActivity != null && AppUtil.topActivity is RoomActivity
    }

    override suspend fun fetchUserStates(
        ids: Set<Long>,
        needRoomOnlineInfo: Boolean
    ): Result2<Map<Long, WpRoomInfo>> {
        // On success, room infos are keyed by roomId, and a duplicate roomId keeps the last entry.
        // Null data or roomInfos gives an empty map that is still a Success. A Failure is returned
        // unchanged.
        return when (val ret =
            roomHttpService.getRoomsInfo(GetRoomsInfoRequest(ids.toList(), needRoomOnlineInfo))) {
            is Result2.Success -> {
                Result2.Success(HashMap<Long, WpRoomInfo>().apply {
                    ret.data.data?.roomInfos?.forEach {
                        this[it.roomId] = it
                    }
                })
            }
            is Result2.Failure -> {
                ret
            }
        }
    }

    override fun addListener(listener: OwnerChangeListener) {
        // The check runs before add, so the state-flow subscription happens only when the list
        // goes from empty to one listener.
        if (listeners.isEmpty()) {
            roomService.stateFlow.addListener(this)
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: OwnerChangeListener) {
        listeners.remove(listener)
        // This also runs if the list was already empty before the removal.
        if (listeners.isEmpty()) {
            roomService.stateFlow.removeListener(this)
        }
    }

    override fun getRoomId(): Long? = roomService.stateFlow.currentRoomId

    override fun stop() {
        roomService.stopFlows()
    }

    override fun getService(): RoomService {
        return this
    }

    override fun reset() {
        KeepForegroundService.startKeepRoomForeground()
    }

    override fun createFloatView(data: FloatData): BaseFloatView {
        return MinimizedRoomFloatView(data)
    }

    override fun getRoomViewModel(owner: ViewModelStoreOwner): RoomListView {
        // ViewModelProvider returns any view model already stored for this owner, so the new
        // factory is used only on first creation.
        return ViewModelProvider(owner, RoomViewModelFactory()).get(RoomListViewModel::class.java)
    }

    override fun getRoomDialogModel(owner: ViewModelStoreOwner): LiveItemSource {
        return ViewModelProvider(owner, RoomViewModelFactory()).get(RoomAttrViewModel::class.java)
    }

    suspend fun getTop1HotRoomId(): Result2<Long> {
        val result = roomHttpService.getRoomList(RoomListType.HOT.value, 0, 3)
        if (result is Result2.Success) {
            val size = result.data.data?.pageRoomIds?.size
            // A missing or empty page fails. For example, ids [7, 9, 4] give Success(7).
            if (size == null || size == 0) {
                return Result2.Failure(ApiError())
            }
            val topRoomId = result.data.data?.pageRoomIds?.getOrNull(0)
            if (topRoomId != null) {
                return Result2.Success(topRoomId)
            }
        }
        return Result2.Failure(ApiError())
    }

    override suspend fun fetchOwnerId(): Result2<Long> {
        val result = roomHttpService.getRoomList(RoomListType.HOT.value, 0, 3)
        if (result is Result2.Success) {
            val size = result.data.data?.pageRoomIds?.size
            if (size == null || size == 0) {
                return Result2.Failure(ApiError())
            }
            // The index is picked uniformly. For size 3 it is 0, 1 or 2, so the result is a random
            // hot room id.
            val idIndex = (0 until size).random()
            val randomRoomId = result.data.data?.pageRoomIds?.getOrNull(idIndex)
            if (randomRoomId != null) {
                return Result2.Success(randomRoomId)
            }
        }
        return Result2.Failure(ApiError())
    }

    override fun getUserInfo(): UserInfo {
        // A new adapter is made on each call, and it holds no state of its own.
        return object : UserInfo {

            override suspend fun leaveMedia(): Result2<Any> {
                // Success is returned whatever tryLeaveRoom does.
                roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA, true)
                return Result2.Success(Any())
            }

            /**
             * uid reports the current room id, or null when there is none.
             */
            override val uid: Long?
                get() = roomService.stateFlow.currentRoomId

            override val roomType: Int
                get() = roomService.stateFlow.roomInfo?.type ?: 0

            override suspend fun prepare(): Result2<*> {
                return roomService.stateFlow.rejoinRoom()
            }

            override val mediaInfo: MediaInfo
                get() = MediaInfo(
                    MediaText(
                        MediaType.CHAT_ROOM.type,
                        ResourceUtils.getString(R.string.room_chat)
                    ), false
                )

            override fun isMicOn(): Boolean {
                val micSeat = roomService.getMicSeatManager().getSelfMicSeat()
                // The mic counts as on only when the user holds a seat and that seat is not muted.
                return micSeat != null && !micSeat.isMicOff()
            }

            override suspend fun isInRoom(): Boolean {
                return roomService.stateFlow.isInRoom()
            }
        }
    }

    override suspend fun fetchRtcToken(channelName: String, rtcType: RtcType): Result2<String> {
        return roomService.stateFlow.getChannelToken(channelName, rtcType)
    }

    override fun onStateEntered(toState: RoomState, flowStateInfo: FlowStateInfo) {
        // Only ROOM_IN and ROOM_LEAVE are forwarded, each with the flow's roomId. All other states
        // are ignored.
        when (toState) {
            RoomState.ROOM_IN -> {
                listeners.forEach { it.onOwnerEnter(flowStateInfo.roomId) }
            }
            RoomState.ROOM_LEAVE -> {
                listeners.forEach { it.onOwnerLeave(flowStateInfo.roomId) }
            }
            else -> {
            }
        }
    }
}
