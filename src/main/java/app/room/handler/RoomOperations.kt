/*
 * Suspending room calls that return Result2: join by id with an optional password and a reconnect
 * flag, fetch a room's info, or fetch one's own room with a forceNet flag.
 */
package app.room.handler

import app.result.Result2
import app.room.listener.FlowListener
import app.room.model.JoinRoomResult
import app.room.model.RoomInfo

/**
 * 房间操作
 */
interface RoomOperations<L : FlowListener> : RoomStateListener<L> {

    suspend fun joinRoom(roomId: Long, password: String?, reconnectJoinRoom: Boolean): Result2<JoinRoomResult>

    suspend fun getRoomInfo(roomId: Long): Result2<RoomInfo>

    suspend fun getMyRoomInfo(forceNet: Boolean): Result2<RoomInfo>
}
