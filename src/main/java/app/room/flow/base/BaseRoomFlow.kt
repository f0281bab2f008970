/*
 * Collects a room's flow handlers into one list and registers them once. create() gathers the
 * flows from the RoomFlowProvider getters and from createChildFlows(), and keeps each one that is
 * a RoomFlowHandler. It then calls onFlowsRegistered() on every kept handler, and stopFlows()
 * later calls onClear() on that same list. The context getters resolve through the AppSupplier2
 * passed in.
 */
package app.room.flow.base

import com.core.frame.media.MediaService
import app.room.flow.RoomFlowProvider
import app.room.handler.RoomFlowHandler
import app.room.handler.RoomStateListener
import app.room.host.AppSupplier2
import app.room.listener.FlowListener
import com.calviren.frame.room.service.impl.LifecycleState

abstract class BaseRoomFlow(private val appSupplier: AppSupplier2) : RoomFlowProvider {

    private var lifecycleState = LifecycleState.DESTROY

    private val flows = mutableListOf<RoomFlowHandler<out FlowListener>>()

    private fun addFlow(stateFlow: RoomStateListener<out FlowListener>?) {
        // Null entries and flows that are not RoomFlowHandler are skipped, and a handler passed
        // twice is added twice.
        if (stateFlow is RoomFlowHandler<*>) {
            controllers().add(stateFlow as RoomFlowHandler<FlowListener>)
        }
    }

    protected abstract fun createChildFlows(): MutableList<RoomStateListener<out FlowListener>?>

    override val baseComponent: MediaService get() = mediaComponent.config

    override val mediaComponent: AppSupplier2 get() = appSupplier

    final override val roomComponent: RoomFlowProvider get() = this

    override fun controllers(): MutableList<RoomFlowHandler<out FlowListener>> = flows

    /**
     * Calls onClear on every registered flow, in registration order, while holding the lock that
     * create() takes.
     */
    fun stopFlows() {
        synchronized(lifecycleState) {
            controllers().forEach { it.onClear() }
        }
    }

    fun create() {
        synchronized(lifecycleState) {
            // lifecycleState becomes CREATE before registration starts, and this class never
            // resets it, so later create() calls register nothing.
            if (lifecycleState == LifecycleState.DESTROY) {
                lifecycleState = LifecycleState.CREATE
                addFlow(stateFlow)
                addFlow(getMicSeatManager())
                addFlow(roomController())
                addFlow(getBroadcastFlow())
                addFlow(getDataFlow())
                addFlow(getRoomInfoFlow())
                createChildFlows().forEach { addFlow(it) }
                // This runs only after the whole list is built, so each handler is notified with
                // every flow already registered.
                controllers().forEach { it.onFlowsRegistered() }
            }
        }
    }
}
