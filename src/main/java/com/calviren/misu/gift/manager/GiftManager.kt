/*
 * Keeps the app's gift catalogue in memory, mirrors it to local storage as JSON, and pushes
 * snapshots of it to registered GiftCallback listeners on the UI dispatcher. Data enters from
 * three places: the disk copy (loadLocalGifts), the gift config and single-gift endpoints
 * (getRemoteGifts, getGiftInfo), and server push notifications picked up by the three
 * ResultRepository listeners registered in init. Every change to gifts and giftsById runs on the
 * singleBgDispatcher, either through withContext or by launching on the manager's own scope.
 * Incoming send-gift notifications resolve the gift, fetch its effect file into a per-id,
 * per-version directory, and then raise the banner. sendGift validates receivers, gift, balance
 * and room before calling the server.
 */
package com.calviren.misu.gift.manager

import app.room.RoomModule
import gift.repository.GiftRepository
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.froJsonErrorNull
import com.calviren.frame.data.json.gson
import com.calviren.frame.download.task.Task
import com.calviren.frame.network.data.NetworkResDataNullError
import com.calviren.frame.storage.file.FilePath
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.data.GiftInvalidError
import com.calviren.misu.gift.data.GiftLocalGiftsEmptyError
import com.calviren.misu.gift.data.GiftSendNoSelectGiftError
import com.calviren.misu.gift.data.GiftSendOnlySelfError
import com.calviren.misu.gift.data.LuckyGiftLotteryNotify
import com.calviren.misu.gift.datasource.local.GiftLocalService
import com.calviren.misu.room.data.RoomNoSelectMicOnMemberError
import com.calviren.misu.room.data.RoomNotInRoomError
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.data.CurrencyNotSufficientError
import gift.listener.GiftCallback
import app.gift.model.GetGiftsRequest
import app.gift.model.GetUserGiftWallResult
import app.gift.model.GiftVersion
import app.gift.model.NewerSendFirstGiftNotify
import app.gift.model.SendGiftRequest
import app.gift.model.ServerSendGiftNotify
import app.gift.model.toGiftError
import gift.network.GiftApi
import profile.module.ProfileModule
import app.statistics.event.SendGiftEvent
import app.wallet.WalletModuleProxy
import app.download.event.TaskListener
import j.m.a.util.sync.ListenerList
import app.log.Logger2
import app.network2.ResultRepository
import app.network.model.ApiResponse
import app.result.ApiError
import app.result.Result2
import app.route.Router
import app.util.moveFile
import app.util.FileUtils
import app.util.FormatUtils
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Single lazily created instance; getGiftManager exposes it only through the GiftRepository
 * interface, and the first call runs init and registers the notify listeners.
 */
val giftManagerLazy = lazy { GiftManager() }
fun getGiftManager(): GiftRepository = giftManagerLazy.value

/**
 * The scope's default dispatcher is singleBgDispatcher, so a bare launch runs there. SupervisorJob
 * keeps one failed child coroutine from cancelling the others.
 */
class GiftManager : GiftRepository, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher) {
    internal val listeners = ListenerList<GiftCallback>()
    /**
     * Keeps gift order for listeners and storage, while giftsById is the lookup index. The two
     * must hold the same entries, so add and remove them together, as addCacheGift and
     * removeCacheGift do.
     */
    private val gifts = ArrayList<GiftInfo>()
    private val giftsById = HashMap<Long, GiftInfo>()

    /**
     * Created on first use, not when the singleton is built.
     */
    private val giftHttpService: GiftApi by lazy { App.instance.networkService.create(GiftApi::class.java) }

    /**
     * Handles server pushes about gifts being sent. Null payloads fail isValid.
     */
    private val sendGiftNotifyListener = object : ResultRepository<ServerSendGiftNotify>() {

        override fun isValid(data: ServerSendGiftNotify?): Boolean {
            return data != null
        }

        override fun getTag(): String = "GIFT_SEND_NOTIFY"

        override fun save(data: ServerSendGiftNotify) {
            // Only notifications for the room the user is currently in are handled
            val currentRoomId = RoomModule.getRoomId()
            val roomId = data.roomId
            // Pushes for a room the user is not in, or when the user is in no room at all (null
            // id), are dropped.
            if (currentRoomId != null && currentRoomId == roomId) {
                handleSendGiftNotify(data)
            }
        }
    }

