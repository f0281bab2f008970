/*
 * Backs the PK invitation screen: it sends accept, send and reject requests for a PK between the
 * current room and another, looks up a room by typed id and fetches recommended rooms, publishing
 * each outcome through LiveData. Every request takes the own room id from roomService's state, or
 * 0 when there is no room info. A per-second counter runs in the view model's scope once
 * startTiming is called. registerListener hooks into PKController so that score pushes reach
 * pkScoreLiveData. onCleared cancels the counter and detaches that listener.
 */
package com.calviren.misu.room.pk.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.misu.App
import com.calviren.misu.room.pk.PKInviteOperate
import com.calviren.misu.room.pk.RoomInvitationListResult
import com.calviren.misu.room.pk.RoomModePKScoreInfo
import com.calviren.misu.room.pk.RoomPkInfoList
import com.calviren.misu.room.sdk.controller.impl.play.PKController
import com.calviren.misu.room.sdk.service.roomService
import app.room.api.RoomApi
import room.pk.data.PkModeRoomInfo
import room.pk.data.RoomInvitationRequest
import room.pk.data.RoomInvitationResponse
import app.room.api.device.listener.RoomPkListener
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network.model.ApiResponse
import app.result.Result2 as Result
import app.ui.toast.showFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class PKInviteViewModel : BaseViewModel() {

    /**
     * Created on first request, so no API object is built until a network call is made.
     */
    private val roomHttpService by lazy {
        App.instance.networkService.create(
            RoomApi::class.java
        )
    }

    /**
     * Read as joinController.roomInfo at each request, so the id sent is the room's id at that
     * moment.
     */
    private val joinController by lazy {
        roomService.stateFlow
    }

    /**
     * 计时秒数
     */
    var timeLiveData: LiveData<Long> = MutableLiveData()
        private set

    /**
     * pk分数
     */
    val pkScoreLiveData: LiveData<RoomModePKScoreInfo> = MutableLiveData()

    /**
     * 搜索的房间数据
     */
    var searchResultLiveData: LiveData<PkModeRoomInfo?> = MutableLiveData()
        private set

    /**
     * 推荐的房间数据
     */
    var recommendRoomsLiveData: LiveData<List<PkModeRoomInfo>> = MutableLiveData()
        private set

    /**
     * 定时任务
     */
    private var timingJob: Job? = null

    /**
     * 当前搜索房间id
     */
    var searchedRoomId: Long? = null

    /**
     * Held so the same instance can later be removed; registerListener replaces it and onCleared
     * detaches it.
     */
    private var inviteListener: RoomPkListener? = null

    /**
     * 接受邀请
     *
     * @param roomId 对方房间id
     * @param length 时长
     */
    fun acceptInvitation(
        roomId: Long,
        length: Int
    ): LiveData<Result<ApiResponse<RoomInvitationResponse>>> {
        return inviteOperation(PKInviteOperate.ACCEPT_INVITATION.op, roomId, length)
    }

    /**
     * 发出邀请
     *
     * @param roomId 对方房间id
     * @param length 时长
     */
    fun sendInvitation(
        roomId: Long,
        length: Int
    ): LiveData<Result<ApiResponse<RoomInvitationResponse>>> {
        return inviteOperation(PKInviteOperate.SEND_INVITATION.op, roomId, length)
    }

    /**
     * 拒绝邀请
     *
     * @param roomId 对方房间id
     * @param length 时长
     */
    fun rejectInvitation(
        roomId: Long,
        length: Int
    ): LiveData<Result<ApiResponse<RoomInvitationResponse>>> {
        return inviteOperation(PKInviteOperate.REJECT_INVITATION.op, roomId, length)
    }

    /**
     * Shared by the three public actions, which differ only in the operation code sent. Each call
     * returns a new LiveData that receives one value, the Success or the Failure, once the request
     * finishes.
     */
    private fun inviteOperation(
        operation: Int,
        roomId: Long,
        length: Int?
    ): LiveData<Result<ApiResponse<RoomInvitationResponse>>> {

        val liveData = MutableResultLiveData<Result<ApiResponse<RoomInvitationResponse>>>()

        scope.launch {

            // The own room id falls back to 0 when roomInfo is null; length is passed through as
            // given.
            val result = roomHttpService.pkInviteOp(
                RoomInvitationRequest(
                    joinController.roomInfo?.roomId ?: 0, roomId, operation, length
                )
            )

            when (result) {

                is Result.Success -> {
                    setLiveValue(liveData, result)

                    // Listeners are notified only when the response carries a body, and the first
                    // argument is always true on this path. This view model's own listener does
                    // nothing in onPkResult.
                    result.data.data?.let {
                        PKController.getInstance().listeners.forEach { listener ->
                            listener.onPkResult(true, it)
                        }
                    }
                }

                is Result.Failure -> {
                    result.showFailure()
                    setLiveValue(liveData, result)
                }

            }

        }

        return liveData

    }

    /**
     * 搜索房间
     *
     * @param input 房间号
     */
    fun searchRoom(input: String) {

        scope.launch {

            // A non-numeric input makes toLong throw, and runCatching absorbs it, so
            // searchedRoomId and searchResultLiveData keep their previous values; for "1234" the
            // id becomes 1234 before the request is made.
            runCatching {

                val id = input.toLong()

                searchedRoomId = id

                val result = roomHttpService.searchPkRoom(
                    joinController.roomInfo?.roomId ?: 0, id
                )

                when (result) {

                    is Result.Success -> {
                        // The body may be null, in which case null is published.
                        setLiveValue(searchResultLiveData, result.data.data)
                    }

                    is Result.Failure -> {
                        result.showFailure()
                    }

                }

            }

        }

    }

    fun getRecommendRoom(isFirstQuery: Boolean) {

        scope.launch {

            val rooms = roomHttpService.getRecommendedRoom(
                joinController.roomInfo?.roomId ?: 0,
                isFirstQuery
            )

            when (rooms) {

                is Result.Success -> {
                    setLiveValue(recommendRoomsLiveData, rooms.data.data ?: mutableListOf())
                }

                is Result.Failure -> {
                    // On failure an empty list is published before the error is shown, so
                    // observers do not keep the previous rooms.
                    setLiveValue(recommendRoomsLiveData, mutableListOf())
                    rooms.showFailure()
                }

            }

        }

    }

    fun startTiming() {

        // The guard makes repeated calls no-ops; timingJob is only set to null in onCleared, so
        // the counter is not restarted on the same instance.
        if (timingJob != null) return

        timingJob = timingCoroutines(
            onTick = {
                setLiveValue(timeLiveData, it)
            },
            onFinish = {

            }
        )

    }

    fun timingCoroutines(
        onTick: (Long) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = this.scope
    ): Job {

        // Emits 0 at once, then 1, 2 and so on one second apart, so about three seconds in the
        // last value is 3; the loop ends only when the returned Job is cancelled, which then runs
        // onFinish.
        return flow {

            var index: Long = 0

            while (index < Long.MAX_VALUE) {
                emit(index)
                index += 1
                delay(1000)
            }

        }
            .flowOn(Dispatchers.IO)
            .onCompletion {
                // onFinish and onTick run on Dispatchers.Main because the later flowOn applies to
                // these operators, while the generator above stays on Dispatchers.IO.
                onFinish()
            }.onEach {
                onTick(it)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)

    }

    fun registerListener() {

        inviteListener?.let {
            PKController.getInstance().listeners.remove(it)
        }

        inviteListener = object : RoomPkListener {
            override fun onPkScore(data: RoomModePKScoreInfo?) {
                // Null score pushes are dropped, and the other three callbacks do nothing, so this
                // listener only feeds pkScoreLiveData.
                data?.let { setLiveValue(pkScoreLiveData, it) }
            }
            override fun onPkInfoList(data: RoomPkInfoList?) {}
            override fun onPkInvitation(data: RoomInvitationListResult?) {}
            override fun onPkResult(isSelfApply: Boolean, data: RoomInvitationResponse?) {}
        }

        // Each call replaces the previously registered listener, so only the current one stays
        // registered and is removed in onCleared.
        PKController.getInstance().listeners.add(inviteListener!!)

    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the counter job completes the flow, which calls the empty onFinish passed by
        // startTiming.
        timingJob?.cancel()
        timingJob = null
        // Detaches the registered listener from PKController, so pushes arriving after clearing no
        // longer reach this view model.
        inviteListener?.let {
            PKController.getInstance().listeners.remove(it)
        }
    }

}
