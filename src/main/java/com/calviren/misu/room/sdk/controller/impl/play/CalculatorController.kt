/*
 * Forwards two kinds of room pushes for the calculator play mode to UI listeners. attach registers
 * two inner ResultRepository objects with the app's network service, and detach unregisters them.
 * Each one drops any payload whose roomId differs from RoomModule's current room. Score pushes go
 * to callback and then to view, while board pushes go only to callback. The class is used through
 * one shared instance, so view and callback are process-wide state.
 */
package com.calviren.misu.room.sdk.controller.impl.play

import app.room.RoomModule
import app.network2.ResultRepository
import app.room.api.device.listener.RoomRankListener
import app.room.api.device.listener.RoomSeatListener
import app.room.data.model.UserScoreNotify
import com.calviren.misu.App
import com.calviren.misu.room.data.CalMode
import com.calviren.misu.room.data.CalRankNotify
import kotlin.LazyThreadSafetyMode

class CalculatorController {

    companion object {
        /**
         * One shared instance per process, built when the class is first used.
         */
        private val instance = CalculatorController()
        fun getInstance() = instance
    }

    private val scoreNotifyListener = ScoreNotifyListener()
    private val boardNotifyListener = BoardNotifyListener()

    /**
     * Handles score payloads. In save, callback hears the rank change before view gets calState
     * and then calMode, and a null calMode is replaced by the CalMode.COUNTDOWN value.
     */
    private inner class ScoreNotifyListener : ResultRepository<UserScoreNotify>() {

        override fun getTag(): String = key

        override fun isValid(data: UserScoreNotify?): Boolean {
            return data != null
        }

        val key = "ROOM_CAL_USER_SCORE_NOTIFY"

        override fun save(data: UserScoreNotify) {
            if (RoomModule.getRoomId() == data.roomId) {
                callback?.onRankChanged(data)
                view?.onCalStateChanged(data.calState)
                view?.onCalModeChanged(data.calMode ?: CalMode.COUNTDOWN.value)
            }
        }
    }

    /**
     * Handles board payloads and passes those for the current room only to callback, leaving view
     * alone.
     */
    private inner class BoardNotifyListener : ResultRepository<CalRankNotify>() {

        override fun getTag(): String = key

        override fun isValid(data: CalRankNotify?): Boolean {
            return data != null
        }

        val key = "URI_ROOM_CAL_BOARD_NOTIFY"

        override fun save(data: CalRankNotify) {
            if (RoomModule.getRoomId() == data.roomId) {
                callback?.onCalRankNotify(data)
            }
        }

    }

    /**
     * Public and settable from anywhere, unlike view, which only attach and detach change.
     */
    var callback: RoomRankListener? = null
    var view: RoomSeatListener? = null
        private set

    fun attach(listener: RoomSeatListener) {
        getInstance().view = listener
        App.getInstance().networkService.register(scoreNotifyListener)
        App.getInstance().networkService.register(boardNotifyListener)
    }

    fun detach() {
        getInstance().view = null
        App.getInstance().networkService.unregister(scoreNotifyListener)
        App.getInstance().networkService.unregister(boardNotifyListener)
    }

}
