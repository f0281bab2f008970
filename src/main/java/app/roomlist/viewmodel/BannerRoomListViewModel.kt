/*
 * Hot-room list view model that also listens for the global room banner config. When that config
 * arrives during a refresh, it resets the list and republishes the current rooms, end flag and
 * refresh state to the list LiveData.
 */
package app.roomlist.viewmodel

import app.model.GlobalConfigCallback
import app.room.data.model.RoomListResult
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.config.globalConfigManager
import com.calviren.misu.room.data.RoomListType
import com.calviren.misu.room.roomlist.viewmodel.RoomListViewModel

class BannerRoomListViewModel : RoomListViewModel(), GlobalConfigCallback {
    override var roomType: RoomListType = RoomListType.HOT

    init {
        // Registered on creation and removed in onCleared, so the config manager stops calling
        // this view model once it is cleared.
        globalConfigManager.addListener(GlobalConfigType.GLOBAL_ROOM_BANNER, this)
    }

    override fun onCleared() {
        super.onCleared()
        globalConfigManager.removeListener(GlobalConfigType.GLOBAL_ROOM_BANNER, this)
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        // Any other config type, or banner config that arrives while not refreshing, is ignored.
        if (configType == GlobalConfigType.GLOBAL_ROOM_BANNER && refreshing) {
            resetList()
            updateLiveData(
                roomListLiveData,
                RoomListResult(
                    roomList = rooms,
                    isEnd = hasMore,
                    isRefresh = refreshing
                )
            )
        }
    }
}
