/*
 * Room-operations handler base that pairs RoomFlowHandler's state routing and listeners with the
 * room calls, and exposes the context to subclasses.
 */
package app.room.handler.base

import app.room.context.RoomContext
import app.room.handler.RoomFlowHandler
import app.room.handler.RoomOperations
import app.room.listener.FlowListener

abstract class ContextualRoomHandler<L : FlowListener>(
    ctx: RoomContext
) : RoomFlowHandler<L>(ctx), RoomOperations<L> {
    protected val roomContext: RoomContext = ctx
}
