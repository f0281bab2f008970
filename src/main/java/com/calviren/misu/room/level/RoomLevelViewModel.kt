/*
 * Keeps the latest room level info for the room screen and fills it from two sources. One is a
 * request to RoomApi run on the IO dispatcher; the other is updates the network service hands to a
 * listener registered under a tag. Both paths end in setLevelInfo, so levelInfo holds whichever
 * value arrived last. The owner is expected to call registerExpListener and unregisterExpListener
 * in pairs.
 */
package com.calviren.misu.room.level

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.ResourceUtils
import app.log.Logger2
import app.match.data.GetRoomLevelInfoRequest
import app.match.data.GetRoomLevelInfoResult
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network2.ResultRepository
import app.result.Result2
import app.room.RoomModule
import app.room.api.RoomApi
import app.ui.toast.showToast
import com.calviren.misu.App
import com.calviren.misu.R
import com.calviren.misu.room.sdk.service.roomService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomLevelViewModel : BaseViewModel() {
    private val roomHttpService by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }

    fun getRoomLevelInfo() {
        scope.launch(Dispatchers.IO) {
            // Without a current room, nothing is requested and no toast appears.
            val roomId = roomService.stateFlow.currentRoomId ?: return@launch

            val result = roomHttpService.getRoomLevelInfo(
                request = GetRoomLevelInfoRequest(
                    roomId = roomId
                )
            )
            // A failed call and a success with null inner data both fall through to the error
            // toast; the early return skips the toast once a value has been set.
            if (result is Result2.Success) {
                val data = result.data.data
                if (data != null) {
                    setLevelInfo(data)
                    return@launch
                }
            }
            showToast(ResourceUtils.getString(R.string.common_net_error))
        }
    }

    /**
     * 房间等级经验更新消息的监听器
     */
    private val expUpdateListener = ExpUpdateListener()

    inner class ExpUpdateListener : ResultRepository<GetRoomLevelInfoResult>() {
        private val expUpdateTag = "ROOM_LEVEL_EXP_UPDATE"

        override fun getTag(): String {
            return expUpdateTag
        }

        override fun isValid(data: GetRoomLevelInfoResult?): Boolean {
            // Updates are kept only for the room that RoomModule reports as current. Data for room
            // 7 while in room 9 is rejected, and so is any data when there is no current room.
            val roomId = RoomModule.getRoomId() ?: return false
            return data?.roomId == roomId
        }

        override fun save(data: GetRoomLevelInfoResult) {
            Logger2.d("room level exp update", "GetRoomLevelInfoResult, data:$data")
            setLevelInfo(data)
        }
    }

    /**
     *  网络请求或经验更新消息返回的等级信息
     */
    private val levelInfoLiveData = MutableLiveData<GetRoomLevelInfoResult>()
    val levelInfo: LiveData<GetRoomLevelInfoResult>
        get() = levelInfoLiveData

    /**
     * This is the single write point shared by the request path and the pushed-update listener.
     */
    private fun setLevelInfo(info: GetRoomLevelInfoResult) {
        levelInfoLiveData.setLiveValue(info)
    }

    /**
     * 注册监听
     */
    fun registerExpListener() {
        App.instance.networkService.register(expUpdateListener)
    }

    /**
     * 取消注册监听
     */
    fun unregisterExpListener() {
        App.instance.networkService.unregister(expUpdateListener)
    }
}
