/*
 * Connects the room service's state flow to the UI. The view model registers itself as a state
 * listener for its lifetime and republishes each entered state to an observable LiveData. Join,
 * rejoin and channel-join calls run in viewModelScope and post their results, while leave calls
 * run in a separate UI-dispatcher scope.
 */
package com.calviren.misu.room.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import app.room.api2.RoomGameApi
import app.room.flow.listener.RoomStateListener
import app.room.model.FlowStateInfo
import app.room.model.JoinRoomRequest
import app.room.model.LeaveRoomRequest
import app.room.model.RoomInfo
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.frame.room.data.RoomState
import com.calviren.misu.room.sdk.service.roomService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RoomFlowViewModel : BaseViewModel(), RoomStateListener
{
    // Resolved on first access, which happens in init when the listener is registered.
    private val joinControllerLazy: Lazy<RoomGameApi<RoomStateListener>> =
        lazy { roomService.stateFlow }

    // Exposed as read-only LiveData and written only through postValue. It holds (ROOM_LEAVE,
    // entered state, info) triples and is null until the first state arrives.
    private val roomStateLiveData: LiveData<Triple<RoomState, RoomState, FlowStateInfo?>?> =
        MutableLiveData()

    private val joinController: RoomGameApi<RoomStateListener>
        get() = joinControllerLazy.value

    init
    {
        joinController.addListener(this)
    }

    fun getCurrentRoomId(): String?
    {
        return joinController.getRoomCode()
    }

    fun getJoinTime(): Long
    {
        // Uses the room info's sequence as the join time, or 0 when no room info is loaded.
        return joinController.roomInfo?.sequence ?: 0
    }

    fun getRoomStateLiveData(): LiveData<Triple<RoomState, RoomState, FlowStateInfo?>?>
    {
        return roomStateLiveData
    }

    fun joinChannel(): LiveData<Result2<Int?>>
    {
        // Each call returns a fresh LiveData that receives a single posted result. The coroutine
        // is cancelled if the view model is cleared first.
        val liveData: MutableResultLiveData<Result2<Int?>> = MutableResultLiveData()
        viewModelScope.launch()
        {
            postValue(
                liveData, roomService.stateFlow.joinChannel(
                    roomService.stateFlow.getRoomName()
                )
            )
        }
        return liveData
    }

    fun rejoinRoom(): LiveData<Result2<Any?>>
    {
        val liveData: MutableResultLiveData<Result2<Any?>> = MutableResultLiveData()
        viewModelScope.launch()
        {
            postValue(liveData, joinController.rejoinRoom())
        }
        return liveData
    }

    fun tryLeaveRoom(reason: LeaveRoomReason)
    {
        // Unlike the join calls, this scope is not tied to viewModelScope, so clearing the view
        // model does not cancel the leave.
        CoroutineScope(Dispatcher.instance.getUiDispatcher()).launch()
        {
            joinController.tryLeaveRoom(reason)
        }
    }

    fun joinRoom(joinRoomRequest: JoinRoomRequest): LiveData<Result2<Any?>>
    {
        val liveData: MutableResultLiveData<Result2<Any?>> = MutableResultLiveData()
        viewModelScope.launch()
        {
            postValue(liveData, joinController.joinRoom(joinRoomRequest))
        }
        return liveData
    }

    fun tryLeaveRoom(leaveRoomRequest: LeaveRoomRequest)
    {
        CoroutineScope(Dispatcher.instance.getUiDispatcher()).launch()
        {
            joinController.tryLeaveRoom(leaveRoomRequest)
        }
    }

    override fun onStateEntered(toState: RoomState, flowStateInfo: FlowStateInfo)
    {
        postValue(getRoomStateLiveData(), Triple(RoomState.ROOM_LEAVE, toState, flowStateInfo))
    }

    override fun onRoomInfoLoaded(roomInfo: RoomInfo)
    {
        super.onRoomInfoLoaded(roomInfo)
    }

    override fun onCleared()
    {
        super.onCleared()
        // Unregisters the listener added in init, so the controller stops calling back into a
        // cleared view model.
        joinController.removeListener(this)
    }
}
