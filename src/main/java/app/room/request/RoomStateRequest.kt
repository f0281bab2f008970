/*
 * Declares two generic suspend calls that pair a target RoomState and a FlowStateInfo with a
 * suspend block mapping FlowStateInfo to a Result2 of the same type parameter.
 */
package app.room.request

import app.result.Result2
import app.room.model.FlowStateInfo
import com.calviren.frame.room.data.RoomState

class RoomStateRequest {
    suspend fun <T> requestStateSuspend(roomState: RoomState, flowStateInfo: FlowStateInfo,
                                        block: suspend (FlowStateInfo) -> Result2<T>): Result2<T> {

        throw NullPointerException()
    }

    suspend fun <T> requestState(roomState: RoomState, flowStateInfo: FlowStateInfo,
                                 block: suspend (FlowStateInfo) -> Result2<T>): Result2<T> {

        throw NullPointerException()
    }
}
