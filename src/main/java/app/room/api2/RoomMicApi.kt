package app.room.api2

import app.room.flow.listener.RoomScoreListener
import app.room.handler.MicStateListener

/**
 * The room's play mode and play requests: PK invitations, the room mode, combat and calculator states.
 */
interface RoomMicApi<L : RoomScoreListener> : MicStateListener<L> {
    fun getPlayMode(): Int
    fun getRoomPKInviteRequest(roomId: Long)
    fun getRoomModeRequest(roomId: Long)
    fun updateCombatStatus(roomId: Long, state: Int, timeSpan: Long?)
    fun queryRoomCalculatorStatus(roomId: Long)
    fun updateCalculatorStatus(roomId: Long, state: Int, mode: Int?, timeSpan: Long?)
}
