package app.room.flow.listener

import app.room.listener.FlowListener

interface RoomTimerListener : FlowListener {
    /**
     * onKickOut carries the kick-out reason code, onOnlineCountChanged the room's online member count.
     */
    fun onKickOut(reason: Long)
    fun onOnlineCountChanged(onlineCount: Long)
}
