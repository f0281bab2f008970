package app.room.flow.listener

import app.room.listener.FlowListener

interface RoomTimerListener : FlowListener {
    /**
     * onTimerStart carries the kick-out reason code, onTimerTick the room's online member count.
     */
    fun onTimerStart(reason: Long)
    fun onTimerTick(onlineCount: Long)
}
