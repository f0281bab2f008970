package app.room.api2

import app.room.flow.listener.RoomScoreListener
import app.room.handler.MicStateListener

/**
 * Mic count and take/leave actions addressed by target uid.
 */
interface RoomMicApi<L : RoomScoreListener> : MicStateListener<L> {
    fun getMicCount(): Int
    fun takeMic(targetUid: Long)
    fun leaveMic(targetUid: Long)
}
