/*
 * Drives a room calculator screen. In init it registers a listener on the CalculatorController
 * singleton, and that listener turns rank loads and score notifications into LiveData for state
 * and mode pairs, score records, rank notices and request results. A one-second ticker publishes
 * whole seconds, either counting down to countDownBase or up from timingBase, and both are
 * measured against the app's server clock. Server callbacks set those bases, so a ticker should
 * start after a state arrives. onCleared stops the ticker and detaches the listener.
 */
package com.calviren.misu.room.calculator.timing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network.model.ApiResponse
import app.result.Result2
import app.room.data.model.RoomCalStateResult
import app.room.data.model.UserScoreNotify
import app.room.api2.RoomMicApi
import app.room.api.device.listener.RoomRankListener
import app.room.flow.listener.RoomScoreListener
import com.calviren.misu.App
import com.calviren.misu.room.data.CalMode
import com.calviren.misu.room.data.CalRankNotify
import com.calviren.misu.room.data.CalState
import com.calviren.misu.room.sdk.controller.impl.play.CalculatorController
import com.calviren.misu.room.sdk.service.roomService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class CalculatorViewModel : BaseViewModel() {
    /**
     * Resolved from roomService on first use, and then shared by getPlayController, requestPlay
     * and requestCancel.
     */
    private val playControllerLazy: RoomMicApi<RoomScoreListener> by lazy {
        roomService.getRoomInfoFlow()
    }
    private val secondsData: LiveData<Long> = MutableLiveData()
    private val stateData: LiveData<Pair<Int?, Int?>> = MutableLiveData()
    private val rankNotifyData: LiveData<CalRankNotify> = MutableLiveData()
    /**
     * A var because requestPlay swaps in a new instance, and onRankLoaded posts to whichever
     * instance is current when the callback fires.
     */
    private var resultData: LiveData<Result2<Boolean>> = MutableResultLiveData()
    private val recordsData: LiveData<Map<Long, Long>> = MutableLiveData()
    /**
     * Server time in ms when timing started. It stays 0 until a server value arrives.
     */
    private var timingBase: Long = 0L
    /**
     * Server time in ms when the countdown ends. 0 means no end time is known yet.
     */
    private var countDownBase: Long = 0L

    private var lastDuration: Long = 0L
    /**
     * Non-null while a ticker runs. The start methods return early while it is set, and
     * cancelTimer clears it.
     */
    private var timerJob: Job? = null

    init {
        CalculatorController.getInstance().callback = (object : RoomRankListener {
            override fun onRankLoaded(rlt: Result2<ApiResponse<RoomCalStateResult?>?>) {
                when (rlt) {
                    is Result2.Success -> {
                        resultData.postToLive(Result2.Success(true))
                        rlt.data?.getData()?.let { res ->
                            res.calMode?.let { mode ->
                                if (mode == CalMode.COUNTDOWN.value) {
                                    countDownBase = res.time ?: 0L
                                    lastDuration = res.timeSpan ?: 0L
                                } else {
                                    timingBase = res.time ?: 0L
                                }
                            }
                            stateData.postToLive(Pair(res.calState, res.calMode))
                        }
                    }
                    is Result2.Failure -> {
                        resultData.postToLive(rlt)
                    }
                }
            }

            override fun onRankChanged(data: UserScoreNotify?) {
                data?.let { handleRecord(it) }
            }

            override fun onCalRankNotify(data: CalRankNotify?) {
                data?.let { rankNotifyData.postToLive(it) }
            }
        })
    }

    fun getStateData(): LiveData<Pair<Int?, Int?>> {
        return stateData
    }

    fun getRankNotifyData(): LiveData<CalRankNotify> {
        return rankNotifyData
    }

    fun getPlayController(): RoomMicApi<RoomScoreListener> {
        return playControllerLazy
    }

    fun getSecondsData(): LiveData<Long> {
        return secondsData
    }

    fun getResultData(): LiveData<Result2<Boolean>> {
        return resultData
    }

    fun getRecordsData(): LiveData<Map<Long, Long>> {
        return recordsData
    }

    fun requestPlay(
            switchId: Long,
            state: CalState,
            mode: CalMode? = null,
            time: Long? = null
    ): LiveData<Result2<Boolean>> {
        // A fresh instance, so the LiveData returned here only carries the outcome of this
        // request.
        resultData = MutableResultLiveData()
        playControllerLazy.updateCalculatorStatus(switchId, state.value, mode?.value, time)
        return resultData
    }

    fun requestCancel(switchId: Long) {
        playControllerLazy.queryRoomCalculatorStatus(switchId)
    }

    fun handleRecord(notify: UserScoreNotify) {
        val mode = notify.calMode
        val time = notify.calTime
        // A base is updated only when both mode and time are present. timeSpan is applied on its
        // own.
        if (mode != null && time != null) {
            if (mode != CalMode.COUNTDOWN.value) {
                timingBase = time
            } else {
                countDownBase = time
            }
        }
        notify.timeSpan?.let {
            lastDuration = it
        }
        stateData.postToLive(Pair(notify.calState, notify.calMode))
        // Scores are shown only while STARTING. Any other state, or null scores, posts an empty
        // map so the list clears.
        if (notify.calState == CalState.STARTING.value) {
            recordsData.postToLive(notify.scores ?: LinkedHashMap())
        } else {
            recordsData.postToLive(LinkedHashMap())
        }
    }

    // Milliseconds left until the countdown ends, or elapsed since timing started.
    fun calcElapsed(countDown: Boolean): Long {
        // Example: countDownBase 10_000 and server time 4_000 give 6_000. Once the end time has
        // passed, the value goes negative.
        return if (countDown) {
            countDownBase - App.instance.getServerTimeMillis()
        } else {
            App.instance.getServerTimeMillis() - timingBase
        }
    }

    fun startCountDown() {
        if (timerJob != null) {
            return
        }
        // Integer division truncates, so 90_500 ms left gives 90.
        val elapsed = calcElapsed(true) / 1000
        secondsData.postToLive(elapsed)
        // onFinish posts READY with a null mode. Because it runs from onCompletion, it also fires
        // when cancelTimer stops the countdown.
        timerJob = countDownFlow(elapsed, {
            secondsData.postToLive(it)
        }, {
            stateData.postToLive(Pair(CalState.READY.value, null))
        })
    }

    fun startTiming() {
        if (timerJob != null) {
            return
        }
        val elapsed = calcElapsed(false) / 1000
        secondsData.postToLive(elapsed)
        // Ticks arrive as 0, 1, 2 and so on, added to the starting offset. With elapsed 42 this
        // posts 42, 43, 44.
        timerJob = timingFlow({
            secondsData.postToLive(elapsed + it)
        }, {

        })
    }

    fun cancelTimer() {
        // Only an active job needs cancelling. The reference is cleared either way so the next
        // start can launch.
        timerJob?.let {
            if (it.isActive) {
                it.cancel()
            }
            timerJob = null
        }
    }

    /**
     * Emits seconds down to 0 inclusive, one per second, so 3 gives 3, 2, 1, 0.
     */
    fun countDownFlow(
            seconds: Long,
            onTick: (Long) -> Unit,
            onFinish: () -> Unit,
            scope: CoroutineScope = this.viewModelScope
    ): Job {
        return flow {
            (seconds downTo 0).forEach {
                // Ends early once server time reaches a known end time. With a zero base, the loop
                // runs every second.
                if (countDownBase <= App.instance.getServerTimeMillis() && countDownBase != 0L) {
                    return@flow
                }
                emit(it)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
                .onCompletion {
                    onFinish()
                }.onEach {
                    onTick(it)
                }.flowOn(Dispatchers.Main)
                .launchIn(scope)
    }

    fun timingFlow(
            onTick: (Long) -> Unit,
            onFinish: () -> Unit,
            scope: CoroutineScope = this.viewModelScope
    ): Job {
        return flow {
            (0 until Long.MAX_VALUE).forEach {
                emit(it)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
                .onCompletion {
                    onFinish()
                }.onEach {
                    onTick(it)
                }.flowOn(Dispatchers.Main)
                .launchIn(scope)
    }


    override fun onCleared() {
        super.onCleared()
        // Stops the ticker and clears the singleton's callback, so later server events no longer
        // reach this cleared model.
        cancelTimer()
        CalculatorController.getInstance().callback = null
    }
}
