/*
 * Bridges the room's mic-seat manager to UI-facing LiveData. At construction it registers itself
 * as a listener on the seat controller and relays each callback it overrides into a matching
 * LiveData through updateValue; onCleared unregisters it. The request methods create a fresh
 * result LiveData, launch a coroutine in scope and post the outcome into it, so every call gets
 * its own stream. Synchronous queries read seat state straight from the controller.
 * tryShowFollowGuide runs a delayed chain of checks and emits the host uid to uidData when a
 * follow prompt should appear.
 */
package com.calviren.misu.room.micseat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network.model.ApiResponse
import app.result.ApiError
import app.result.Result2
import app.util.DateUtils2
import app.follow.FollowModule
import profile.module.ProfileModule
import app.room.api.RoomApi
import app.room.data.model.MemberSpeaking
import app.room.data.model.MicSeatInfo
import app.room.data.model.MicSeatOpResult
import app.room.data.model.MicGetResult
import app.room.api2.RoomSeatApi
import app.room.error.toRoomJoinError
import app.room.flow.listener.RoomMicListener
import app.room.micseat.viewmodel.SeatController
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

abstract class BaseSeatsTemplateViewModel : BaseViewModel(), SeatController, RoomMicListener {


    /**
     * These are declared as LiveData but built as MutableLiveData, so only updateValue in this
     * class writes them; open lets subclasses supply their own instances.
     */
    open val resultData: LiveData<MicSeatOpResult> = MutableLiveData()
    open val micSeatsInfoData: LiveData<Map<Int, MicSeatInfo>> = MutableLiveData()
    open val seatInfo: LiveData<MicSeatInfo?> = MutableLiveData()
    open val refreshSignal: LiveData<Any> = MutableLiveData()
    open val micIndexData: LiveData<MicIndex> = MutableLiveData()
    val changedSeats: LiveData<List<MemberSpeaking>> = MutableLiveData()


    open val booleanFlag: LiveData<Boolean> = MutableLiveData()

