/*
 * Backs the room's recharge-guide UI with three LiveData streams: guide items from the room
 * config, the recharge tag result, and a delayed pop flag. fetchRechargeGuideTagInfo and
 * refreshActivities each launch one request in scope and publish only on success, so a failure
 * leaves earlier values in place. A tag result with a positive watchPopTime schedules a one-shot
 * task on a lazily created Timer shared by every fetch. onCleared cancels that Timer so no pending
 * task fires afterwards.
 */
package com.calviren.misu.operation.roomactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.frame.data.json.froJsonErrorNull
import com.calviren.misu.App
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.operation.newcomerpackage.datasource.local.NewComerLocaleService
import com.calviren.misu.operation.roomactivity.data.RechargeGuideTagResult
import app.core.frame.arch.viewmodel.BaseViewModel
import com.core.app.operation.activity.model.GuideItem
import app.operation.roomconfig.GlobalRoomConfigRequest
import app.result.Result2 as Result
import recharge.tag.api.RechargeTagApi
import recharge.room.viewmodel.RechargeGuideViewModelApi
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class RoomActivityViewModel : BaseViewModel(), RechargeGuideViewModelApi {

    private val operationHttpService: RechargeTagApi by lazy {
        App.instance.networkService.create(RechargeTagApi::class.java)
    }

    private val activities = MutableLiveData<List<GuideItem>>()
    private val rechargeGuideTag = MutableLiveData<RechargeGuideTagResult>()
    private val watchPopVisible = MutableLiveData<Boolean>()
    /**
     * Created on the first schedule and reused by later ones; set back to null in onCleared.
     */
    private var watchPopTimer: Timer? = null

    override val guideList: LiveData<List<GuideItem>>
        get() = activities

    /**
     * Carries the pop flag, not request progress: it only ever receives true, and only from
     * scheduleWatchPop.
     */
    override val loadingState: LiveData<Boolean>
        get() = watchPopVisible

    override val tagInfo: LiveData<RechargeGuideTagResult>
        get() = rechargeGuideTag

    // Emits true once the given number of seconds has passed.
    private fun scheduleWatchPop(time: Long) {
        val timer = watchPopTimer ?: Timer().also { watchPopTimer = it }
        // The delay is in milliseconds, so a watchPopTime of 5 seconds waits 5000 ms; each call
        // schedules a new task, so repeated fetches can emit true more than once.
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own thread, not the main thread, so the value must be
                    // delivered through setLiveValue rather than assigned directly.
                    watchPopVisible.setLiveValue(true)
                }
            },
            time * 1000
        )
    }

    override fun onCleared() {
        // Cancelling drops every pending pop task, and a cancelled Timer cannot take new tasks, so
        // the field is cleared as well.
        watchPopTimer?.cancel()
        watchPopTimer = null
        super.onCleared()
    }

    override fun fetchRechargeGuideTagInfo() {
        // Once the flag is false no request is made; it is set false below when the server reports
        // isTag false, so later calls return here.
        if (!NewComerLocaleService.hadShowRechargeGuideIcon) return
        scope.launch {
            when (val result = operationHttpService.getRechargeGuidanceTagInfo()) {
                is Result.Success -> {
                    // A null inner payload is ignored, leaving the tag, timer and flag unchanged.
                    val data = result.data.data
                    if (data != null) {
                        rechargeGuideTag.setLiveValue(data)
                        // A zero or negative delay schedules nothing.
                        if (data.watchPopTime > 0) {
                            scheduleWatchPop(data.watchPopTime)
                        }
                        if (!data.isTag) {
                            NewComerLocaleService.hadShowRechargeGuideIcon = false
                        }
                    }
                }
                is Result.Failure -> {

                }
            }
        }
    }

    override fun refreshActivities(roomId: Long) {
        scope.launch {
            val configKey = GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value
            when (val result = operationHttpService.getGlobalRoomConfig(
                GlobalRoomConfigRequest(
                    roomId,
                    listOf(configKey)
                )
            )) {
                is Result.Success -> {
                    val data = result.data.data
                    // A missing body, missing globalValue or absent key each yield an empty list,
                    // so observers get an empty list rather than keeping older items.
                    val arr = data?.globalValue?.get(configKey) ?: emptyList()
                    // Entries for which froJsonErrorNull returns null are dropped, so three
                    // entries with one such entry publish two items.
                    activities.setLiveValue(arr.mapNotNull { it.froJsonErrorNull<GuideItem>() }.toList())
                }

                is Result.Failure -> {

                }
            }
        }
    }
}
