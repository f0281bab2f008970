/*
 * Callbacks for the room rank: the loaded calculator state as a Result2 response, user score
 * changes, and calculator rank notifications.
 */
package app.room.api.device.listener

import app.network.model.ApiResponse
import app.result.Result2
import app.room.data.model.RoomCalStateResult
import app.room.data.model.UserScoreNotify
import com.calviren.misu.room.data.CalRankNotify

interface RoomRankListener {
    fun onRankLoaded(result: Result2<ApiResponse<RoomCalStateResult?>?>)
    fun onRankChanged(scoreInfo: UserScoreNotify?)
    fun onCalRankNotify(notify: CalRankNotify?)
}
