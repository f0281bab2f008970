/*
 * Turns PK events from PKController into LiveData updates and toasts, and runs a one-second
 * countdown for the invitation and match timers. registerPkInviteListener must be called before
 * any event arrives here; it adds a listener whose callbacks write the LiveData fields. onCleared
 * removes that listener and stops the countdown. startTiming launches a single ticker that lowers
 * inviteSecondLiveData and pkLeftTimeLiveData each second, while onPkInvitation and postPkLeftTime
 * set their starting values.
 */
package com.calviren.misu.room.pk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.ui.toast.showToast
import app.ui.toast.showToastRes
import app.resource.ResourceUtils.getFormattedString
import app.room.api.device.listener.RoomPkListener
import room.pk.data.RoomInvitationResponse
import com.calviren.misu.App
import com.calviren.misu.room.R
import com.calviren.misu.room.sdk.controller.impl.play.PKController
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

class RoomPKCompViewModel : BaseViewModel() {
    // 各房间PK情况
    val roomPkInfoListLiveData: LiveData<RoomPkInfoList> = MutableLiveData()

    // PK打分变化
    val pkScoreLiveData: LiveData<RoomModePKScoreInfo> = MutableLiveData()

    // 邀请PK
    val inviteLiveData: LiveData<RoomInvitationListResult> = MutableLiveData()

    /**
     * Seconds left to answer the first pending invitation; set from its deadline and lowered by
     * the ticker down to -1.
     */
    val inviteSecondLiveData: LiveData<Int> = MutableLiveData()

    /**
     * Seconds left in the PK, set through postPkLeftTime and lowered by the ticker down to -1.
     */
    val pkLeftTimeLiveData: LiveData<Int> = MutableLiveData()

    /**
     * Held so onCleared can remove the same instance from PKController.
     */
    var pkInviteListener: RoomPkListener? = null

    fun inviteRoom(roomId: Long) {
        roomService.getRoomInfoFlow().getRoomPKInviteRequest(roomId)
    }

    /**
     * Call once per ViewModel: each call adds a new listener to PKController, but onCleared
     * removes only the one last stored here.
     */
    fun registerPkInviteListener() {
        pkInviteListener = object : RoomPkListener {
            override fun onPkInfoList(roomPkInfoList: RoomPkInfoList?) {
                roomPkInfoList?.let { roomPkInfoListLiveData.setLiveDataValue(it) }
            }

            override fun onPkInvitation(roomInvitationListResult: RoomInvitationListResult?) {
                if (roomInvitationListResult == null) return
                inviteLiveData.setLiveDataValue(roomInvitationListResult)
                if (roomInvitationListResult.roomList.isNotEmpty()) {
                    // 邀请的剩余可操作秒数
                    val invitedInfo =
                        roomInvitationListResult.roomList[0] as InviterRoomInfo
                    // Deadline and server time are both in seconds, e.g. deadline 1030 minus
                    // server time 1000 gives 30; a past deadline yields a negative value.
                    val seconds = invitedInfo.deadline.minus(
                        App.instance.getServerTimeSeconds()
                    )
                    inviteSecondLiveData.setLiveDataValue(seconds.toInt())
                } else {
                    // An empty list resets the countdown to 0.
                    inviteSecondLiveData.setLiveDataValue(0)
                }
            }

            override fun onPkScore(roomModePKScoreInfo: RoomModePKScoreInfo?) {
                roomModePKScoreInfo?.let { pkScoreLiveData.setLiveDataValue(it) }
            }

            override fun onPkResult(
                isSelfApply: Boolean,
                roomInvitationResponse: RoomInvitationResponse?
            ) {
                if (roomInvitationResponse == null) return
                // feedback is matched against PKInviteResult codes; ACCEPTED and TRY_LATER show
                // nothing, and any unlisted code shows the generic failure toast.
                when (roomInvitationResponse.feedback) {
                    PKInviteResult.SUCCESS.result -> {
                        showToastRes(com.calviren.misu.R.string.common_success)
                    }
                    PKInviteResult.ACCEPTED.result -> {
                    }
                    PKInviteResult.REJECTED.result -> {
                        // orEmpty formats a missing room name as an empty string.
                        showToast(
                            getFormattedString(
                                R.string.room_invite_room_rejected,
                                roomInvitationResponse.name.orEmpty()
                            )
                        )
                    }
                    PKInviteResult.TRY_LATER.result -> {
                    }
                    PKInviteResult.TOO_MANY_TIMES.result -> {
                        showToastRes(R.string.room_invite_room_rejected_too_many)
                    }
                    PKInviteResult.ROOM_IN_GAME_MODE.result -> {
                        showToast(
                            getFormattedString(
                                R.string.room_pk_error_in_game,
                                roomInvitationResponse.name.orEmpty()
                            )
                        )
                    }
                    PKInviteResult.ROOM_IN_OTHER_MODE.result -> {
                        showToast(
                            getFormattedString(
                                R.string.room_pk_error_in_other_mode,
                                roomInvitationResponse.name.orEmpty()
                            )
                        )
                    }
                    PKInviteResult.ROOM_HOST_EMPTY.result -> {
                        showToast(
                            getFormattedString(
                                R.string.room_pk_error_host_not_seat,
                                roomInvitationResponse.name.orEmpty()
                            )
                        )
                    }
                    else -> {
                        showToastRes(com.calviren.misu.R.string.common_failed)
                    }
                }
            }
        }
        // Not null, since it was assigned just above.
        PKController.getInstance().listeners.add(pkInviteListener!!)
    }

