/*
 * Wraps the room context in the base device controller and exposes it as the mic-mute room mode
 * API, adding no behavior of its own.
 */
package app.room.api.device

import app.room.api2.RoomModeApi
import app.room.context.RoomContext
import app.room.flow.listener.MicMuteListener
import com.calviren.frame.room.controller.impl.BaseDeviceController

class RoomDeviceController(
    override val context: RoomContext
) : BaseDeviceController<MicMuteListener>(context), RoomModeApi<MicMuteListener>
