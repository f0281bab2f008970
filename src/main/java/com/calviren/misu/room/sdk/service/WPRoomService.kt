/*
 * Connects the room SDK's base flow to this app's controllers. Each abstract getter returns one
 * lazily built controller, and each controller receives this service as its owner. A controller is
 * built on first access and then reused, so every caller of the same getter shares one instance
 * for the life of the service. The getter names do not match the controllers they return, so check
 * the body of each override: room info returns the attribute controller, data flow returns the
 * device controller, the broadcast flow returns the member controller, and the room info flow
 * returns the play controller.
 */
package com.calviren.misu.room.sdk.service

import app.room.flow.base.BaseRoomFlow
import app.room.handler.RoomStateListener as RoomStateHandler
import app.room.listener.FlowListener
import app.room.api2.RoomGameApi
import app.room.api2.RoomInfoApi
import app.room.api2.RoomMemberApi
import app.room.api2.RoomMicApi
import app.room.api2.RoomModeApi
import app.room.api2.RoomSeatApi
import app.room.api.device.RoomDeviceController
import app.room.flow.listener.MicMuteListener
import app.room.flow.listener.RoomMicListener
import app.room.flow.listener.RoomScoreListener
import app.room.flow.listener.RoomStateListener
import app.room.flow.listener.RoomTimerListener
import app.room.flow.listener.RoomViewListener
import com.calviren.misu.room.sdk.controller.impl.WPAttrController
import com.calviren.misu.room.sdk.controller.impl.WPJoinController
import com.calviren.misu.room.sdk.controller.impl.WPMemberController
import com.calviren.misu.room.sdk.controller.impl.WPSeatController
import com.calviren.misu.room.sdk.controller.impl.play.WPPlayController
import com.calviren.misu.room.sdk.supplier.AppSupplier

class WPRoomService : BaseRoomFlow(AppSupplier()) {
    /**
     * These fields expose the Lazy holder itself rather than the controller, so callers must read
     * .value. The default Lazy mode is synchronized, so concurrent first reads still build only
     * one controller.
     */
    val joinController = lazy {
        WPJoinController(this)
    }
    val attrController = lazy {
        WPAttrController(this)
    }
    val memberController = lazy {
        WPMemberController(this)
    }
    val seatController = lazy {
        WPSeatController(this)
    }
    val deviceController = lazy {
        RoomDeviceController(this)
    }

    val playController = lazy {
        WPPlayController(this)
    }

    /**
     * No child flows are registered, so only the controllers below serve this flow.
     */
    override fun createChildFlows(): MutableList<RoomStateHandler<out FlowListener>?> = arrayListOf()

    override fun roomController(): RoomInfoApi<RoomViewListener> {
        return attrController.value
    }

    override fun getDataFlow(): RoomModeApi<MicMuteListener> {
        return deviceController.value
    }

    /**
     * Reading stateFlow builds the join controller on first access. The process-wide instance's
     * room state is reached through this property.
     */
    override val stateFlow: RoomGameApi<RoomStateListener>
        get() = joinController.value

    override fun getBroadcastFlow(): RoomMemberApi<RoomTimerListener> {
        return memberController.value
    }

    override fun getRoomInfoFlow(): RoomMicApi<RoomScoreListener> {
        return playController.value
    }

    override fun getMicSeatManager(): RoomSeatApi<RoomMicListener> {
        return seatController.value
    }
}
