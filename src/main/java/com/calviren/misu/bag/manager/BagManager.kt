/*
 * Keeps an in-memory cache of the user's bag gifts, loads it from BagApi, and pushes snapshots of
 * it to attached BagView listeners on the UI dispatcher. The list and the map are changed only
 * inside coroutines or withContext blocks on Dispatcher.singleBgDispatcher, the same dispatcher
 * the class's own scope uses. Server notifications for bag-gift sends are registered at
 * construction. Each one looks up the gift, makes sure its effect file is on disk, then tells the
 * listeners. Effect files are downloaded through the app download service to a temp path and
 * renamed into place. A file is counted as ready when it exists, or when a config.json beside it
 * lists nine-patch images that all exist.
 */
package com.calviren.misu.bag.manager

import app.room.RoomModule
import android.util.Log
import app.bag.data.BagRecordRequest
import app.bag.data.DealGiftRequest
import app.bag.data.GetBagGiftRequest
import app.bag.data.ItemBagGiftsRequest
import app.bag.data.NewerSendFirstBagGiftNotify
import app.bag.data.NinePatchInfo
import app.bag.data.SendBagGiftNotify
import app.bag.data.SendBagGiftRequest
import app.bag.data.SendBagGiftResult
import app.bag.data.ServerSendBagGiftNotify
import app.bag.listener.BagView
import app.bag.presenter.BagPresenter
import app.bag.remote.BagApi
import app.download.event.TaskListener
import app.gift.model.toGiftError
import app.log.Logger2
import app.network.model.ApiResponse
import app.network2.ResultRepository
import app.result.ApiError
import app.result.Result2
import app.statistics.event.SendBagGiftEvent
import app.util.moveFile
import app.util.FileUtils
import app.util.FormatUtils
import j.m.a.util.sync.ListenerList
import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.gson
import com.calviren.frame.download.task.Task
import com.calviren.frame.network.data.NetworkResDataNullError
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.App
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.DealBagGiftType
import com.calviren.misu.bag.data.ItemBagGiftType
import com.calviren.misu.gift.data.BagGiftSendMultiError
import com.calviren.misu.gift.data.GiftInvalidError
import com.calviren.misu.gift.data.GiftSaveRenameError
import com.calviren.misu.gift.data.GiftSendNoSelectGiftError
import com.calviren.misu.gift.data.GiftSendOnlySelfError
import com.calviren.misu.room.data.RoomNoSelectMicOnMemberError
import com.calviren.misu.room.data.RoomNotInRoomError
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 *  背包 礼物 全局管理
 */
class BagManager : BagPresenter, CoroutineScope {
    /**
     * SupervisorJob means that one failed launch, such as a notify handler, does not cancel the
     * scope or the later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.singleBgDispatcher)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val listeners = ListenerList<BagView>()

    private val bagHttpService by lazy {
        App.instance.networkService.createService(BagApi::class.java)
    }

    /**
     * 背包数据
     */
    private val bagGifts = ArrayList<BagGiftInfo>()
    /**
     * Index by bagId over the same BagGiftInfo objects held in bagGifts; the add and remove
     * helpers change both together.
     */
    private val bagGiftMap = HashMap<Long, BagGiftInfo>()

    /**
     * Shallow snapshot handed to listeners, so later list changes do not reach the UI. The
     * elements are shared, so a change such as setting num in sendBagGift is still seen through
     * the snapshot.
     */
    private suspend fun copyBagGifts(): List<BagGiftInfo> = withContext(Dispatcher.singleBgDispatcher) {
        val copyBagGifts = mutableListOf<BagGiftInfo>()
        copyBagGifts.addAll(bagGifts)
        copyBagGifts
    }

