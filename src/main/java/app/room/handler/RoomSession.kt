package app.room.handler

import app.result.Result2
import app.room.listener.RoomFlowListener
import app.room.model.JoinRoomRequest
import app.room.model.LeaveRoomRequest
import app.room.model.RoomInfo
import app.room.model.UpdateRoomInfo
import com.calviren.frame.media.data.RtcType
import com.calviren.frame.room.data.LeaveRoomReason

/**
 * 房间会话
 */
interface RoomSession<L : RoomFlowListener> : RoomStateListener<L> {

    /**
     * 加入房间
     */
    suspend fun performJoin(joinRoomRequest: JoinRoomRequest): Result2<Any>

    /***
     * 加入Rtc
     */
    suspend fun joinRtc(rtcToke: String, type: RtcType): Result2<String?>

    /**
     * 监听之前是否在房间内
     */
    fun observeRoomId(): Result2<Long>

    /**
     * 获取房间状态
     */
    suspend fun fetchRoomStatus(roomId: String): Result2<Int>

    /**
     * 房间准备
     */
    suspend fun prepareRoom(): Result2<Any>

    /**
     * 尝试离开房间
     */
    suspend fun tryLeaveRoom(reason: LeaveRoomReason, reloadRoomUI: Boolean = false)

    /**
     * 离开房间
     */
    suspend fun tryLeaveRoom(leaveRoomReq: LeaveRoomRequest, reloadRoomUI: Boolean = false)

    /**
     * 上报房间状态
     */
    suspend fun updateRoomStatus(status: Int)

    /**
     * 更新房间信息
     */
    suspend fun updateMemberState(userMicState: UpdateRoomInfo)

    // 判断当前是否已加入房间
    fun isInRoom(): Boolean

    // 判断当前是否已加入厅
    fun isInChannel(): Boolean

    /**
     * Null when no user is known.
     */
    fun getCurrentUserId(): Long?

    fun getRoomCode(): String

    /**
     * Null when no room info is held, for example before joining.
     */
    fun getRoomInfo(): RoomInfo?

    fun getRoomName(): String
}
