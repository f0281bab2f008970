/*
 * Filters combat results and score data to the current room and hands them to listener. Both
 * notify methods return early when RoomModule has no room id or when it differs from data.roomId,
 * so nothing reaches listener outside a room. bindView and unbindView write view on the shared
 * instance.
 */
package com.calviren.misu.room.sdk.controller.impl.play

import app.room.RoomModule
import com.calviren.misu.room.combat.RoomCombatResult
import com.calviren.misu.room.combat.RoomModeCombatScoreInfo
import app.room.api.device.listener.RoomCombatListener
import app.room.api.device.listener.RoomSeatListener
import kotlin.LazyThreadSafetyMode

class CombatController {

    companion object {
        private val instance = CombatController()
        fun getInstance() = instance
    }

    private var view: RoomSeatListener? = null
    var listener: RoomCombatListener? = null

    fun notifyCombatResult(data: RoomCombatResult) {
        val roomId = RoomModule.getRoomId()
        if (roomId == null || roomId != data.roomId) return
        listener?.onCombatResult(data)
    }

    fun notifyScoreInfo(data: RoomModeCombatScoreInfo) {
        val roomId = RoomModule.getRoomId()
        if (roomId == null || roomId != data.roomId) return
        listener?.onCombatScore(data)
    }

    fun bindView(view: RoomSeatListener) {
        instance.view = view
    }

    fun unbindView() {
        instance.view = null
    }

}