    /**
     * Fetches the full bag list and replaces the cache with it. A failed request pushes an empty
     * list to listeners, while a success with null data returns NetworkResDataNullError and leaves
     * the listeners unnotified.
     */
    suspend fun getBagGiftList() = withContext(Dispatcher.singleBgDispatcher) {
        val result = bagHttpService.getBagList()
        if (result is Result2.Success) {
            val bagData = result.data.data ?: return@withContext Result2.Failure(
                NetworkResDataNullError()
            )
            updateBagGifts(bagData.list)

            Result2.Success(bagData.list)
        } else {
            notifyBagGifts(listOf())
            result as Result2.Failure
        }
    }.also {
        Logger2.logResult("tag_bag_get", "getGiftBagList", it)
    }

    private fun getBagGiftDirectory(bagGiftInfo: BagGiftInfo): String {
        // For id 7 and version 3 this is giftPath + "7/3/". The directory is created on every
        // call, so any path built from it has an existing parent.
        return (FilePath.giftPath.toString() + bagGiftInfo.id + File.separator + bagGiftInfo.version + File.separator).also {
            FileUtils.createDir(it)
        }
    }

    /**
     * The file name is the md5 of the effect URL plus an extension picked by suffix. ".svga" and
     * ".zip" keep their extension, ".raw" is stored as ".png", and any other suffix yields an
     * empty path.
     */
    private fun getEffectPath(bagGiftInfo: BagGiftInfo): String {
        return when {
            bagGiftInfo.effect.endsWith(".svga") -> {
                getBagGiftDirectory(bagGiftInfo) + FormatUtils.md5(bagGiftInfo.effect) + ".svga"
            }
            bagGiftInfo.effect.endsWith(".zip") -> {
                getBagGiftDirectory(bagGiftInfo) + FormatUtils.md5(bagGiftInfo.effect) + ".zip"
            }
            bagGiftInfo.effect.endsWith(".raw") -> {
                getBagGiftDirectory(bagGiftInfo) + FormatUtils.md5(bagGiftInfo.effect) + ".png"
            }
            else -> ""
        }
    }

    /**
     * Downloads land here first and are renamed to the effect path only after they complete, so a
     * half-written file never sits at the final path.
     */
    private fun getTempPath(giftInfo: BagGiftInfo): String {
        return getBagGiftDirectory(giftInfo) + FormatUtils.md5(giftInfo.effect) + ".temp"
    }

    private val sendBagGiftListener = object : ResultRepository<ServerSendBagGiftNotify>() {

        override fun getTag() = "BAG_GIFT_SEND_NOTIFY"

        override fun isValid(data: ServerSendBagGiftNotify?) = data != null

        override fun save(data: ServerSendBagGiftNotify) {
            val currentRoomId = RoomModule.getRoomId()

            // Drops notifications when the user is not in a room or the notification belongs to
            // another room.
            if (currentRoomId != null && currentRoomId == data.roomId) {
                handleSendBagGiftNotify(data)
            }
        }
    }

    private val sendFirstBagGiftListener = object : ResultRepository<NewerSendFirstBagGiftNotify>() {
        override fun getTag() = "SEND_FIRST_BAG_GIFT_NOTIFY"


        override fun isValid(data: NewerSendFirstBagGiftNotify?) = data != null

        override fun save(data: NewerSendFirstBagGiftNotify) {
            handleNewerSendBagGiftNotify(data)
        }
    }

    init {
        App.instance.networkService.addListener(sendBagGiftListener)
        App.instance.networkService.addListener(sendFirstBagGiftListener)
    }

    /**
     * Forwarded to listeners through onGiftError on the UI dispatcher, with no cache change.
     */
    private fun handleNewerSendBagGiftNotify(notify: NewerSendFirstBagGiftNotify) {
        launch(Dispatcher.uiDispatcher) {
            listeners.forEach {
                it.onGiftError(notify)
            }
        }
    }

