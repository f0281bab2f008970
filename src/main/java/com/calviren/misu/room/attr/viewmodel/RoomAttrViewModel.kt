/*
 * Keeps a screen's view of the current voice room in LiveData and sends room changes to the
 * server. Room data comes in two ways: onRoomInfoLoaded is called through the state listener, and
 * refreshRoomInfo reads the join controller's cached roomInfo. Both derive the same values from
 * it: a (type, scene) pair, a (type, micNum) pair, the admin and host id lists, and the current
 * user's role. Each write method first resolves the room id with observeRoomId and then sends a
 * RoomUpdateRequest through the attribute controller. Each call returns its own new LiveData.
 * Kick-list and blacklist queries go to the member controller.
 */
package com.calviren.misu.room.attr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.network.model.ApiResponse
import app.result.Result2
import app.room.api2.RoomGameApi
import app.room.api2.RoomInfoApi
import app.room.api2.RoomMemberApi
import app.room.data.model.RoomUpdateRequest
import app.room.data.model.WpRoomInfo
import app.room.flow.listener.RoomStateListener
import app.room.flow.listener.RoomTimerListener
import app.room.flow.listener.RoomViewListener
import app.room.model.RoomInfo
import app.feature.live.source.LiveItemSource
import app.core.frame.arch.viewmodel.BaseViewModel
import com.calviren.frame.oss.data.UploadFile
import com.calviren.frame.room.data.MemberRoomRole
import com.calviren.misu.App
import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.sdk.service.roomService
import kotlinx.coroutines.launch
import profile.module.ProfileModule

/**
 * The instance registers itself as a RoomStateListener in init, and onCleared removes the same
 * listener, so the two calls must stay paired.
 */
class RoomAttrViewModel : BaseViewModel(), LiveItemSource, RoomStateListener {
    private val _members = MutableLiveData<List<RoomMember>>()
    val members: LiveData<List<RoomMember>> = _members

    private val _roomInfoResult = MutableLiveData<Result2<WpRoomInfo>>()
    val roomInfoResult: LiveData<Result2<WpRoomInfo>> = _roomInfoResult

    private val _roomInfo = MutableLiveData<WpRoomInfo>()
    val roomInfo: LiveData<WpRoomInfo> = _roomInfo

    private val _roomInfoListResult = MutableLiveData<Result2<List<WpRoomInfo>>>()
    val roomInfoListResult: LiveData<Result2<List<WpRoomInfo>>> = _roomInfoListResult

    /**
     * Holds (type, scene). It is written only when either part differs from the stored pair, so an
     * unchanged room does not notify observers again.
     */
    private val _micConfig = MutableLiveData<Pair<Int, Int>>()
    val micConfig: LiveData<Pair<Int, Int>> = _micConfig

    /**
     * Holds (type, micNum), with the same only-on-change rule as micConfig.
     */
    private val _seatInfo = MutableLiveData<Pair<Int, Int>>()
    val seatInfo: LiveData<Pair<Int, Int>> = _seatInfo

    private val _adminIds = MutableLiveData<List<Long>>()
    val adminIds: LiveData<List<Long>> = _adminIds

    private val _hostIds = MutableLiveData<List<Long>>()
    val hostIds: LiveData<List<Long>> = _hostIds

    private val _blacklistIds = MutableLiveData<List<Long>>()
    val blacklistIds: LiveData<List<Long>> = _blacklistIds

    /**
     * Only ever set to true. Each change to the admin or host list sets it again and so emits
     * again.
     */
    private val _listChanged = MutableLiveData<Boolean>()
    val listChanged: LiveData<Boolean> = _listChanged

    private val _myRole = MutableLiveData<MemberRoomRole>()
    val myRole: LiveData<MemberRoomRole> = _myRole

    private val _blacklistCount = MutableLiveData<Int>()
    val blacklistCount: LiveData<Int> = _blacklistCount

    /**
     * The controllers are resolved from roomService on first access. joinController is touched in
     * init, so it resolves at construction. The other two resolve on first use.
     */
    private val attrController: RoomInfoApi<RoomViewListener> by lazy { roomService.roomController() }
    private val joinController: RoomGameApi<RoomStateListener> by lazy { roomService.stateFlow }
    private val memberController: RoomMemberApi<RoomTimerListener> by lazy { roomService.getBroadcastFlow() }


    init {
        joinController.addListener(this)
    }

