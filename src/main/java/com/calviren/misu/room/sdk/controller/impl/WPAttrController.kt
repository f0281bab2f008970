/*
 * Supplies room data for one room context: it loads room lists, the user's own room, and joins and
 * updates rooms through the room HTTP API. The user's own room is kept in memory and as JSON in
 * local storage. getMyRoomInfo reads memory first, then local storage, then the network, and every
 * network hit refreshes both copies. Between onRoomEntered and onRoomLeft, two network listeners
 * receive room-info and mic-count notifications and apply them to the cached own room, the
 * joined-room state, the theme module and teen pattie level listeners. onClear drops the memory
 * copy.
 */
package com.calviren.misu.room.sdk.controller.impl

import android.util.Log
import app.room.api2.RoomInfoApi
import app.room.flow.listener.RoomViewListener
import app.room.data.model.GetRoomsInfoRequest
import app.room.data.model.JoinRoomRequest
import app.room.data.model.MicNumUpdateNotify
import app.room.data.model.RoomInfoUpdateNotify
import app.room.data.model.RoomUpdateRequest
import app.room.data.model.WpRoomInfo
import app.room.teenpattie.listener.RoomTeenPattieLevelListener
import app.room.api.RoomApi
import app.theme.ThemeModule
import app.theme.data.ThemeUpdateNotify
import app.log.Logger2
import app.network2.ResultRepository
import app.network.model.ApiResponse
import app.result.Result2
import app.room.handler.base.ContextualRoomHandler
import app.room.context.RoomContext
import app.room.model.FlowStateInfo
import app.room.model.JoinRoomResult
import app.room.model.RoomInfo
import com.google.gson.reflect.TypeToken
import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.gson
import com.calviren.frame.data.json.toJson
import com.calviren.frame.network.data.ServerCode
import com.calviren.frame.room.data.RoomInfoSizeError
import com.calviren.frame.room.data.RoomNoExistError
import com.calviren.misu.App
import com.calviren.misu.room.datasource.local.RoomLocalService
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.sud.comp.data.RoomTeenPattieLevelData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG_ROOM_ATTR = "tag_room_attr"