    private fun handleSendBagGiftNotify(sendBagGiftNotify: ServerSendBagGiftNotify) {
        launch {
            Logger2.info("tag_bag_send", "handleSendGiftNotify, sendGiftNotify:$sendBagGiftNotify")
            // Fetches fresh gift info by bagId instead of reading the local cache, because the
            // sender's gift need not be in this user's bag.
            when (val result = getBagGiftInfo(sendBagGiftNotify.bagId)) {
                is Result2.Success -> {
                    val bagGiftInfo = result.data
                    if (hasEffectUrl(bagGiftInfo)) {
                        val effectResult = suspendDownloadBagGiftEffect(bagGiftInfo)
                        if (effectResult is Result2.Success) {
                            // A failed download is not fatal: listeners are still notified, just
                            // without effectSavePath set.
                            bagGiftInfo.effectSavePath = effectResult.data
                        }
                    }

                    withContext(Dispatcher.uiDispatcher) {
                        listeners.forEach {
                            it.onUseResult(
                                SendBagGiftNotify(
                                    sendBagGiftNotify.roomId,
                                    sendBagGiftNotify.fromUid,
                                    sendBagGiftNotify.toUidList.toSet(),
                                    bagGiftInfo,
                                    sendBagGiftNotify.count,
                                    System.currentTimeMillis()
                                )
                            )
                        }
                    }
                }
                is Result2.Failure -> {
                    Logger2.logResult(
                        "tag_bag_send",
                        "handleSendGiftNotify, getGift, giftId:${sendBagGiftNotify.bagId}",
                        result
                    )
                }
            }
        }
    }

    /**
     * Listener callbacks always run on the UI dispatcher; callers pass a snapshot from
     * copyBagGifts.
     */
    private fun notifyBagGifts(bagGifts: List<BagGiftInfo>) {
        launch(Dispatcher.uiDispatcher) {
            listeners.forEach {
                it.onGiftsLoaded(bagGifts)
            }
        }
    }

    private suspend fun addCacheBagGift(bagGiftInfo: BagGiftInfo) =
        withContext(Dispatcher.singleBgDispatcher) {
            bagGifts.add(bagGiftInfo)
            bagGiftMap[bagGiftInfo.bagId] = bagGiftInfo
        }

    private suspend fun removeCacheBagGift(bagGiftInfo: BagGiftInfo) =
        withContext(Dispatcher.singleBgDispatcher) {
            // Looks up by bagId, then removes that exact map entry from the list. It returns true
            // only when something was cached, and callers use this to skip needless notifications.
            val removed = bagGiftMap.remove(bagGiftInfo.bagId)
            removed?.let {
                bagGifts.remove(it)
            }
            removed != null
        }

    private suspend fun removeBagGifts(bagGiftInfo: BagGiftInfo) =
        withContext(Dispatcher.singleBgDispatcher) {
            if (removeCacheBagGift(bagGiftInfo)) {
                // Listeners are notified only when the gift was actually in the cache.
                notifyBagGifts(copyBagGifts())
            }
        }

    private suspend fun updateBagGifts(
        newBagGiftList: List<BagGiftInfo>
    ) = withContext(Dispatcher.singleBgDispatcher) {
        var hasChanged = false
        // An entry counts as a change when its bagId is new or its version is higher than the
        // cached one. An equal or lower version leaves the cached object in place.
        newBagGiftList.forEach {
            val currentInfo = bagGiftMap[it.bagId]
            if (currentInfo == null) {
                addCacheBagGift(it)
                hasChanged = true
            } else if (currentInfo.version < it.version) {
                removeCacheBagGift(currentInfo)
                addCacheBagGift(it)
                hasChanged = true
            }
        }

        if (hasChanged) {
            // On any change, a download is queued for every cached gift that has an effect, not
            // just the changed ones; already-ready files return early inside
            // addDownloadBagGiftEffectTask.
            bagGifts.asSequence().filter {
                hasEffectUrl(it)
            }.forEach {
                addDownloadBagGiftEffectTask(it)
            }
        }


        // The list is then overwritten with the server list as received, so list order follows the
        // server, and bagGiftMap is rebuilt from the same objects.
        bagGifts.clear()
        bagGifts.addAll(newBagGiftList)
        bagGiftMap.clear()
        newBagGiftList.forEach { bagGiftMap[it.bagId] = it }
        notifyBagGifts(copyBagGifts())

    }


    override fun clear() {
        // Runs asynchronously on the scope, so the cache may still be filled right after clear()
        // returns, and listeners are not told.
        launch {
            bagGifts.clear()
            bagGiftMap.clear()
        }
    }

