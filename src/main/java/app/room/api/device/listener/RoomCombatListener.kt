/*
 * Callbacks for room combat: a final combat result, the loaded combat state as a Result2 around a
 * nullable API response, and score updates.
 */
package app.room.api.device.listener

import app.network.model.ApiResponse
import app.result.Result2
import app.room.data.model.RoomCombatStateResult
import com.calviren.misu.room.combat.RoomCombatResult
import com.calviren.misu.room.combat.RoomModeCombatScoreInfo

interface RoomCombatListener {
    fun onCombatResult(result: RoomCombatResult?)
    /**
     * Both the API response and its combat state payload may be null, so handlers check each.
     */
    fun onCombatLoaded(result: Result2<ApiResponse<RoomCombatStateResult?>?>)
    fun onCombatScore(info: RoomModeCombatScoreInfo?)
}
