/*
 * Callbacks that receive the wrapped API replies for the cal-state and combat-state calls, with
 * one method for each result type.
 */
package app.room.flow.listener

import app.network.model.ApiResponse
import app.result.Result2
import app.room.data.model.RoomCalStateResult
import app.room.data.model.RoomCombatStateResult
import app.room.listener.FlowListener

interface RoomScoreListener : FlowListener {
    fun onCalResult(result: Result2<ApiResponse<RoomCalStateResult>>)
    fun onCombatResult(result: Result2<ApiResponse<RoomCombatStateResult>>)
}
