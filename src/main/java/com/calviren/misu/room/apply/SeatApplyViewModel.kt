package com.calviren.misu.room.apply

import app.room.RoomModule
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network2.ResultRepository
import app.network.model.ApiResponse
import app.result.Result2
import app.room.data.model.MicApplyNotify
import app.room.data.model.MicApplyResultNotify
import app.room.data.model.SeatApplyInfo
import app.room.apply.RoomApplyData
import app.room.api.SocketRoomApi
import profile.module.ProfileModule
import com.calviren.misu.App
import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.sdk.service.roomService
import kotlinx.coroutines.launch

class SeatApplyViewModel : BaseViewModel() {

    private val roomSocketService: SocketRoomApi by lazy {
        App.instance.networkService.getService(SocketRoomApi::class.java)
    }

    private val memberApi by lazy {
        roomService.getBroadcastFlow()
    }

    val applyList: LiveData<List<RoomApplyData>> = MutableLiveData()
    val applyCount: LiveData<Int> = MutableLiveData()
    val myApplyIndex: LiveData<Int> = MutableLiveData()
    val micApplyResult: LiveData<MicApplyResultNotify> = MutableLiveData()

    // cache
    private val memberById = mutableMapOf<Long, RoomMember>()
    private val applyInfoById = mutableMapOf<Long, SeatApplyInfo>()

    // Socket push of the mic wait list; only handled for the current room
    private val micWaitListListener = object : ResultRepository<MicApplyNotify>() {
        private val tag = "MIC_WAIT_LIST"
        override fun getTag(): String {
            return tag
        }

        override fun isValid(data: MicApplyNotify?): Boolean {
            return data != null
        }

        override fun save(data: MicApplyNotify) {
            // A push is applied only when its roomId equals the current uid from the media
            // manager. Pushes for other rooms are ignored.
            if (RoomModule.getRoomId() == data.roomId) {
                handleMicApplyList(data.waitList)
            }
        }
    }

    // Socket push of a mic application result; only handled for the current room
    private val micResultListener = object : ResultRepository<MicApplyResultNotify>() {

        private val tag = "MIC_APPLICATION_RESULT"
        override fun getTag(): String {
            return tag
        }

        override fun isValid(data: MicApplyResultNotify?): Boolean {
            return data != null
        }

        override fun save(data: MicApplyResultNotify) {
            if (RoomModule.getRoomId() == data.roomId) {
                handleMicApplyResult(data)
            }
        }
    }

    /**
     * Both listeners are registered for the life of this ViewModel and must be unregistered in
     * onCleared to match.
     */
    init {
        App.instance.networkService.registerListener(micWaitListListener)
        App.instance.networkService.registerListener(micResultListener)
    }

    fun applyMicSeatOperation(
        roomId: Long,
        operation: Int,
        uid: Long,
        index: Int? = null,
        operationUid: Long? = null
    ): LiveData<Result2<ApiResponse<Any>>> {
        // Each call returns a new LiveData holding only that operation's result.
        return MutableResultLiveData<Result2<ApiResponse<Any>>>().apply {
            scope.launch {
                roomSocketService.micApplication(
                    roomId,
                    operation,
                    index,
                    uid,
                    operationUid
                ).also {
                    setLiveData(this@apply, it)
                }
            }
        }
    }

    fun getMicSeatApplyInfo(roomId: Long) {
        scope.launch {
            when (val result = roomSocketService.getMicWaitList(roomId)) {
                is Result2.Success -> {
                    val roomMicLists = result.data.data
                    // A failed request or a null body leaves the current list unchanged.
                    if (roomMicLists != null) {
                        handleMicApplyList(roomMicLists.waitList)
                    }
                }
            }
        }
    }

    fun checkMeApplyIndex(list: List<RoomApplyData>?) {
        list?.takeIf { it.isNotEmpty() }?.also {
            scope.launch {
                it.forEachIndexed { index, roomApplyData ->
                    if (roomApplyData.member.uid == ProfileModule.getCachedUid()) {
                        // position in the queue, starting at 1
                        setLiveData(myApplyIndex, index + 1)
                        return@launch
                    }
                }
                // -1 means the current user is not in the queue. For example, a user at index 2
                // gets 3.
                setLiveData(myApplyIndex, -1)
            }
        } ?: setLiveData(myApplyIndex, -1)
    }

    fun handleMicApplyList(infos: List<SeatApplyInfo>?) {
        val applyList = ArrayList<RoomApplyData>()
        infos?.takeIf { it.isNotEmpty() }?.also {
            scope.launch {
                // The info map is rebuilt on every push, but the member cache is kept, so only
                // uids not yet cached are queried below.
                applyInfoById.clear()
                val needQueryUids = ArrayList<Long>()
                infos.forEach {
                    if (!memberById.contains(it.uid)) {
                        needQueryUids.add(it.uid)
                    }
                    applyInfoById[it.uid] = it
                }
                // On a failed lookup nothing is cached, and new applicants are dropped until a
                // later push queries them again.
                memberApi.getRoomMemberMap(needQueryUids.toSet()).also {
                    when (it) {
                        is Result2.Success -> {
                            memberById.putAll(it.data)
                        }
                        else -> {}
                    }
                }
                // mutableMapOf keeps insertion order, so the list follows the server's wait-list
                // order. A repeated uid keeps its first position but takes the later info.
                applyInfoById.forEach {
                    // Applicants whose member lookup failed or returned nothing are left out, so
                    // the list can be shorter than the pushed list.
                    memberById[it.key]?.also { member ->
                        val info = it.value
                        applyList.add(
                            RoomApplyData(
                                0,
                                info.time,
                                info.seat,
                                member
                            )
                        )
                    }
                }
                setLiveData(this@SeatApplyViewModel.applyList, applyList)
                // The count is the size of the resolved list, not the size of the pushed list.
                setLiveData(applyCount,applyList.size)
                checkMeApplyIndex(applyList)
            }
        } ?: run {
            setLiveData(this@SeatApplyViewModel.applyList, applyList)
            setLiveData(applyCount,0)
            checkMeApplyIndex(applyList)
        }
    }

    fun handleMicApplyResult(result: MicApplyResultNotify) {
        setLiveData(micApplyResult, result)
    }

    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.unregisterListener(micWaitListListener)
        App.instance.networkService.unregisterListener(micResultListener)
    }

}
