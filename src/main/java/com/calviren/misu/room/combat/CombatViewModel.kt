/*
 * Tracks one room combat round for the UI. requestCombat asks the room's mic API to change the
 * combat state. The listener that registerCombatListener installs on the CombatController
 * singleton then pushes load outcomes, live scores and the final result into LiveData. The end
 * time from those callbacks is shared state: startCountdown turns it into a per-second countdown,
 * and when the countdown completes the play state returns to READY. registerCombatListener must
 * run before requests so callbacks reach this model, and onCleared detaches it again.
 */
package com.calviren.misu.room.combat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.Result2
import app.network.model.ApiResponse
import app.room.api.device.listener.RoomCombatListener
import app.room.api2.RoomMicApi
import app.room.data.model.RoomCombatStateResult
import app.room.flow.listener.RoomScoreListener
import lib.common.base.ui.util.log.tools.LogUtils
import com.calviren.misu.App
import com.calviren.misu.room.R
import com.calviren.misu.room.data.RoomPlayState
import com.calviren.misu.room.sdk.controller.impl.play.CombatController
import com.calviren.misu.room.sdk.service.roomService
import app.ui.toast.showToastRes
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class CombatViewModel : BaseViewModel() {

    private var startTime = 0L
    /**
     * Server-clock end of the round in milliseconds. A value of 0 means no end time is known, so
     * the countdown runs its full length.
     */
    private var endTime = 0L

    val playController: RoomMicApi<RoomScoreListener> by lazy {
        roomService.getRoomInfoFlow()
    }

    /**
     * Replaced on each requestCombat call, so load outcomes reach only the LiveData returned by
     * the latest request.
     */
    var combatStatus: LiveData<Result2<Boolean>> = MutableResultLiveData()
        private set
    val playState = MutableLiveData<Int>()

    val scoreInfo: LiveData<RoomModeCombatScoreInfo> = MutableLiveData()

    val combatResult: LiveData<RoomCombatResult> = MutableLiveData()

    val countdown: LiveData<Long> = MutableLiveData()
    private var countdownJob: Job? = null

    fun requestCombat(
        channelId: Long,
        state: RoomPlayState,
        contentId: Long? = null
    ): LiveData<Result2<Boolean>> {
        combatStatus = MutableResultLiveData()
        // The outcome does not come from this call but arrives later through onCombatLoaded, which
        // writes into the combatStatus just created.
        playController.updateCombatStatus(channelId, state.value, contentId)
        return combatStatus
    }

    /**
     * Emits totalSec down to 0, one value per second, so 3 gives 3, 2, 1, 0. It stops sooner once
     * a known endTime has passed on the server clock.
     */
    fun launchCountdown(
        totalSec: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = defaultScope()
    ): Job = flow<Long> {
        var time: Long = totalSec
        while (time >= 0L) {
            // stop early once the end time has been reached
            if (endTime > App.instance.getServerTimeMillis() || endTime == 0L) {
                emit(time)
            } else {
                // Breaking still completes the flow, so onFinish runs just as it does after
                // reaching 0.
                break
            }
            time--
            delay(1000)
        }
    }.flowOn(Dispatchers.Default)
        .onCompletion { onFinish() }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)



    /**
     * Overwrites any listener already set on the shared controller, so only the most recently
     * registered model receives callbacks.
     */
    fun registerCombatListener() {
        CombatController.getInstance().listener = object : RoomCombatListener {
            override fun onCombatScore(data: RoomModeCombatScoreInfo?) {
                if (data == null) return
                // Score pushes can move the end time, and a running countdown checks the new value
                // on its next tick.
                endTime = data.time ?: 0L
                scoreInfo.setData(data)
            }

            override fun onCombatLoaded(rlt: Result2<ApiResponse<RoomCombatStateResult?>?>) {
                // A success only reports true. When the payload is present, it also supplies the
                // timing and the play state.
                if (rlt is Result2.Success) {
                    combatStatus.setData(Result2.Success(true))
                    rlt.data?.data?.let { result ->
                        endTime = result.time ?: 0L
                        startTime = result.timeSpan ?: 0L
                        playState.postValue(result.state)
                        LogUtils.d("combatStatusLD--send1->${result.state}")
                    }
                } else if (rlt is Result2.Failure) {
                    combatStatus.setData(rlt)
                }
            }

            override fun onCombatResult(data: RoomCombatResult?) {
                data?.let { combatResult.setData(it) }
            }

        }
    }

    fun prepareCombat(
        channelId: Long,
        contentId: Long?
    ): LiveData<Result2<Boolean>>? {
        val state = playState.value
        // A null state means no play state has been received yet, which is treated like STOP.
        if (state != null && state != RoomPlayState.STOP.value) {
            showToastRes(R.string.room_combat_mode_tips)
            return null
        }

        return requestCombat(
            channelId,
            RoomPlayState.READY,
            contentId
        )
    }

    fun startCountdown() {
        // Keeps a single countdown, so calls made while one is running are ignored.
        if (countdownJob?.isActive == true) return
        // Uses truncating division, so 60,900 ms left gives 60. An end time already past gives a
        // negative value, so the loop emits nothing and onFinish resets the state to READY at
        // once.
        val leftTime = ((endTime - App.instance.getServerTimeMillis())/1000)
        LogUtils.d("startCountdown---endTime:${endTime}  serviertime:${App.instance.getServerTimeMillis()}")
        countdown.setData(leftTime)
        countdownJob = launchCountdown(
            totalSec = leftTime,
            onTick = { remaining ->
                countdown.setData(remaining)
            },
            onFinish = {
                playState.postValue(RoomPlayState.READY.value)
                LogUtils.d("combatStatusLD--send2-> ready")
            }
        )
    }

    /**
     * Cancelling also triggers the flow's onCompletion, so READY is posted here as well.
     */
    fun cancelCountdown() {
        if (countdownJob?.isActive == true) {
            countdownJob?.cancel()
            countdownJob = null
        }
    }

    fun postPlayState(state: Int) {
        playState.postValue(state)
        LogUtils.d("combatStatusLD--send3-> ${state}")
    }

    override fun onCleared() {
        super.onCleared()
        cancelCountdown()
        // Clears the singleton's listener so it stops holding this model once the model is
        // cleared.
        CombatController.getInstance().listener = null
    }
}