    private val sendFirstGiftNotifyListener = object : ResultRepository<NewerSendFirstGiftNotify>() {
        override fun isValid(data: NewerSendFirstGiftNotify?): Boolean = data != null

        override fun getTag(): String = "SEND_FIRST_GIFT_NOTIFY"

        override fun save(data: NewerSendFirstGiftNotify) {
            handleNewerSendGiftNotify(data)
        }
    }

    private val luckyGiftNotifyListener = object : ResultRepository<LuckyGiftLotteryNotify>() {
        override fun isValid(data: LuckyGiftLotteryNotify?): Boolean = data != null

        override fun getTag(): String = "LUCKYGIFT_LOTTERY_NOTIFY"

        override fun save(data: LuckyGiftLotteryNotify) {
            handleLuckyGiftRewardNotify(data)
        }
    }

    /**
     * Registration happens once per instance; no matching removal exists in this class.
     */
    init {
        App.instance.networkService.addNotifyListener(sendGiftNotifyListener)
        App.instance.networkService.addNotifyListener(sendFirstGiftNotifyListener)
        App.instance.networkService.addNotifyListener(luckyGiftNotifyListener)
    }

    /**
     * Appends without checking for an existing id, so a caller that may re-add an id must call
     * removeCacheGift first, as updateGifts does.
     */
    private suspend fun addCacheGift(giftInfo: GiftInfo) = withContext(Dispatcher.instance.singleBgDispatcher) {
        gifts.add(giftInfo)
        giftsById[giftInfo.id] = giftInfo
    }

    /**
     * Calls onSuccess at once if the effect is already present, either as the final file or as its
     * unpacked effect.mp4/config.json pair. Otherwise it downloads to the .temp path. The task id
     * is the MD5 of the URL, so two requests for the same URL share one id.
     */
    private fun addDownloadGiftEffectTask(
            info: GiftInfo,
            onSuccess: ((String) -> Unit)? = null,
            onFailure: ((error: ApiError) -> Unit)? = null
    ) {
        val giftEffectPath = getGiftEffectPath(info)
        if (FileUtils.exists(giftEffectPath) || isGiftEffectDownloaded(giftEffectPath)) {
            onSuccess?.invoke(giftEffectPath)
            return
        }

        val downloadUrl = info.resourceUrl
        val downloadId = FormatUtils.md5(downloadUrl)
        val downloadTask = Task(downloadId, downloadUrl, getGiftTempPath(info))

        Logger2.debug("tag_gift_download",
                "addDownloadGiftEffectTask, start download, giftInfo:$info, task:$downloadTask")
        downloadTask.listeners.add(object : TaskListener {
            override fun onComplete(task: Task) {
                super.onComplete(task)
                // Completion is finished on the IO dispatcher. onDownloadFinished gets the final
                // effect path and both callbacks.
                launch(Dispatcher.instance.ioDispatcher) {
                    onDownloadFinished(task, giftEffectPath, info, onSuccess, onFailure)
                }
            }

            override fun onError(task: Task, error: ApiError) {
                super.onError(task, error)
                // Failure is reported on whatever thread the download service calls back on. There
                // is no switch to another dispatcher here.
                onFailure?.invoke(error)

                Logger2.error("tag_gift_download", "addDownloadGiftEffectTask, task:$task, error:$error")
            }
        })
        App.instance.downloadService.addTask(downloadTask)
    }

    /**
     * Returns a separate list, so listeners and storage keep a fixed snapshot while the cache goes
     * on changing.
     */
    private suspend fun copyGifts() = withContext(Dispatcher.instance.singleBgDispatcher) {
        ArrayList<GiftInfo>().apply {
            addAll(gifts)
        }
    }

    private fun getGiftDirectory(info: GiftInfo): String {
        // Gives <giftPath><id>/<version>/, for example <giftPath>12/3/ for id 12 at version 3. The
        // directory is created on every call. A new version therefore never reuses an older
        // version's files.
        return (FilePath.instance.giftPath.toString() + info.id + File.separator + info.version + File.separator)
                .apply { FileUtils.createDir(this) }
    }