    override fun getBagGifts() {
        launch {
            getBagGiftList()
        }
    }

    override fun attach(view: BagView) {
        listeners.add(view)
    }

    /**
     * Any failure, whether from the download or the rename, is reported as CommonDataNullError and
     * the original error is lost.
     */
    override suspend fun getBagBubble(bagGiftInfo: BagGiftInfo): Result2<String> {
        return when (val result = suspendDownloadBagGiftEffect(bagGiftInfo)) {
            is Result2.Success -> result
            else -> Result2.Failure(CommonDataNullError())
        }

    }

    override fun detach(view: BagView) {
        listeners.remove(view)
    }

    override suspend fun dealGift(
        giftId: Long,
        orderId: Long,
        type: DealBagGiftType
    ) =
        bagHttpService.dealGift(DealGiftRequest(orderId = orderId, giftId = giftId, type = type.type))

    override suspend fun sendBagGift(
        receiverUids: MutableSet<Long>,
        sendBagGift: BagGiftInfo?,
        fromScene: Int,
        withRoom: Boolean
    ): Result2<ApiResponse<SendBagGiftResult>> {
        // Checks run in this order: no receiver, then more than one receiver, then no gift
        // selected. Only one receiver gets past the second check.
        if (receiverUids.isEmpty()) {
            return Result2.Failure(RoomNoSelectMicOnMemberError())
        }

        if (receiverUids.size > 1) {
            return Result2.Failure(BagGiftSendMultiError())
        }

        if (sendBagGift == null) {
            return Result2.Failure(GiftSendNoSelectGiftError())
        }

        val uid = profile.module.ProfileModule.getCachedUid()

        // With receivers {42} and cached uid 42, the set has size 1, so the call returns
        // GiftSendOnlySelfError.
        if (receiverUids.contains(uid)) {
            if (receiverUids.size == 1) {
                return Result2.Failure(GiftSendOnlySelfError())
            }
            receiverUids.remove(uid)
        }

        // Outside a room the request carries roomId 0; a room send while not in a room fails
        // before any network call.
        val roomId = if (withRoom)
            RoomModule.getRoomId() ?: return Result2.Failure(RoomNotInRoomError())
        else 0L

        // Exactly one gift is sent per call, to the first and only receiver.
        val result = bagHttpService.sendGift(
            SendBagGiftRequest(
                sendBagGift.bagId,
                1,
                receiverUids.toList()[0],
                roomId,
                fromScene
            )
        )
        if (result is Result2.Success) {
            SendBagGiftEvent().report()

            val bagGiftResult = result.data.data ?: return result
            // The server returns the remaining count. At 0 or below the gift is dropped from the
            // cache; otherwise the cached num is updated and a snapshot is pushed.
            if (bagGiftResult.num <= 0) {
                removeBagGifts(sendBagGift)
                return result
            } else {
                withContext(Dispatcher.singleBgDispatcher) {
                    bagGifts.forEach {
                        if (it.bagId == sendBagGift.bagId) {
                            it.num = bagGiftResult.num
                        }
                    }
                }

                notifyBagGifts(copyBagGifts())

            }
            return result
        } else {
            // The server error code is mapped to a gift error. GiftInvalidError also evicts the
            // gift from the cache so the UI stops offering it.
            val error = toGiftError((result as Result2.Failure).error.serverCode)
            if (error is GiftInvalidError) {
                removeBagGifts(sendBagGift)
            }
            return Result2.Failure(error)
        }
    }

    override suspend fun getBagGiftInfo(
        bagId: Long
    ) = withContext(Dispatcher.singleBgDispatcher) {
        // Unwraps the response body and turns a null body into NetworkResDataNullError; a network
        // failure passes through unchanged.
        when (val result = bagHttpService.getBagInfo(GetBagGiftRequest(bagId = bagId))) {
            is Result2.Success -> {
                val bagGiftInfo = result.data.data
                if (bagGiftInfo == null) {
                    Result2.Failure(NetworkResDataNullError())
                } else
                    Result2.Success(bagGiftInfo)
            }
            is Result2.Failure -> result
        }

    }.also {
        Logger2.logResult("tag_bag_get", "getBagGiftInfo", it)
    }