class WPAttrController(ctx: RoomContext) : ContextualRoomHandler<RoomViewListener>(ctx) ,
    RoomInfoApi<RoomViewListener> {

    /**
     * Maps a successful response with no data, and a failure whose server code is USER_NO_ROOM, to
     * RoomNoExistError, so callers see one error for "user has no room". Any other failure is
     * passed through unchanged, and only the success branch is logged.
     */
    private suspend fun getMyRoomInfoFromNet(): Result2<WpRoomInfo> {
        return when (val result = roomHttpService.getMyRoomInfo()) {
            is Result2.Success -> {
                val roomInfoResult: Result2<WpRoomInfo> = if (result.data.data == null) {
                    Result2.Failure(RoomNoExistError())
                } else {
                    Result2.Success(result.data.data!!.roomInfo)
                }
                Logger2.logResult(
                    TAG_ROOM_ATTR,
                    "getMyRoomInfoFromNet",
                    roomInfoResult
                )
                roomInfoResult
            }

            is Result2.Failure -> {
                if (result.error.serverCode == ServerCode.USER_NO_ROOM.code) {
                    Result2.Failure(RoomNoExistError())
                } else {
                    result
                }
            }
        }
    }


    /**
     *监听消息通知
     *1.麦位数量发生改变，如果是当前房间，更新本地
     *2.roomInfo 发生改变，如果是在房间内，刷新本地,
     *  When sync from server or notify , only some attr are changed, needn't to update all
     *
     */
    override fun onRoomEntered(flowStateInfo: FlowStateInfo) {
        // The listeners are fields, so onRoomLeft unregisters the same instances registered here.
        App.instance.networkService.registerListener(roomInfoNotifyListener)
        App.instance.networkService.registerListener(micChangeListener)
    }

    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.unregisterListener(roomInfoNotifyListener)
        App.instance.networkService.unregisterListener(micChangeListener)
    }


    /**
     * Changes the mic count only when the notification is for the room currently joined; with no
     * current room, or another room id, nothing happens.
     */
    private fun handleMicNumberUpdateNotify(notify: MicNumUpdateNotify) {
        Logger2.d(TAG_ROOM_ATTR, "handleMicNumberUpdateNotify, notify:$notify")
        launch {
            roomService.stateFlow.currentRoomId?.let { roomId ->
                if (roomId == notify.roomId) {
                    roomService.stateFlow.updateMicNumber(notify.micNum)
                }
            }
        }
    }

    /**
     * One notification is checked against several targets on their own. It can patch the cached
     * own room, the joined-room state, the theme and the level listeners. If the user is inside
     * their own room, both the cache and the state flow are updated.
     */
    private fun handleRoomInfoUpdate(notify: RoomInfoUpdateNotify) {
        Logger2.d(TAG_ROOM_ATTR, "handleRoomInfoUpdate, notify:$notify")
        launch {
            // Compares against the in-memory copy only, so a notification that arrives before that
            // copy is loaded changes nothing.
            cachedRoomInfo?.let { roomInfo ->
                if (roomInfo.roomId == notify.roomId) {
                    // 当前用户的房间信息发生改变，更新本地信息
                    updateMyRoomInfo(notify)
                }
            }
            roomService.stateFlow.currentRoomId?.let { roomId ->
                if (roomId == notify.roomId) {
                    // 当前房间的信息发生改变，更新房间会话
                    roomService.stateFlow.updateJoinedRoomInfo(notify.toRoomInfo())
                }
            }
            // Theme changes are sent for whatever room id the notification carries, with no check
            // against the current room.
            if (notify.themeImg != null || notify.themeDynamicResource != null) {
                //主题更新
                ThemeModule.dispatchNotify(
                    ThemeUpdateNotify(
                        notify.roomId, notify.themeImg, notify.themeDynamicResource
                    )
                )
            }

            // Coins map to a level only by exact equality with a levelCoin value. Any other amount
            // gives null and notifies nobody. Only listeners that implement
            // RoomTeenPattieLevelListener are called.
            if (notify.coins != null) {
                // 分发Level
                listeners.forEach { roomViewListener ->
                    val teenPattieLevel = when (notify.coins) {
                        RoomTeenPattieLevelData.ELEMENTARY.levelCoin -> RoomTeenPattieLevelData.ELEMENTARY
                        RoomTeenPattieLevelData.INTERMEDIATE.levelCoin -> RoomTeenPattieLevelData.INTERMEDIATE
                        RoomTeenPattieLevelData.MASTER.levelCoin -> RoomTeenPattieLevelData.MASTER
                        else -> null
                    }
                    teenPattieLevel?.let {
                        when (roomViewListener) {
                            is RoomTeenPattieLevelListener -> roomViewListener.onTeenPattieLevelChanged(
                                teenPattieLevel
                            )

                            else -> null
                        }
                    }
                }
            }
        }
    }


    /**
     * forceNet is sent as needRoomOnlineInfo, so it asks the server for online info and does not
     * bypass any cache. On success the roomInfos list is returned as is, and a failure is returned
     * unchanged.
     */
    override suspend fun getRoomInfo(
        roomIds: List<Long>,
        roomId: Long?,
        forceNet: Boolean,
    ): Result2<out List<WpRoomInfo>> {
        val request = GetRoomsInfoRequest(
            roomIds = roomIds,
            needRoomOnlineInfo = forceNet
        )
        return when (val result = roomHttpService.getRoomsInfo(request)) {
            is Result2.Success -> {
                Result2.Success(result.data.data!!.roomInfos)
            }

            is Result2.Failure -> {
                result
            }
        }
    }

    /**
     * Overwrites any roomId already in the request with the context's current room id. With no
     * room id, that failure is returned and no request is sent.
     */
    override suspend fun updateRoom(request: RoomUpdateRequest): Result2<out ApiResponse<Any>> {
        val roomId = context.roomComponent.stateFlow.observeRoomId()
        if (roomId is Result2.Failure) return roomId
        // Only Success can reach this cast, because the Failure case returned above.
        request.roomId = (roomId as Result2.Success).data
        return roomHttpService.updateRoom(request)
    }

    /**
     * A success with null body data becomes CommonDataNullError. A failure gets the requested
     * roomId attached to its error data so handlers can tell which room failed.
     */
    override suspend fun joinRoom(
        roomId: Long,
        password: String?,
        reconnectJoinRoom: Boolean,
    ): Result2<JoinRoomResult> {

        val result = roomHttpService.joinRoom(
            JoinRoomRequest(
                roomId = roomId,
                password = password,
                reconnectJoinRoom = reconnectJoinRoom
            )
        )
        return if (result is Result2.Success) {
            result.data.data.takeIf { it != null }?.let {
                Result2.Success(
                    JoinRoomResult(
                        roomId = roomId,
                        token = it.token,
                        onlineInfo = it.onlineInfo.toOnlineInfo(),
                        rtcType = it.rtcType
                    )
                )
            } ?: Result2.Failure(CommonDataNullError())
        } else {
            result as Result2.Failure
            result.error.data = roomId
            result
        }
    }

    /**
     * Asks the list version for one id, with the remaining arguments left at their defaults. An
     * empty list gives RoomInfoSizeError, and otherwise the first element is used. Example: a
     * request for room 42 that returns [] gives Failure(RoomInfoSizeError).
     */
    override suspend fun getRoomInfo(roomId: Long): Result2<WpRoomInfo> {
        val result = getRoomInfo(listOf(roomId))
        val resultRoomInfo: Result2<WpRoomInfo> = when (result) {
            is Result2.Success -> {
                result.data.takeIf { it.isNotEmpty() }?.let {
                    Result2.Success(it[0])
                } ?: Result2.Failure(RoomInfoSizeError())
            }

            is Result2.Failure -> {
                // The error object is changed in place to carry the requested room id.
                result.error.data = roomId
                result
            }
        }
        Logger2.logResult(TAG_ROOM_ATTR, "getRoomInfo, roomId:$roomId", result = resultRoomInfo)
        return resultRoomInfo
    }

    /**
     * On success the memory cache is written before local storage. A failure leaves both copies
     * untouched, so an earlier cached value stays in place.
     */
    private suspend fun fetchRoomInfoFromNet(): Result2<WpRoomInfo> {
        val remoteRoomInfo = getMyRoomInfoFromNet()
        when (remoteRoomInfo) {
            is Result2.Success -> {
                val roomInfo = remoteRoomInfo.data
                cacheMyRoomInfo(roomInfo)
                saveMyRoomInfo(roomInfo)
                return Result2.Success(roomInfo)
            }

            is Result2.Failure -> return remoteRoomInfo
        }
    }


    /**
     * Order: forceNet goes straight to the network; otherwise memory, then stored JSON, then
     * network. Example: on a cold start with valid stored JSON, the room is parsed, cached and
     * returned with no request. If parsing fails, the cache is set to null and the network is
     * used.
     */
    override suspend fun getMyRoomInfo(forceNet: Boolean): Result2<out RoomInfo> {
        // Runs on the single background dispatcher that also handles cache writes and in-place
        // patches, so these steps run one after another with those updates.
        return withContext(Dispatcher.instance.singleBgDispatcher) {
            if (forceNet) return@withContext fetchRoomInfoFromNet()

            cachedRoomInfo?.let { return@withContext Result2.Success(it) }

            val localRoomInfo = loadMyRoomInfo()
            cacheMyRoomInfo(localRoomInfo)

            cachedRoomInfo?.let { return@withContext Result2.Success(it) }

            fetchRoomInfoFromNet()
        }
    }

    override val context: RoomContext = ctx
    /**
     * The user's own room. It is null until loaded, patched in place by updateMyRoomInfo and set
     * back to null by onClear.
     */
    private var cachedRoomInfo: WpRoomInfo? = null
    /**
     * The API proxy is created on first use, not at construction.
     */
    private val roomHttpService by lazy { App.instance.networkService.create(RoomApi::class.java) }


    /**
     * Any parse exception is logged and turned into null, which getMyRoomInfo treats as having no
     * local copy.
     */
    private suspend fun loadMyRoomInfo(): WpRoomInfo? {
        return withContext(Dispatcher.instance.ioDispatcher) {
            val roomInfoStr = RoomLocalService.myRoomInfo
            try {
                gson.fromJson<WpRoomInfo>(roomInfoStr, object : TypeToken<WpRoomInfo>() {}.type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
    }

    private suspend fun saveMyRoomInfo(roomInfo: WpRoomInfo) {
        withContext(Dispatcher.instance.ioDispatcher) {
            val roomInfoJson = roomInfo.toJson()
            RoomLocalService.myRoomInfo = roomInfoJson ?: ""
        }
    }

    /**
     * Patches the cached object in place. It returns early when nothing is cached, and the stored
     * JSON is not rewritten here. Name, picUrl and notice are applied only when non-empty; type,
     * scene, adminIds, hostIds and coins whenever non-null.
     */
    private suspend fun updateMyRoomInfo(notify: RoomInfoUpdateNotify) {
        withContext(Dispatcher.instance.singleBgDispatcher) {
            val cacheRoomInfo = cachedRoomInfo ?: return@withContext
            notify.name?.takeIf { it.isNotEmpty() }?.let {
                cacheRoomInfo.name = it
            }
            notify.picUrl?.takeIf { it.isNotEmpty() }?.let {
                cacheRoomInfo.picUrl = it
            }
            notify.notice?.takeIf { it.isNotEmpty() }?.let {
                cacheRoomInfo.notice = it
            }
            notify.password?.let {
                // Any non-null password sets the flag from its length: "" clears passwordSet, and
                // "1234" sets it.
                cacheRoomInfo.passwordSet = Integer.valueOf(it.length) > 0
            }
            // Both theme fields are replaced together when either one is present. A notification
            // with only themeImg therefore sets themeDynamicResource to null.
            if (notify.themeImg != null || notify.themeDynamicResource != null) {
                cacheRoomInfo.themeImg = notify.themeImg
                cacheRoomInfo.themeDynamicResource = notify.themeDynamicResource
            }
            notify.type?.let {
                cacheRoomInfo.type = it
            }
            notify.scene?.let {
                cacheRoomInfo.scene = it
            }
            notify.adminIds?.let {
                cacheRoomInfo.adminIds = it
            }
            notify.hostIds?.let {
                cacheRoomInfo.hostIds = it
            }
            notify.coins?.let {
                cacheRoomInfo.coins = it
            }
        }
    }

    /**
     * Writes go through the single background dispatcher; passing null clears the cache.
     */
    private suspend fun cacheMyRoomInfo(roomInfo: WpRoomInfo?) {
        withContext(Dispatcher.instance.singleBgDispatcher) {
            cachedRoomInfo = roomInfo
        }
    }

    /**
     * save forwards each accepted notification to handleRoomInfoUpdate; isValid rejects only null.
     */
    private val roomInfoNotifyListener = object : ResultRepository<RoomInfoUpdateNotify>() {
        override fun getTag(): String = "ROOM_INFO_NOTIFY"

        override fun save(data: RoomInfoUpdateNotify) {
            handleRoomInfoUpdate(data)
        }

        override fun isValid(notify: RoomInfoUpdateNotify?): Boolean {
            return notify != null
        }
    }

    /**
     * save forwards each accepted notification to handleMicNumberUpdateNotify; isValid rejects
     * only null.
     */
    private val micChangeListener = object : ResultRepository<MicNumUpdateNotify>() {
        override fun getTag(): String = "MIC_CHANGE"

        override fun save(data: MicNumUpdateNotify) {
            handleMicNumberUpdateNotify(data)
        }

        override fun isValid(notify: MicNumUpdateNotify?): Boolean {
            return notify != null
        }
    }

    /**
     * The cache is cleared in a launched coroutine, so it becomes null some time after
     * super.onClear returns, not right away.
     */
    override fun onClear() {
        super.onClear()
        launch {
            cacheMyRoomInfo(null)
        }
    }
}
