package app.room.handler

import app.result.Result2
import app.room.listener.FlowListener
import app.room.model.JoinRoomResult
import app.room.model.RoomInfo

/**
 * 房间操作
 */
interface RoomOperations<L : FlowListener> : RoomStateListener<L> {

    /**
     * reconnect marks a rejoin, as opposed to a fresh entry.
     */
    suspend fun joinRoom(roomId: Long, from: String, reconnect: Boolean): Result2<JoinRoomResult>

    suspend fun joinChannel(index: Long): Result2<RoomInfo>

    suspend fun muteAll(mute: Boolean): Result2<RoomInfo>
}