    override suspend fun getBagGiftRecord(
        isSend: Boolean,
        limit: Int,
        cursor: Int
    ) = withContext(Dispatcher.singleBgDispatcher) {
        // isSend picks the sent-records endpoint, otherwise the received-records one, with the
        // same limit and cursor paging.
        when (val result =
            if (!isSend) bagHttpService.getRecvRecord(BagRecordRequest(limit, cursor))
            else bagHttpService.getSendRecord(BagRecordRequest(limit, cursor))) {
            is Result2.Success -> {
                val bagRecordResult = result.data.data
                if (bagRecordResult == null) {
                    Result2.Failure(
                        NetworkResDataNullError()
                    )
                } else {
                    Result2.Success(bagRecordResult)
                }
            }
            is Result2.Failure -> result
        }
    }.also {
        Logger2.logResult("tag_bag_get", "getBagGiftRecord", it)
    }

    override suspend fun getItemBagGifts(
        type: ItemBagGiftType,
        cursor: Int
    ) = bagHttpService.getBagCenter(ItemBagGiftsRequest(type = type.type, cursor = cursor))


    private fun hasEffectUrl(bagGiftInfo: BagGiftInfo) = bagGiftInfo.effect.isNotEmpty()


    private suspend fun suspendDownloadBagGiftEffect(bagGiftInfo: BagGiftInfo): Result2<String> {
        val fullPath = getEffectPath(bagGiftInfo)
        // Keeps everything up to and including the last '/', so the directory ends with a
        // separator and isEffectReady can append file names directly.
        val dir = fullPath.substring(0, fullPath.lastIndexOf('/') + 1)
        if (FileUtils.exists(fullPath) || isEffectReady(dir)) {
            return Result2.Success(fullPath)
        }

        // Bridges the callback download into a suspend call. The isActive checks stop a resume
        // after cancellation, and resuming a continuation a second time would throw.
        return suspendCancellableCoroutine { continuation ->
            addDownloadBagGiftEffectTask(bagGiftInfo, {
                if (continuation.isActive) {
                    continuation.resume(Result2.Success(it))
                }
            }, {
                if (continuation.isActive) {
                    continuation.resume(Result2.Failure(it))
                }
            })
        }

    }

    private fun addDownloadBagGiftEffectTask(
        bagGiftInfo: BagGiftInfo,
        success: ((String) -> Unit)? = null,
        failed: ((ApiError) -> Unit)? = null
    ) {
        val savePath = getEffectPath(bagGiftInfo)
        val dir = savePath.substring(0, savePath.lastIndexOf('/') + 1)
        // A ready file reports success at once, on the caller's thread, and no task is queued.
        if (FileUtils.exists(savePath) || isEffectReady(dir)) {
            success?.invoke(savePath)
            return
        }

        val giftId = FormatUtils.md5(bagGiftInfo.effect)

        // The task id is the md5 of the effect URL, so gifts that share an effect URL get the same
        // id.
        val downloadTask = Task(giftId, bagGiftInfo.effect, getTempPath(bagGiftInfo))
        Logger2.debug(
            "tag_bag_download",
            "addDownloadGiftEffectTask, start download, bagGiftInfo:$bagGiftInfo, task:$downloadTask"
        )

        downloadTask.listeners.add(object : TaskListener {
            override fun onComplete(task: Task) {
                super.onComplete(task)
                // The rename and the success or failure callbacks run on the IO dispatcher, not
                // the UI one.
                launch(Dispatcher.ioDispatcher) {

                    // temp rename new
                    if (FileUtils.renameFile(task.savePath, savePath)) {
                        // Runs only after a successful rename, removing anything still at the temp
                        // path.
                        FileUtils.deleteFile(task.savePath)

                        if (bagGiftInfo.effect.endsWith(".zip")) {
                            cleanEffectFile(savePath, bagGiftInfo)
                        }
                        success?.invoke(savePath)

                        Logger2.debug(
                            "tag_bag_download",
                            "addDownloadGiftEffectTask, download success, task:$task"
                        )
                    } else {
                        val error = GiftSaveRenameError()
                        Logger2.error(
                            "tag_bag_download",
                            "addDownloadGiftEffectTask, task:$task, error:$error"
                        )
                        failed?.invoke(error)
                    }
                }
            }

            // A download error goes straight to failed, with no retry and no cleanup of the temp
            // path.
            override fun onError(task: Task, error: ApiError) {
                super.onError(task, error)
                failed?.invoke(error)
                Logger2.error(
                    "tag_bag_download",
                    "addDownloadGiftEffectTask, task:$task, error:$error"
                )
            }
        })

        App.instance.downloadService.addTask(downloadTask)

    }