    private fun getGiftEffectPath(info: GiftInfo): String {
        // The file name is the MD5 of the resource URL plus the gift's effect suffix, so a changed
        // URL yields a new file even within the same version.
        return getGiftDirectory(info) + FormatUtils.md5(info.resourceUrl) + '.' + info.giftEffectFileSuffix
    }

    private fun getGiftTempPath(info: GiftInfo): String {
        // Shares the effect file's base name, so each URL has one temp file per version directory.
        return getGiftDirectory(info) + FormatUtils.md5(info.resourceUrl) + ".temp"
    }

    private suspend fun getRemoteGifts(): Result2<List<GiftInfo>> = withContext(Dispatcher.instance.singleBgDispatcher) {
        // Sends the cached id/version pairs with the request. An empty cache sends an empty list.
        val versions = gifts.map {
            GiftVersion(it.id, it.version)
        }.toList()
        when (val result = giftHttpService.getGiftConfig(GetGiftsRequest(versions))) {
            is Result2.Success -> {
                val data = result.data.data
                        ?: return@withContext Result2.Failure(NetworkResDataNullError())
                // updateGifts merges, persists and notifies. The Success value holds only the
                // gifts the server returned, not the whole cache.
                updateGifts(data.gifts)
                Result2.Success(data.gifts)
            }
            is Result2.Failure -> result
        }
    }.also {
        // Logs both success and failure results.
        Logger2.logResult("tag_gift_get", "getRemoteGifts", it)
    }

    private fun handleLuckyGiftRewardNotify(notify: LuckyGiftLotteryNotify) {
        // Every listener hears of every lucky-gift draw. The reward dialog is shown only when the
        // winner's uid matches the logged-in user.
        launch(Dispatcher.instance.uiDispatcher) {
            listeners.forEach {
                it.onLuckyGiftNotify(notify)
            }

            if (notify.userInfo.uid == ProfileModule.cachedUid) {
                // When the top activity is not a FragmentActivity, the dialog is skipped without
                // any error.
                val fragmentManager = (AppUtil.getTopActivity() as? FragmentActivity)
                        ?.supportFragmentManager
                        ?: return@launch

                (Router.instance.newTarget("gift/lucky_gift_reward") as BaseDialogFragment?)?.apply {
                    val groupArguments = Bundle()
                    groupArguments.putParcelable("extra_lucky_gift_reward", notify)
                    arguments = groupArguments
                    // The notify is passed as a Parcelable argument under
                    // "extra_lucky_gift_reward" for the routed dialog to read.
                    show(fragmentManager)
                }
            }
        }
    }

    private fun handleNewerSendGiftNotify(notify: NewerSendFirstGiftNotify) {
        launch(Dispatcher.instance.uiDispatcher) {
            listeners.forEach {
                it.onGiftResult(notify)
            }
        }
    }

    private fun handleSendGiftNotify(sendGiftNotify: ServerSendGiftNotify) {
        // Launching on the manager's scope moves the gift lookup and the effect download off the
        // notify callback's thread.
        launch {
            handleSendGiftNotifyCoroutine(sendGiftNotify)
        }
    }

    internal fun hasResourceUrl(giftInfo: GiftInfo): Boolean {
        // An empty URL means the gift has no effect to download.
        return giftInfo.resourceUrl.length > 0
    }

    // An unpacked effect leaves effect.mp4 and config.json in the archive's folder
    private fun isGiftEffectDownloaded(giftEffectPath: String): Boolean {
        val file = File(giftEffectPath)
        return File(file.parent, "effect.mp4").exists() && File(file.parent, "config.json").exists()
    }

