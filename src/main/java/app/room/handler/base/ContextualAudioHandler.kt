/*
 * Audio handler base that ties media event listening to the room's lifetime. Entering a room
 * registers the handler with the media service, and leaving the room unregisters it. Both steps go
 * through the context that a subclass returns from requireContext.
 */
package app.room.handler.base

import app.base.listener.MediaEventListener
import app.room.context.RoomContext
import app.room.handler.MemberKickCheck
import app.room.handler.RoomFlowHandler
import app.room.listener.FlowListener
import app.room.model.FlowStateInfo

abstract class ContextualAudioHandler<L : FlowListener>(
    ctx: RoomContext
) : RoomFlowHandler<L>(ctx), MediaEventListener, MemberKickCheck<L> {

    protected val roomContext: RoomContext = ctx

    override fun onRoomEntered(flowStateInfo: FlowStateInfo) {
        // Uses requireContext rather than the roomContext field, so a subclass can return a
        // different context here.
        requireContext().baseComponent.registerListener(this)
    }

    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        requireContext().baseComponent.unregisterListener(this)
    }

    override fun onFlowsRegistered() {
        super.onFlowsRegistered()
    }

    // 由具体处理器提供房间上下文
    abstract fun requireContext(): RoomContext
}