    /**
     * Checks the config.json in the effect directory. A missing or unparsable config gives false,
     * because the parse falls into the catch or yields null.
     */
    private fun isEffectReady(contentDirPath: String): Boolean {
        val configFilePath = "${contentDirPath}config.json"
        val configJsonStr = FileUtils.readText(File(configFilePath))
        val ninePatchInfo: NinePatchInfo? = try {
            gson.fromJson<NinePatchInfo>(
                configJsonStr,
                BagGiftResponseType().type
            )
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }

        return if (ninePatchInfo != null) {
            val allBg = ninePatchInfo.all
            // A single "all" image decides readiness on its own; the corner fields are then not
            // looked at.
            if (allBg != null) {
                return FileUtils.exists(contentDirPath + allBg.path)
            } else {
                // A config with no "all" image and none of the four corners set counts as not
                // ready.
                if (ninePatchInfo.leftTop == null && ninePatchInfo.rightTop == null && ninePatchInfo.leftBottom == null && ninePatchInfo.rightBottom == null) {
                    return false
                }

                // A corner with an empty path is skipped, and one with a non-empty path must exist
                // on disk. For example, leftTop "a.png" with no dir/a.png gives false.
                ninePatchInfo.leftTop?.let {
                    it.path.isNotEmpty().also { hasImage ->
                        if (hasImage && !FileUtils.exists(contentDirPath + it.path)) {
                            return false
                        }
                    }
                }
                ninePatchInfo.rightTop?.let {
                    it.path.isNotEmpty().also { hasImage ->
                        if (hasImage && !FileUtils.exists(contentDirPath + it.path)) {
                            return false
                        }
                    }
                }
                ninePatchInfo.leftBottom?.let {
                    it.path.isNotEmpty().also { hasImage ->
                        if (hasImage && !FileUtils.exists(contentDirPath + it.path)) {
                            return false
                        }
                    }
                }
                ninePatchInfo.rightBottom?.let {
                    it.path.isNotEmpty().also { hasImage ->
                        if (hasImage && !FileUtils.exists(contentDirPath + it.path)) {
                            return false
                        }
                    }
                }

                // The nine-patch image is optional, but when it is named it must exist.
                ninePatchInfo.ninePatchPath?.apply {
                    if (isNotEmpty() && !FileUtils.exists(contentDirPath + this)) {
                        return false
                    }
                }

                return true
            }
        } else false
    }

    private fun cleanEffectFile(effectPath: String, bagGiftInfo: BagGiftInfo) {
        var effectFile = File(effectPath)
        val effectName = effectFile.name
        // Compares the downloaded zip with a file of the same name two levels up, at giftPath/id/.
        // If they are the same file, that outer path is used instead. The file is then moved to a
        // sibling named after the version and deleted once the move succeeds.
        if (FileUtils.isSameFile(effectFile, File(effectFile.parentFile?.parentFile, effectName))) {
            effectFile = File(effectFile.parentFile?.parentFile, effectName)
        }
        if (moveFile(effectFile, File(effectFile.parentFile, "${bagGiftInfo.version}"))) {
            FileUtils.deleteFile(effectFile)
        }
    }
}
