/*
 * Forwards a seek position in milliseconds to the room controller, which is fetched from
 * roomService the first time seekTo runs.
 */
package com.calviren.misu.room.common.play

import app.core.frame.arch.viewmodel.BaseViewModel
import app.room.api2.RoomMicApi
import app.room.flow.listener.RoomScoreListener
import com.calviren.misu.room.sdk.service.roomService

class RoomPlayViewModel : BaseViewModel() {

    private val playController: RoomMicApi<RoomScoreListener> by lazy {
        roomService.getRoomInfoFlow()
    }

    fun seekTo(timeMs: Long) {
        playController.getRoomModeRequest(timeMs)
    }
}