    /**
     * Pulls the cached room instead of waiting for a callback. If the cached room is missing or is
     * not a WpRoomInfo, type, scene and mic count default to 0. Both id lists then become empty,
     * and myRole keeps its last value.
     */
    fun refreshRoomInfo(): WpRoomInfo? {
        val currentInfo = joinController.roomInfo as? WpRoomInfo
        val roomType = currentInfo?.type ?: 0
        val roomScene = currentInfo?.scene ?: 0
        val micCount = currentInfo?.micNum ?: 0

        // Before the first write, value?.first is null, and null != 0 is true. So the first call
        // always publishes, even the pair (0, 0).
        if (_micConfig.value?.first != roomType || _micConfig.value?.second != roomScene) {
            _micConfig.setLiveValue(roomType to roomScene)
        }
        if (_seatInfo.value?.first != roomType || _seatInfo.value?.second != micCount) {
            _seatInfo.setLiveValue(roomType to micCount)
        }

        // 同步更新成员信息
        updateMemberLists(currentInfo?.adminIds, currentInfo?.hostIds)
        currentInfo?.let { updateMyRole(it) }

        return currentInfo
    }

    fun getRoomInfo(): WpRoomInfo? = joinController.roomInfo as? WpRoomInfo

    /**
     * Reads type without the WpRoomInfo cast, so it works for any RoomInfo the controller holds.
     * It returns 0 when no room is cached.
     */
    fun getRoomState(): Int = joinController.roomInfo?.type ?: 0

    fun getRoomSubState(): Int = joinController.roomInfo?.scene ?: 0

    /**
     * A failure publishes an empty list, so observers see the same value as for a room with no
     * kicked members.
     */
    fun getKickOutList(roomId: Long) {
        scope.launch {
            when (val result = memberController.getKickList(roomId)) {
                is Result2.Success -> _members.setLiveValue(result.data)
                is Result2.Failure -> _members.setLiveValue(emptyList())
            }
        }
    }

    /**
     * page and limit are passed through as given. Null entries and entries with a null
     * blacklistUid are dropped. On failure, no value is emitted and the previous ids stay.
     */
    fun getRoomBlacklist(page: Int, limit: Int, roomId: Long) {
        scope.launch {
            val result = memberController.getBlacklists(page, limit, roomId)
            if (result is Result2.Success) {
                _blacklistIds.setLiveValue(result.data.mapNotNull { it?.blacklistUid })
            }
        }
    }

    /**
     * Emits only on success; a failure leaves the previous count.
     */
    fun getRoomBlacklistCount(roomId: Long) {
        scope.launch {
            val result = memberController.getBlacklistSize(roomId)
            if (result is Result2.Success) _blacklistCount.setLiveValue(result.data)
        }
    }

    /**
     * Both outcomes go to the shared roomInfoResult, so if calls overlap, the one that finishes
     * last sets the value. A success is re-wrapped with data cast to WpRoomInfo, and a failure is
     * forwarded unchanged.
     */
    fun getRoomInfo(roomId: Long) {
        scope.launch {
            when (val result = attrController.getRoomInfo(roomId)) {
                is Result2.Success -> _roomInfoResult.setLiveValue(Result2.Success(result.data as WpRoomInfo))
                is Result2.Failure -> _roomInfoResult.setLiveValue(result)
            }
        }
    }

    /**
     * Batch form of getRoomInfo. It publishes to roomInfoListResult, not roomInfoResult.
     */
    fun getRoomInfo(roomIds: List<Long>) {
        scope.launch {
            when (val result = attrController.getRoomInfo(roomIds)) {
                is Result2.Success -> _roomInfoListResult.setLiveValue(Result2.Success(result.data))
                is Result2.Failure -> _roomInfoListResult.setLiveValue(result)
            }
        }
    }

    /**
     * Compares element by element in order, so [1, 2] and [2, 1] are not equal. Two nulls are
     * equal, and a null against any list, even an empty one, is not.
     */
    fun <T> listsEqual(list1: List<T>?, list2: List<T>?): Boolean {
        return when {
            list1 == null && list2 == null -> true
            list1 == null || list2 == null -> false
            list1.size != list2.size -> false
            else -> list1.zip(list2).all { it.first == it.second }
        }
    }

    /**
     * 更新成员列表（去重检查）
     */
    fun updateAdminIds(newAdminIds: List<Long>?): Boolean {
        // The first call with null compares the unset value (null) against an empty list.
        // listsEqual returns false for that, so an empty list is stored and true is returned.
        return if (listsEqual(_adminIds.value, newAdminIds.orEmpty())) {
            false // 没有变化
        } else {
            // A null input is stored as an empty list. A later null is compared as an empty
            // list, so it does not count as a change again.
            _adminIds.setLiveValue(newAdminIds ?: arrayListOf())
            true // 有变化
        }
    }

    /**
     * Same comparison and null handling as updateAdminIds, applied to the host list.
     */
    fun updateHostIds(newHostIds: List<Long>?): Boolean {
        return if (listsEqual(_hostIds.value, newHostIds.orEmpty())) {
            false // 没有变化
        } else {
            _hostIds.setLiveValue(newHostIds ?: arrayListOf())
            true // 有变化
        }
    }