    private suspend fun loadLocalGifts(): Result2<List<GiftInfo>> = withContext(Dispatcher.instance.singleBgDispatcher) {
        // A parse failure gives null, and it is treated the same as an empty list.
        val localGifts = GiftLocalService.instance.gifts.froJsonErrorNull<List<GiftInfo>>()
        if (localGifts == null || localGifts.isEmpty()) {
            return@withContext Result2.Failure(GiftLocalGiftsEmptyError())
        }
        // The disk copy only fills an empty cache, so a cache already filled from the network is
        // not overwritten by older stored data.
        if (this@GiftManager.gifts.isEmpty()) {
            localGifts.forEach { giftInfo ->
                addCacheGift(giftInfo)
            }
        }
        // Listeners get the snapshot even when the cache was already filled and nothing was added
        // from disk.
        notifyGifts(copyGifts())
        Result2.Success(this@GiftManager.gifts)
    }.also {
        Logger2.logResult("tag_gift_get", "loadLocalGifts", it)
    }

    private fun notifyGifts(gifts: List<GiftInfo>) {
        launch(Dispatcher.instance.uiDispatcher) {
            listeners.forEach {
                it.onGiftListLoaded(gifts)
            }
        }
    }

    private suspend fun removeCacheGift(giftInfo: GiftInfo): Boolean = withContext(Dispatcher.instance.singleBgDispatcher) {
        // Removes by id and then drops the instance that was stored under that id from the list.
        // Returns true only when the id was cached.
        giftsById.remove(giftInfo.id).apply {
            this?.also {
                gifts.remove(it)
            }
        } != null
    }

    /**
     * Persists what remains after removal but does not notify listeners.
     */
    private suspend fun removeGifts(gifts: List<GiftInfo>) = withContext(Dispatcher.instance.singleBgDispatcher) {
        gifts.forEach {
            removeCacheGift(it)
        }
        saveLocalGifts(copyGifts())
    }

    private suspend fun saveLocalGifts(gifts: List<GiftInfo>) = withContext(Dispatcher.instance.singleBgDispatcher) {
        // Read back by loadLocalGifts through froJsonErrorNull.
        GiftLocalService.instance.gifts = gson.toJson(gifts)
    }

    /**
     * Does the same existence check as addDownloadGiftEffectTask, then suspends until the download
     * reports a path or an ApiError, each wrapped in a Result2.
     */
    internal suspend fun suspendDownloadGiftEffect(
            info: GiftInfo
    ): Result2<String> {
        val giftEffectPath = getGiftEffectPath(info)
        if (FileUtils.exists(giftEffectPath) || isGiftEffectDownloaded(giftEffectPath)) {
            return Result2.Success(giftEffectPath)
        }
        return suspendCancellableCoroutine<Result2<String>> { continuation ->
            addDownloadGiftEffectTask(info, { path ->
                continuation.resume(Result2.Success(path))
            }, { error ->
                continuation.resume(Result2.Failure(error))
            })
        }
    }

    internal fun cleanOldGiftFile(path: String, info: GiftInfo) {
        var file = File(path)
        val fileName = file.name
        val oldFile = File(file.parentFile?.parentFile, fileName)
        if (FileUtils.isSameFile(file, oldFile)) {
            file = File(file.parentFile?.parentFile, fileName)
        }
        if (moveFile(file, File(file.parentFile, info.version.toString()))) {
            FileUtils.delete(file)
        }
    }

    private suspend fun updateGifts(gifts: List<GiftInfo>) = withContext(Dispatcher.instance.singleBgDispatcher) {
        // Removing before adding keeps each id once. A replaced gift moves to the end of the list,
        // for example [A, B, C] updated with B gives [A, C, B].
        gifts.forEach {
            removeCacheGift(it)
            addCacheGift(it)
        }
        val allGifts = copyGifts()
        // The same snapshot is stored and sent to listeners, so both see identical contents.
        saveLocalGifts(allGifts)
        notifyGifts(allGifts)
    }

    override fun addListener(listener: GiftCallback) {
        listeners.add(listener)
    }

    override suspend fun loadGiftSendWall(uid: Long): Result2<ApiResponse<GetUserGiftWallResult>> =
            giftHttpService.pullGiftSendWall(uid)

