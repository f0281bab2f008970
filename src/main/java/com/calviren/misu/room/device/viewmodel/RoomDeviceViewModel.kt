/*
 * Turns the room data flow controller into UI state. The view model registers itself as the
 * controller's MicMuteListener when built and removes itself in onCleared. In between, it copies
 * callback flags into its two LiveData fields. The toggle methods read the controller's current
 * muted state and request the opposite.
 */
package com.calviren.misu.room.device.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import app.room.api2.RoomModeApi
import app.room.flow.listener.MicMuteListener
import com.calviren.misu.room.sdk.service.roomService

class RoomDeviceViewModel : BaseViewModel(), MicMuteListener {
    val ownerTipVisibility: LiveData<Boolean> = MutableLiveData()

    val rouletteVisibility: LiveData<Boolean> = MutableLiveData()

    private val deviceControllerLazy = lazy { roomService.getDataFlow() }
    val deviceController: RoomModeApi<MicMuteListener>
        get() = deviceControllerLazy.value

    override fun onFlowSwitched(isDeafened: Boolean) {
        super.onFlowSwitched(isDeafened)
        rouletteVisibility.setLiveValue(isDeafened)
    }

    override fun onFlowEnabledChanged(enabled: Boolean) {
        ownerTipVisibility.setLiveValue(enabled)
    }

    fun isRouletteEnabled(): Boolean = deviceController.isAudioPlayerMuted()
    fun isOwnerTipEnabled(): Boolean {
        return deviceController.isLocalAudioMuted()
    }

    /**
     * For example, a muted player (true) is unmuted with muteAudioPlayer(false).
     */
    fun toggleRoulette() {
        val enabled = isRouletteEnabled()
        deviceController.muteAudioPlayer(!enabled)
    }

    fun buildOwnerTipRequest(): Result2<Any?> {
        val enabled = isOwnerTipEnabled()
        return deviceController.userMuteMic(!enabled)
    }

    override fun onCleared() {
        super.onCleared()
        deviceController.removeListener(this)
    }

    /**
     * Must stay below the deviceControllerLazy declaration, because Kotlin runs initializers in
     * order and an earlier init would find that field still null.
     */
    init {
        deviceController.addListener(this)
    }
}
