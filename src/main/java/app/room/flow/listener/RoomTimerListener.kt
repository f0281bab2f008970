package app.room.flow.listener

import app.room.listener.FlowListener

interface RoomTimerListener : FlowListener {
    /**
     * Values are in milliseconds, as the parameter name says.
     */
    fun onTimerStart(milSec: Long)
    fun onTimerTick(milSec: Long)
}
