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
    suspend fun joinRoom(joinRoomRequest: JoinRoomRequest): Result2<Any>

    /***
     * 加入Rtc
     */
    suspend fun getChannelToken(roomId: String, type: RtcType): Result2<String>

    /**
     * 监听之前是否在房间内
     */
    fun observeRoomId(): Result2<Long>

    /**
     * 加入频道
     */
    suspend fun joinChannel(token: String?): Result2<Int>

    /**
     * 房间准备
     */
    suspend fun rejoinRoom(): Result2<Any>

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
    suspend fun updateMicNumber(micNumber: Int)

    /**
     * 更新房间信息
     */
    suspend fun updateJoinedRoomInfo(roomInfo: UpdateRoomInfo)

    // 判断当前是否已加入房间
    fun isInRoom(): Boolean

    // 判断当前是否已加入厅
    fun isInChannel(): Boolean

    /**
     * Null while no room is joined.
     */
    val currentRoomId: Long?

    fun getRoomCode(): String?

    /**
     * Null when no room info is held, for example before joining.
     */
    val roomInfo: RoomInfo?

    fun getRoomName(): String?
}
