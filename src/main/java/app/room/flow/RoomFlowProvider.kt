package app.room.flow

import app.room.context.RoomContext
import app.room.handler.AudioControl
import app.room.handler.MemberKickCheck
import app.room.handler.MemberRoleQuery
import app.room.handler.MicStateListener
import app.room.handler.RoomOperations
import app.room.handler.RoomSession
import app.room.handler.RoomStateListener
import app.room.listener.FlowListener
import app.room.listener.FlowSwitchListener
import app.room.listener.RoomFlowListener

/**
 * Supplies every flow of a room. controllers returns them in a single list so they can be driven
 * together.
 */
interface RoomFlowProvider : RoomContext {
    fun getBroadcastFlow(): MemberRoleQuery<*>
    /**
     * The data flow reports flow switching, so its listener must be a FlowSwitchListener.
     */
    fun getDataFlow(): AudioControl<out FlowSwitchListener>
    fun getRoomInfoFlow(): MicStateListener<*>
    fun getMicSeatManager(): MemberKickCheck<*>
    fun roomController(): RoomOperations<*>
    /**
     * The state flow reports room state changes, so its listener must be a RoomFlowListener.
     */
    val stateFlow: RoomSession<out RoomFlowListener>
    fun controllers(): List<RoomStateListener<out FlowListener>>
}
