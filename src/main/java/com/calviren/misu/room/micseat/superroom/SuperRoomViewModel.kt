/*
 * Sends the seat-count requests for the current room; each call launches a coroutine in scope and
 * returns a fresh LiveData that receives one result. Both use the cached uid and the room
 * service's current room id, and without a room id the coroutine returns and nothing is posted.
 */
package com.calviren.misu.room.micseat.superroom

import androidx.lifecycle.LiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2 as Result
import profile.module.ProfileModule
import app.room.micseat.superroom.SetMicNumberRequest
import app.room.api.RoomApi
import com.calviren.misu.App
import com.calviren.misu.room.sdk.service.roomService
import kotlinx.coroutines.launch

internal class SuperRoomViewModel : BaseViewModel() {
    private val roomHttpService: RoomApi by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }
    /**
     * Replaced by the fetched list only when the response succeeds with data; otherwise it keeps
     * its old contents while an empty list is posted.
     */
    val superRoomList = ArrayList<SuperRoomData>()

    /**
     * 获取超级直播间配置列表
     */
    fun getMicNumSetting(): LiveData<List<SuperRoomData>> {
        val liveData = MutableResultLiveData<List<SuperRoomData>>()
        scope.launch {
            val roomId = roomService.stateFlow.currentRoomId ?: return@launch
            val result = roomHttpService.getMicNumSetting(ProfileModule.getCachedUid(), roomId)
            if (result is Result.Success && result.data.data != null) {
                superRoomList.clear()
                superRoomList.addAll(result.data.data!!)
                liveData.postResult(result.data.data!!)
            } else {
                liveData.postResult(listOf())
            }

        }
        return liveData
    }

    fun updateRoomMicCount(count: Int): LiveData<Int> {
        val liveData = MutableResultLiveData<Int>()
        scope.launch {
            val roomId = roomService.stateFlow.currentRoomId ?: return@launch
            when (val result = roomHttpService.setMicNum(
                SetMicNumberRequest(
                    ProfileModule.getCachedUid(),
                    roomId,
                    count
                )
            )) {
                is Result.Success -> {
                    // 200 is the value SuperRoomDialog treats as success; a failure posts the
                    // server's code instead.
                    liveData.postResult(200)
                }
                is Result.Failure -> {
                    liveData.postResult(result.error.serverCode)
                }
            }
        }
        return liveData
    }
}