    override suspend fun sendGift(uids: Set<Long>, info: GiftInfo?, giftCount: Int, fromScene: Int, inRoom: Boolean): Result2<ApiResponse<Any>> {
        // Copies the set so the sender can be removed without touching the caller's set.
        val receivers = uids.toMutableSet()
        if (receivers.isEmpty()) {
            return Result2.Failure(RoomNoSelectMicOnMemberError())
        }

        val giftInfo = info ?: return Result2.Failure(GiftSendNoSelectGiftError())

        // The sender is dropped from the receivers; a set holding only the sender fails instead of
        // sending to nobody.
        ProfileModule.cachedUid.let {
            if (receivers.contains(it)) {
                if (receivers.size == 1) {
                    return Result2.Failure(GiftSendOnlySelfError())
                }
                receivers.remove(it)
            }
        }

        // The balance is checked against price times count. For example, a price of 10 with count
        // 5 needs at least 50 coins.
        if (WalletModuleProxy.instance.getCurrencyAmount(Currency.Coin) < giftInfo.price.times(giftCount)) {
            return Result2.Failure(CurrencyNotSufficientError())
        }

        // Outside a room the request carries room id 0. Inside a room, having no current room id
        // fails before any network call.
        val roomId = if (inRoom) {
            RoomModule.getRoomId()
                    ?: return Result2.Failure(RoomNotInRoomError())
        } else {
            0L
        }

        val result = giftHttpService.sendGift(
                SendGiftRequest(
                        roomId,
                        giftInfo.id,
                        giftCount,
                        receivers.toList(),
                        fromScene
                )
        )
        return when (result) {
            is Result2.Success -> {
                SendGiftEvent().report()
                result
            }
            is Result2.Failure -> {
                // The server code and message are mapped to a gift error. An invalid-gift error
                // also drops that gift from the cache and from storage.
                val error = toGiftError(result.error.serverCode, result.error.msg)
                if (error is GiftInvalidError) {
                    removeGifts(arrayListOf(giftInfo))
                }

                Result2.Failure(error)
            }
        }
    }

    override fun clear() {
        // Clearing runs asynchronously on the scope, so reads made right after clear() can still
        // see old entries. Local storage is left as it is.
        launch {
            gifts.clear()
            giftsById.clear()
        }
    }

    override fun removeListener(listener: GiftCallback) {
        listeners.remove(listener)
    }

    override fun setLoading(forceNet: Boolean) {
        Logger2.debug("tag_gift_get", "getGifts, forceNet:$forceNet")
        // Without forceNet, listeners first get the disk copy. The network fetch runs in every
        // case afterwards.
        launch {
            if (!forceNet) {
                loadLocalGifts()
            }
            getRemoteGifts()
        }
    }

    override suspend fun getGiftInfo(giftId: Long): Result2<GiftInfo> = withContext(Dispatcher.instance.singleBgDispatcher) {
        // Cache hits return the shared cached instance without any network call.
        val cachedGift = giftsById[giftId]
        if (cachedGift != null) {
            return@withContext Result2.Success(cachedGift)
        }
        when (val result = giftHttpService.getGiftById(giftId)) {
            is Result2.Success -> {
                // A success with no gift body is turned into a failure.
                val giftInfo = result.data.data
                        ?: return@withContext Result2.Failure(NetworkResDataNullError())
                // A network hit is merged into the cache, persisted and sent to listeners before
                // it is returned.
                updateGifts(arrayListOf(giftInfo))
                Result2.Success(giftInfo)
            }
            is Result2.Failure -> result
        }
    }.also {
        Logger2.logResult("tag_gift_get", "getGift, giftId:$giftId", it)
    }

    override suspend fun getGiftsByIds(ids: Set<Long>): Result2<List<GiftInfo>> {
        val ret = ArrayList<GiftInfo?>()
        // Looks up ids one after another through getGiftInfo. Ids that fail are dropped, so the
        // result is always a Success and may be shorter than ids.
        ids.asFlow().map { giftId ->
            getGiftInfo(giftId).let { if (it is Result2.Success) it.data else null }
        }.filter {
            it != null
        }.toCollection(ret)
        // The unchecked cast relies on the filter having removed every null.
        @Suppress("UNCHECKED_CAST")
        return Result2.Success(ret as List<GiftInfo>)
    }

    override suspend fun loadGiftWall(uid: Long): Result2<ApiResponse<GetUserGiftWallResult>> =
            giftHttpService.pullGiftWall(uid)
}
