/*
 * Base contract for room handlers: they take room state transitions along with their flow info,
 * and they keep listeners of type L.
 */
package app.room.handler

import app.room.listener.FlowListener
import app.room.model.FlowStateInfo
import com.calviren.frame.room.data.RoomState

interface RoomStateListener<L : FlowListener> {

    fun onRoomStateChanged(toState: RoomState, flowStateInfo: FlowStateInfo)

    // add listener
    fun addListener(listener: L)

    // remove listener
    fun removeListener(listener: L)

}
