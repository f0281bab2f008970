/*
 * Base for room handlers. It receives room state transitions, routes the four enter and leave
 * states to hooks that subclasses can override, and keeps a listener list that addListener and
 * removeListener update. Each handler owns a coroutine scope on the shared single background
 * dispatcher. Because coroutineContext delegates to that scope, coroutines launched on the handler
 * itself also run in it. The active flag starts false and is left to subclasses.
 */
package app.room.handler

import app.room.context.RoomContext
import app.room.listener.FlowListener
import app.room.model.FlowStateInfo
import j.m.a.util.sync.ListenerList
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.room.data.RoomState
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

abstract class RoomFlowHandler<L : FlowListener>(ctx: RoomContext) :
    RoomStateListener<L>, CoroutineScope {
    protected open val context: RoomContext = ctx
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    protected var active = AtomicBoolean(false)
    protected val listeners = ListenerList<L>()

    override fun addListener(listener: L) {
        listeners.add(listener)
    }

    override fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    override fun onRoomStateChanged(toState: RoomState, flowStateInfo: FlowStateInfo) {
        // Any state other than these four falls through to the empty branch and is ignored.
        when (toState) {
            RoomState.ROOM_IN -> onRoomEntered(flowStateInfo)
            RoomState.CHANNEL_IN -> onChannelEntered(flowStateInfo)
            RoomState.CHANNEL_LEAVE -> onChannelLeft(flowStateInfo)
            RoomState.ROOM_LEAVE -> onRoomLeft(flowStateInfo)
            else -> {}
        }
    }


    protected open fun onRoomEntered(flowStateInfo: FlowStateInfo) {}

    protected open fun onChannelEntered(flowStateInfo: FlowStateInfo) {}

    protected open fun onChannelLeft(flowStateInfo: FlowStateInfo) {}

    protected open fun onRoomLeft(flowStateInfo: FlowStateInfo) {}

    /**
     * Hook run by the room flow once every flow is registered; this base class never calls it.
     */
    open fun onFlowsRegistered() {}

    /**
     * Hook for teardown, run by the room flow when it stops.
     */
    open fun onClear() {}

}