    /**
     * 同时更新两个列表并检查是否有变化
     */
    fun updateMemberLists(adminIds: List<Long>?, hostIds: List<Long>?) {
        // Both updates run before the || check. Writing adminChanged || updateHostIds(...) would
        // skip the host update whenever the admin list had changed.
        val adminChanged = updateAdminIds(adminIds)
        val hostChanged = updateHostIds(hostIds)
        // 如果有任何一个列表发生变化，触发更新事件
        if (adminChanged || hostChanged) {
            _listChanged.setLiveValue(true)
        }
    }

    /**
     * 更新成员角色
     */
    fun updateMyRole(roomInfo: RoomInfo) {
        // The branches are checked in order, so an owner who is also listed as an admin is still
        // OWNER, and an admin also listed as a host is ADMIN. Null id lists count as empty, so a
        // user found in neither list gets AUDIENCE.
        val currentUid = ProfileModule.getCachedUid()
        when (currentUid) {
            roomInfo.owner -> _myRole.setLiveValue(MemberRoomRole.OWNER)
            in roomInfo.adminIds.orEmpty() -> _myRole.setLiveValue(MemberRoomRole.ADMIN)
            in roomInfo.hostIds.orEmpty() -> _myRole.setLiveValue(MemberRoomRole.HOST)
            else -> _myRole.setLiveValue(MemberRoomRole.AUDIENCE)
        }
    }

    /**
     * If resolving the room id fails, that failure is forwarded to the returned LiveData and no
     * update request is sent.
     */
    fun setRoomPassword(password: String): LiveData<Result2<ApiResponse<Any>>> {
        return MutableResultLiveData<Result2<ApiResponse<Any>>>().apply {
            scope.launch {
                val roomResult = joinController.observeRoomId()
                if (roomResult is Result2.Failure) {
                    setLiveValue(roomResult)
                    return@launch
                }
                // Reached only when roomResult is not a Failure, because that case returned above.
                val roomId = (roomResult as Result2.Success).data
                val result = attrController.updateRoom(
                    RoomUpdateRequest(
                        roomId = roomId,
                        password = password
                    )
                )
                this@apply.setLiveValue(result)
            }
        }
    }

    /**
     * Same flow as setRoomPassword, with the password field set to a fixed value.
     */
    fun unlockRoom(): LiveData<Result2<ApiResponse<Any>>> {
        return MutableResultLiveData<Result2<ApiResponse<Any>>>().apply {
            scope.launch {
                val roomResult = joinController.observeRoomId()
                if (roomResult is Result2.Failure) {
                    setLiveValue(roomResult)
                    return@launch
                }
                val roomId = (roomResult as Result2.Success).data
                val result = attrController.updateRoom(
                    RoomUpdateRequest(
                        roomId = roomId,
                        password = "",
                    )
                )
                this@apply.setLiveValue(result)
            }
        }
    }

    /**
     * Emits only when the profile lookup succeeds, with true when familyIdentity is greater than 1
     * (2 gives true, 1 gives false). A failed lookup leaves the LiveData without a value.
     */
    fun checkFamilyEntry(uid: Long): LiveData<Boolean> {
        return MutableResultLiveData<Boolean>().apply {
            scope.launch {
                val result = ProfileModule.getUserInfoByUid(uid = uid, refresh = false)
                if (result is Result2.Success) {
                    this@apply.setLiveValue(result.data.familyIdentity > 1)
                }
            }
        }
    }

    /**
     * Processes the member lists and the role before micConfig and seatInfo, which is the reverse
     * of refreshRoomInfo. Observers of listChanged and myRole are notified first. The cast means
     * only WpRoomInfo is accepted.
     */
    override fun onRoomInfoLoaded(roomInfo: RoomInfo) {
        super.onRoomInfoLoaded(roomInfo)
        _roomInfo.setLiveValue(roomInfo as WpRoomInfo)

        val newRoomType = roomInfo.type ?: 0
        val newRoomScene = roomInfo.scene ?: 0

        // 同步更新成员列表并检查变化
        updateMemberLists(roomInfo.adminIds, roomInfo.hostIds)
        updateMyRole(roomInfo)

        if (_micConfig.value?.first != newRoomType || _micConfig.value?.second != newRoomScene) {
            _micConfig.setLiveValue(newRoomType to newRoomScene)
        }

        val newMicCount = roomInfo.micNum
        if (_seatInfo.value?.first != newRoomType || _seatInfo.value?.second != newMicCount) {
            _seatInfo.setLiveValue(newRoomType to newMicCount)
        }

    }