    fun postPkLeftTime(pkLeftTime: Int) {
        pkLeftTimeLiveData.setLiveDataValue(pkLeftTime)
    }

    /**
     * Null when no ticker runs; startTiming and stopTiming keep at most one alive.
     */
    private var timingJob: Job? = null

    fun startTiming() {
        if (timingJob != null) {
            return
        }
        timingJob = launchTimingFlow(
            {
                // A value that was never set stays null, and a set value stops at -1, e.g. 2, 1,
                // 0, -1, then unchanged; the tick count passed in is ignored.
                if (inviteSecondLiveData.value != null &&
                    inviteSecondLiveData.value!! > -1
                ) {
                    inviteSecondLiveData.setLiveDataValue(inviteSecondLiveData.value!! - 1)
                }
                if (pkLeftTimeLiveData.value != null &&
                    pkLeftTimeLiveData.value!! > -1
                ) {
                    pkLeftTimeLiveData.setLiveDataValue(pkLeftTimeLiveData.value!! - 1)
                }
            }, // 每秒计时回调
            {} // 计时结束或取消回调
        )
    }

    fun stopTiming() {
        timingJob?.cancel()
        // Cleared so a later startTiming can launch a fresh ticker.
        timingJob = null
    }

    /**
     * @param onTick 每秒回调，传入从0开始递增的秒数
     * @param onFinish 计时结束或取消时调用
     * @param scope 默认为viewModelScope
     */
    fun launchTimingFlow(
        onTick: (Long) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = viewModelScope
    ): Job = flow {
        // Emission and delay run on Dispatchers.Default, while the later flowOn(Dispatchers.Main)
        // runs onCompletion and onTick on the main thread. The loop practically never ends, so the
        // job stops only when it is cancelled or its scope ends.
        for (second in 0L until Long.MAX_VALUE) {
            emit(second)
            // Delay follows emit, so the first tick fires at once and the next ones one second
            // apart.
            delay(1000L)
        }
    }.flowOn(Dispatchers.Default)
        .onCompletion { onFinish() }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)

    override fun onCleared() {
        super.onCleared()
        // Stopping here and removing the listener below means neither PKController nor the ticker
        // calls into this cleared ViewModel afterwards.
        stopTiming()
        pkInviteListener?.let {
            PKController.getInstance().listeners.remove(it)
        }
    }
}
