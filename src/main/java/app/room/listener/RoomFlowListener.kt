/*
 * Callbacks for entering a room state and for loaded room info; both default to doing nothing, so
 * implementers choose what to override.
 */
package app.room.listener

import app.room.model.FlowStateInfo
import app.room.model.RoomInfo
import com.calviren.frame.room.data.RoomState

interface RoomFlowListener : FlowListener {
    fun onStateEntered(toState: RoomState, flowStateInfo: FlowStateInfo){

    }

    fun onRoomInfoLoaded(roomInfo: RoomInfo){

    }
}