    /**
     * Removes the listener added in init, so the join controller stops calling back into this
     * cleared instance.
     */
    override fun onCleared() {
        super.onCleared()
        joinController.removeListener(this)
    }

    /**
     * An empty roomCoverPath sends the update without picUrl. Any other path is first uploaded as
     * a public image, and the URL returned by the upload goes into picUrl. If the upload fails,
     * that failure is forwarded and no update is sent.
     */
    fun updateRoomInfo(
        roomCoverPath: String,
        name: String,
        notice: String,
        micStatus: Int
    ): LiveData<Result2<ApiResponse<Any>>> {
        return MutableResultLiveData<Result2<ApiResponse<Any>>>().apply {
            scope.launch {
                val roomResult = joinController.observeRoomId()
                if (roomResult is Result2.Failure) {
                    setLiveValue(roomResult)
                    return@launch
                }
                val roomId = (roomResult as Result2.Success).data
                if (roomCoverPath.isEmpty()) {
                    val result = attrController.updateRoom(
                        RoomUpdateRequest(
                            roomId = roomId,
                            name = name,
                            notice = notice,
                            micStatus = micStatus
                        )
                    )
                    this@apply.setLiveValue(result)
                } else {
                    // The OSS service is fetched only on the upload path.
                    val ossService = App.instance.ossService

                    val uploadResult = ossService.suspendUploadFile(
                        UploadFile.LocalFile(
                            path = roomCoverPath,
                            fileType = UploadFile.FileType.IMAGE,
                            isPublic = true
                        )
                    )

                    if (uploadResult is Result2.Success) {
                        val uploadedUrl = uploadResult.data
                        val result = attrController.updateRoom(
                            RoomUpdateRequest(
                                roomId = roomId,
                                name = name,
                                notice = notice,
                                picUrl = uploadedUrl,
                                micStatus = micStatus
                            )
                        )
                        this@apply.setLiveValue(result)
                    } else if (uploadResult is Result2.Failure) {
                        this@apply.setLiveValue(uploadResult)
                    }
                }
            }
        }
    }
    /**
     * Sends roomId and name only; every other request field takes RoomUpdateRequest's defaults.
     */
    fun updateRoomName(name: String): LiveData<Result2<ApiResponse<Any>>> {
        return MutableResultLiveData<Result2<ApiResponse<Any>>>().apply {
            scope.launch {
                val roomResult = joinController.observeRoomId()
                if (roomResult is Result2.Failure) {
                    setLiveValue(roomResult)
                    return@launch
                }
                val roomId = (roomResult as Result2.Success).data
                val result = attrController.updateRoom(
                    RoomUpdateRequest(
                        roomId = roomId,
                        name = name,
                    )
                )
                this@apply.setLiveValue(result)
            }
        }
    }
    /**
     * Sends roomId and notice only, with the same id-resolution flow as updateRoomName.
     */
    fun updateRoomNotice(notice: String): LiveData<Result2<ApiResponse<Any>>> {
        return MutableResultLiveData<Result2<ApiResponse<Any>>>().apply {
            scope.launch {
                val roomResult = joinController.observeRoomId()
                if (roomResult is Result2.Failure) {
                    setLiveValue(roomResult)
                    return@launch
                }
                val roomId = (roomResult as Result2.Success).data
                val result = attrController.updateRoom(
                    RoomUpdateRequest(
                        roomId = roomId,
                        notice = notice,
                    )
                )
                this@apply.setLiveValue(result)
            }
        }
    }
    /**
     * Sends type and scene together in one request. micConfig is not changed here; it follows the
     * next onRoomInfoLoaded or refreshRoomInfo.
     */
    fun updateRoomType(type: Int,scene: Int): LiveData<Result2<ApiResponse<Any>>> {
        return MutableResultLiveData<Result2<ApiResponse<Any>>>().apply {
            scope.launch {
                val roomResult = joinController.observeRoomId()
                if (roomResult is Result2.Failure) {
                    setLiveValue(roomResult)
                    return@launch
                }
                val roomId = (roomResult as Result2.Success).data
                val result = attrController.updateRoom(
                    RoomUpdateRequest(
                        roomId = roomId,
                        type = type,
                        scene = scene
                    )
                )
                this@apply.setLiveValue(result)
            }
        }
    }

    /**
     * LiveItemSource entry point. Each call returns a new LiveData. forceNet is passed straight to
     * getMyRoomInfo, and a success or a failure is forwarded unchanged.
     */
    override fun observeItems(forceNet: Boolean): LiveData<Result2<RoomInfo>?>? {
        return MutableResultLiveData<Result2<RoomInfo>>().apply {
            scope.launch {
                val result = attrController.getMyRoomInfo(forceNet)
                this@apply.setLiveValue(result)
            }
        }
    }


}
