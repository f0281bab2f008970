package app.room.api2

import app.network.model.ApiResponse
import app.result.Result2
import app.room.data.model.RoomUpdateRequest
import app.room.data.model.WpRoomInfo
import app.room.flow.listener.RoomViewListener
import app.room.handler.RoomOperations

/**
 * Room info queries and the room update; fromNet defaults to false and listType to null.
 */
interface RoomInfoApi<L : RoomViewListener> : RoomOperations<L> {
    suspend fun getRoomInfo(roomIdList: List<Long>, listType: Long? = null, fromNet: Boolean = false): Result2<List<WpRoomInfo>>
    suspend fun updateRoom(roomUpdateRequest: RoomUpdateRequest): Result2<ApiResponse<Any>>

}
