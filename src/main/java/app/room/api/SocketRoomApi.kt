/*
 * Declares room commands sent through a socket client rather than HTTP. Each method names its
 * command with @Uri and each argument's key with @Filed. The commands cover joining and leaving
 * rooms, chat text, mode and score queries, command notifications and mic seat operations. Results
 * come back in the same Result2 and ApiResponse wrappers that RoomApi uses.
 */
package app.room.api

import com.calviren.frame.network.socket.annotation.Filed
import com.calviren.frame.network.socket.annotation.Uri
import com.calviren.misu.anchor.data.FromScene

import app.result.Result2
import app.network.model.ApiResponse
import app.util.AppInfo

import app.room.data.model.JoinRoomResult
import app.room.data.model.MicApplyNotify
import app.room.data.model.MicGetResult
import app.room.data.model.UserScoreNotify

interface SocketRoomApi {
    /**
     * Kotlin evaluates versionCode from AppInfo on each call that omits it, so joinRoom(5) still
     * sends that code, osType android, a null password and reconnectJoinRoom false.
     */
    @Uri("JOINROOM")
    suspend fun joinRoom(
        @Filed("roomId") roomId: Long,
        @Filed("password") password: String? = null,
        @Filed("reconnectJoinRoom") reconnectJoinRoom: Boolean = false,
        @Filed("versionCode") versionCode: Int = AppInfo.readVersionCode(),
        @Filed("osType") osType: String = "android"
    ): Result2<ApiResponse<JoinRoomResult>>

    /**
     * 群聊消息 自己主动发送消息
     *  uri : TEXT_REQUEST
     * @param type 消息类型
     * @param roomId 房间ID
     * @param ts 消息时间戳
     * @param content 消息内容
     * @param scene 发送场景
     */
    @Uri("TEXT_REQUEST")
    suspend fun sendChatMessage(
        @Filed("type") type: String,
        @Filed("roomId") roomId: Long,
        @Filed("ts") ts: Long,
        @Filed("content") content: String,
        @Filed("scene") scene: Int = FromScene.INITIATIVE_ROOM_TEXT.scene,
    ): Result2<ApiResponse<Any>>

    @Uri("LEAVEROOM")
    suspend fun leaveRoom(@Filed("roomId") roomId: Long): Result2<ApiResponse<Any>>

    @Uri("ROOM_MODE_GET_REQUEST")
    suspend fun getRoomMode(@Filed("roomId") roomId: Long): Result2<ApiResponse<Any>>


    @Uri("ROOM_SEND_CMD_NOTIFY")
    suspend fun sendCmdNotify(@Filed("roomId") roomId: Long, @Filed("cmd") cmd: String, @Filed("content") content: String): Result2<ApiResponse<Any>>

    @Uri("ROOM_CAL_GET_REQUEST")
    suspend fun getRoomCal(@Filed("roomId") roomId: Long): Result2<ApiResponse<UserScoreNotify>>

    @Uri("MIC_GET_REQUEST")
    suspend fun getMic(@Filed("roomId") roomId: Long): Result2<ApiResponse<MicGetResult>>


    @Uri("MIC_WAIT_LIST_REQUEST")
    suspend fun getMicWaitList(@Filed("roomId") roomId: Long): Result2<ApiResponse<MicApplyNotify>>

    @Uri("ROOM_INVITATION_REQUEST")
    suspend fun roomInvitation(@Filed("roomId") roomId: Long): Result2<ApiResponse<Any>>

    /**
     * micSeat, uid and operatorUid are nullable, so one signature serves operations that need only
     * some of them. operation is an Int here but a Long in micRequest.
     */
    @Uri("MIC_APPLICATION")
    suspend fun micApplication(
        @Filed("roomId") roomId: Long,
        @Filed("operation") operation: Int,
        @Filed("micSeat") micSeat: Int?,
        @Filed("uid") uid: Long?,
        @Filed("operatorUid") operatorUid: Long?,
    ): Result2<ApiResponse<Any>>

    /**
     * micSeat is required here while micUid may be null, and the payload type is the nullable
     * Any?.
     */
    @Uri("MIC_REQUEST")
    suspend fun micRequest(
        @Filed("roomId") roomId: Long,
        @Filed("operation") operation: Long,
        @Filed("micSeat") micSeat: Int,
        @Filed("micUid") micUid: Long?
    ): Result2<ApiResponse<Any?>>
}
