/*
 * Mic handler base that joins RoomFlowHandler's state routing with the seat-change callbacks and
 * exposes the room context to subclasses.
 */
package app.room.handler.base

import app.room.context.RoomContext
import app.room.handler.MicStateListener
import app.room.handler.RoomFlowHandler
import app.room.listener.FlowListener

abstract class ContextualMicHandler<L : FlowListener>(ctx: RoomContext) : RoomFlowHandler<L>(ctx), MicStateListener<L> {
    protected val roomContext: RoomContext = ctx
}
