/*
 * Mic seat queries and operations: the caller's own seat, which may be null, occupancy by uid,
 * index and state lookups, and suspend calls that fetch the mic list or apply a MicOperate to an
 * index for a target user.
 */
package app.room.api2

import app.network.model.ApiResponse
import app.result.Result2
import app.room.data.model.MicSeatInfo
import app.room.flow.listener.RoomMicListener
import app.room.handler.MemberKickCheck
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.sdk.data.MicIndex

interface RoomSeatApi<L : RoomMicListener> : MemberKickCheck<L> {
    fun getSelfMicSeat(): MicSeatInfo?
    fun isMicOccupied(targetUid: Long): Boolean
    fun getFreeMicIndex(excluded: Set<Int?>): MicIndex
    fun getMicIndexOf(uid: Long): MicIndex
    fun getMicStateOf(index: MicIndex): MicSeatInfo
    suspend fun getMicList(): Result2<Any?>
    suspend fun operateMic(operation: MicOperate, index: MicIndex, targetUid: Long): Result2<ApiResponse<Any?>>

}