    /**
     * Created on first use by the VIP-mic config calls, not at construction.
     */
    private val roomHttpService by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }

    /**
     * Receives the host uid only when tryShowFollowGuide passes all of its checks.
     */
    val uidData: LiveData<Long> = MutableLiveData()

    override fun onMicIndexChanged(micIndex: MicIndex) {
        updateValue(micIndexData, micIndex)
    }

    /**
     * Reads the controller synchronously; no network call.
     */
    open fun findMicIndex(uid: Long): MicIndex {
        return seatController.getMicIndexOf(uid)
    }

    /**
     * Final, unlike querySeatInfo, so tryShowFollowGuide always reads the controller's own state
     * even when a subclass overrides querySeatInfo.
     */
    fun getSeatInfo(micIndex: MicIndex): MicSeatInfo {
        return seatController.getMicStateOf(micIndex)
    }


    val pendingIndexes = mutableSetOf<Int>()//位置状态存储


    //服务变量 麦位控制器
    val seatController: RoomSeatApi<RoomMicListener> by lazy {
        roomService.getMicSeatManager()
    }

    /**
     * seatController is declared above, so this first access creates it. Registering here means
     * callbacks can arrive before any observer attaches; the LiveData keeps the latest value for
     * later observers.
     */
    init {
        seatController.addListener(this)
    }

    open fun querySeatInfo(index: MicIndex): MicSeatInfo {
        return seatController.getMicStateOf(index)
    }

    /**
     * A Success is unwrapped as ApiResponse, then MicGetResult, then micSeatsInfo.micInfos. A
     * failed cast or a null anywhere along that path becomes Failure(ApiError()). A Failure from
     * the controller is passed through unchanged.
     */
    open fun getMicSeatsInfo(): LiveData<Result2<Map<Int, MicSeatInfo>>> {
        val liveData = MutableResultLiveData<Result2<Map<Int, MicSeatInfo>>>()
        scope.launch {
            val result = seatController.getMicList()
            if (result is Result2.Success) {
                val apiResponse = result.data as? ApiResponse<*>
                val data = apiResponse?.data as? MicGetResult
                val micSeatsInfo = data?.micSeatsInfo?.micInfos

                if (micSeatsInfo != null) {
                    updateValue(liveData, Result2.Success(micSeatsInfo))
                } else {
                    updateValue(liveData, Result2.Failure(ApiError()))
                }
            } else if (result is Result2.Failure) {
                updateValue(liveData, result)
            }
        }
        return liveData
    }

    open fun getVipMicConfig(): LiveData<Result2<Boolean>> {
        val liveData = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            val result = roomHttpService.getVipMicConfig()
            if (result is Result2.Success) {
                val data = result.data.data
                // A null payload or a null or false isEnabled all yield false.
                val enabled = data?.isEnabled == true
                updateValue(liveData, Result2.Success(enabled))
            } else if (result is Result2.Failure) {
                updateValue(liveData, result)
            }
        }
        return liveData
    }

    override fun seatOperate(
        operate: MicOperate,
        index: MicIndex,
        uid: Long
    ): LiveData<Result2<ApiResponse<Any>>> {
        val liveData = MutableResultLiveData<Result2<ApiResponse<Any>>>()

        scope.launch {
            // The controller result is forwarded as it is, without unwrapping.
            val result = seatController.operateMic(operate, index, uid)
            @Suppress("UNCHECKED_CAST")
            updateValue(liveData, result as Result2<ApiResponse<Any>>)
        }

        return liveData
    }

    override fun onMicLocked(isLock: Boolean) {
        updateValue(booleanFlag, isLock)
    }

    open fun isUidOnMic(uid: Long): Boolean {
        return seatController.isMicOccupied(uid)
    }

    fun tryShowFollowGuide() {
        scope.launch {
            val followGuideEntity = withContext(Dispatcher.ioDispatcher) {
                // Falls back to 0 when the media component has no uid.
                val uid = roomService.mediaComponent.uid ?: 0L
                ProfileModule.getUserHonor(uid, ProfileModule.getCachedUid())
            }
            // 距上次记录不足一天则跳过
            if (followGuideEntity != null) {
                val from = Date(followGuideEntity.time)
                val to = Date(
                    App.instance
                        .getServerTimeMillis()
                )
                if (DateUtils2.daysBetween(from, to) < 1) {
                    return@launch
                }
            }
            // The delay is in seconds and defaults to 30 without dynamic config. For example,
            // followGuideDelay 10 gives delay(10000).
            var interval = 30L
            if (ConfigManager.getInstance().dynamicConfig != null) {
                interval = ConfigManager.getInstance().dynamicConfig!!.roomConfig.followGuideDelay
            }
            delay(interval * 1000)
            val hostUid = getSeatInfo(MicIndex.HOST).micUid
            // A host uid of 0 means the host seat is empty, so there is no one to follow.
            if (hostUid == 0L) {
                return@launch
            }
            // Skipped when the current user is the host.
            if (ProfileModule.getCachedUid() == getSeatInfo(MicIndex.HOST).micUid) {
                return@launch
            }
            // Each getSeatInfo call re-reads the controller, so this value comes from a separate
            // read from the checks above.
            val uid = getSeatInfo(MicIndex.HOST).micUid
            val followResult = FollowModule.isFollowing(uid)
            // A failed follow lookup suppresses the guide rather than showing it.
            if (followResult !is Result2.Success) {
                return@launch
            }
            val isFollow = followResult.data
            if (isFollow) {
                return@launch
            }
            // The record is read again after the delay and the follow check. A record dated less
            // than a day ago therefore still suppresses the guide, even if it appeared during the
            // wait.
            val checkFollowGuideEntity = withContext(Dispatcher.ioDispatcher) {
                val mediaUid = roomService.mediaComponent.uid ?: 0L
                ProfileModule.getUserHonor(mediaUid, ProfileModule.getCachedUid())
            }
            if (checkFollowGuideEntity != null) {
                val from = Date(checkFollowGuideEntity.time)
                val to = Date(
                    App.instance
                        .getServerTimeMillis()
                )
                if (DateUtils2.daysBetween(from, to) < 1) {
                    return@launch
                }
            }
            updateValue(uidData, uid)
        }
    }

    open fun updateVipMicConfig(isChecked: Boolean):LiveData<Result2<Boolean>> {
        val liveData = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            val result = roomHttpService.updateVipMicConfig(isChecked)
            if (result is Result2.Success) {
                updateValue(liveData, Result2.Success(true))
            } else if (result is Result2.Failure) {
                // Server code 563 is reported as Success(false) rather than an error. Every other
                // failure is mapped through toRoomJoinError.
                if (result.error.serverCode == 563) {
                    updateValue(liveData, Result2.Success(false))
                } else {
                    updateValue(liveData, Result2.Failure(toRoomJoinError(result.error)))
                }

            }
        }
        return liveData
    }

    /**
     * A null set is treated as empty, so no seat is excluded.
     */
    override fun getFirstUnlockEmptyMicSeatIndex(pendingIndexes: Set<Int>?): MicIndex {
        return seatController.getFreeMicIndex(pendingIndexes ?: emptySet())
    }

    override fun onMicSeatUpdated(data: MicSeatInfo?) {
        updateValue(seatInfo, data)
    }


    override fun onCleared() {
        super.onCleared()
        // Without this, the seat manager would keep delivering callbacks to a cleared view model.
        seatController.removeListener(this)
    }

    override fun onMicsReset() {
        // A new object is posted as a signal that carries no data. Observers are expected to
        // reload seat state themselves.
        updateValue(refreshSignal, Any())
    }

    override fun onMicStateUpdated(result: MicSeatOpResult) {
        updateValue(resultData, result)
    }


    override fun onMicUsersLoaded(changed: List<MemberSpeaking>) {
        updateValue(changedSeats, changed)
    }

    override fun onMicSeatsLoaded(micSeatsInfo: Map<Int, MicSeatInfo>) {
        updateValue(micSeatsInfoData, micSeatsInfo)
    }
}
