/*
 * Keeps an in-memory emotion catalogue and reports changes to registered listeners. The catalogue
 * is held twice, as the ordered emotions list and the cachedEmotionsById map, and addCacheEmotion
 * and removeCacheEmotion change both together on the background dispatcher. Data comes from JSON
 * stored per language, from the server as a full list, or from the server one id at a time. Server
 * updates are saved back and sent to listeners as a level-filtered copy. Packages are downloaded
 * as zips and unzipped into per-emotion folders, with status reported per id. Room broadcasts
 * arrive through a network listener and are resolved, downloaded and then forwarded to listeners.
 */
package com.calviren.misu.emotion.manager

import android.util.Log
import app.account.AccountModule
import app.emotion.data.EmotionNotify
import app.emotion.data.EmotionVersion
import app.emotion.data.GetEmotionsRequest
import app.emotion.data.SendEmotionRequest
import app.emotion.data.ServerSendEmotionNotify
import app.emotion.api.EmotionApi
import app.emotion.listener.EmotionListener
import profile.module.ProfileModule
import app.room.RoomModule
import app.log.Logger2
import app.network2.ResultRepository
import app.result.ApiError
import app.result.Result2
import j.m.a.util.sync.ListenerList
import app.util.FileUtils
import app.util.FormatUtils
import com.google.gson.reflect.TypeToken
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.gson
import com.calviren.frame.data.json.toJson
import com.calviren.frame.download.task.Task
import com.calviren.frame.locale.language.languageManager
import com.calviren.frame.network.data.NetworkResDataNullError
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.App
import com.calviren.misu.account.data.AccountNotLoginError
import com.calviren.misu.emotion.data.EmotionDownloadStatus
import com.calviren.misu.emotion.data.EmotionDownloadType
import com.calviren.misu.emotion.data.EmotionInfo
import com.calviren.misu.emotion.data.EmotionLocalEmotionsEmptyError
import com.calviren.misu.emotion.data.EmotionResourceUrlEmpty
import com.calviren.misu.emotion.data.EmotionType
import com.calviren.misu.emotion.datasource.local.EmotionLocalService
import com.calviren.misu.room.data.RoomNotInRoomError
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import java.io.File
import app.download.event.TaskListener
import com.calviren.misu.emotion.data.EmotionDownloadFailed
import com.calviren.misu.emotion.data.EmotionUnzipFailed
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import app.emotion.manager.EmotionManager as IEmotionManager

/**
 * Created on the first getEmotionManager call; Kotlin's default lazy is synchronized, so
 * concurrent first calls share one instance.
 */
private val emotionManager: Lazy<IEmotionManager> = lazy { EmotionManager() }

fun getEmotionManager(): IEmotionManager = emotionManager.value

/**
 * The SupervisorJob keeps a failed child coroutine from cancelling the scope, so later launches
 * still run; unless a launch names another dispatcher, work runs on singleBgDispatcher.
 */
class EmotionManager :
    IEmotionManager,
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher) {

    /**
     * Registered listeners; every notification path in this class calls them through
     * forEachListener.
     */
    internal val listeners = ListenerList<EmotionListener>()
    /**
     * Ordered catalogue that is handed to listeners and persisted; it must stay in step with
     * cachedEmotionsById, which is why changes go through addCacheEmotion and removeCacheEmotion.
     */
    internal var emotions = ArrayList<EmotionInfo>()
    /**
     * Last parsed copy of the stored JSON, keyed by language; saveLocalEmotions rewrites only the
     * current language's entry and keeps the others.
     */
    private var emotionsByLanguage = HashMap<String, List<EmotionInfo>>()
    /**
     * Id index over the same EmotionInfo objects as emotions; loadEmotion checks it even when
     * forceNet is set.
     */
    internal val cachedEmotionsById = HashMap<Int, EmotionInfo>()

    /**
     * Null data is rejected by isValid, and save forwards a notify only for the room the user is
     * in now; with no room, or a different room id, the notify is dropped.
     */
    private val broadcastListener = object : ResultRepository<ServerSendEmotionNotify>() {
        override fun isValid(data: ServerSendEmotionNotify?) = data != null
        override fun getTag(): String = "EMOTION_BROADCAST"
        override fun save(data: ServerSendEmotionNotify) {
            val roomId = RoomModule.getRoomId() ?: return
            if (roomId != data.roomId) {
                return
            }
            handleSendEmotionNotify(data)
        }
    }

    init {
        // Registered at construction, so broadcasts are handled from the moment the manager
        // exists.
        App.instance.networkService.addListener(broadcastListener)
    }

    override fun start() {
        // clear only launches the reset, so the lists may still hold entries when start returns.
        clear()
    }

    override fun addListener(listener: EmotionListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: EmotionListener) {
        listeners.remove(listener)
    }

    /**
     * 获取表情信息
     */
    override suspend fun loadEmotion(emotionId: Int, forceNet: Boolean): Result2<EmotionInfo> {
        // Fast path on the caller's thread: with forceNet false, an entry already in the list is
        // returned without switching dispatcher.
        if (!forceNet) {
            emotions.firstOrNull {
                it.id == emotionId
            }?.let {
                return Result2.Success(it)
            }
        }

        //查询本地缓存
        return withContext(Dispatcher.instance.singleBgDispatcher) {
            // This map check runs whether or not forceNet is set, so forceNet only skips the list
            // lookup above and a cached id never reaches the network here.
            cachedEmotionsById[emotionId]?.let {
                return@withContext Result2.Success(it)
            }

            // On a miss the emotion is fetched, then merged, saved and announced through the
            // member updateEmotions before it is returned.
            when (val result = emotionHttpService.getEmotion(emotionId)) {
                is Result2.Success -> {
                    // A success with null payload returns a failure.
                    val emotionInfo = result.data.data
                        ?: return@withContext Result2.Failure(NetworkResDataNullError())
                    updateEmotions(arrayListOf(emotionInfo))
                    Result2.Success(emotionInfo)
                }
                is Result2.Failure -> result
            }

        }.apply {
            // Success and failure are both logged under the same tag.
            Logger2.logResult("tag_emotion", "getEmotion, emotionId:$emotionId", this)
        }
    }

    /**
     * Ids are loaded one after another in the set's iteration order, and any id whose lookup fails
     * is dropped, so the result is always Success, possibly shorter or empty. Example: ids {3, 8,
     * 12} with 8 failing give [info3, info12].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getEmotion(emotionIds: Set<Int>, forceNet: Boolean): Result2<List<EmotionInfo>> {
        val emotionList = ArrayList<EmotionInfo?>()
        emotionIds.asFlow()
            .map { emotionId ->
                when (val result = loadEmotion(emotionId, forceNet)) {
                    is Result2.Success -> result.data
                    is Result2.Failure -> null
                }
            }
            .filter { it != null }
            .toList(emotionList)
        // The unchecked cast holds because the filter removed every null.
        return Result2.Success(emotionList as List<EmotionInfo>)
    }

    override fun clear() {
        // Both structures are emptied inside one launched block on the background dispatcher;
        // emotionsByLanguage and the stored JSON are left as they are.
        launch {
            emotions.clear()
            cachedEmotionsById.clear()
        }
    }

    /**
     * Folder the package is unzipped into: emotionPath, the id, a separator, then the MD5 of the
     * URL, so a new URL for the same id gets a new folder. Example: id 7 gives <emotionPath>7/<md5
     * of url>.
     */
    fun getEmotionFilePath(emotionId: Int, src: String): String {
        return FilePath.instance.emotionPath.toString() + emotionId + File.separator + FormatUtils.md5(src)
    }

    /**
     * Temporary download target beside the folders; for example, id 7 gives <emotionPath>7.zip,
     * and downloadEmotion deletes it after unzipping.
     */
    fun getEmotionZipPath(emotionId: Int): String {
        return FilePath.instance.emotionPath.toString() + emotionId + ".zip"
    }

    /**
     * The list append does not check for duplicates while the map entry is overwritten, so callers
     * remove an existing id first or the list holds it twice; loadLocalEmotions calls this only
     * while the list is empty.
     */
    internal suspend fun addCacheEmotion(emotionInfo: EmotionInfo) {
        withContext(Dispatcher.instance.singleBgDispatcher) {
            emotions.add(emotionInfo)
            cachedEmotionsById[emotionInfo.id] = emotionInfo
        }
    }

    /**
     * The object is looked up by id in the map and that stored object is removed from the list, so
     * a list entry with no map entry stays; returns true only when the id was in the map.
     */
    internal suspend fun removeCacheEmotion(emotionInfo: EmotionInfo): Boolean {
        return withContext(Dispatcher.instance.singleBgDispatcher) {
            val removed = cachedEmotionsById.remove(emotionInfo.id)
            emotions.remove(removed)
            removed != null
        }
    }

    internal suspend fun copyEmotions(): List<EmotionInfo> {
        // No current user counts as level 0, so ids 1 and 5 are hidden; for example, level 2 hides
        // them and level 3 or more keeps every entry. The result is a new list holding the same
        // EmotionInfo objects.
        val userLevel = ProfileModule.getCurrentUser()?.level ?: 0
        return withContext(Dispatcher.instance.singleBgDispatcher) {
            ArrayList<EmotionInfo>().apply {
                // Emotions 1 and 5 are hidden from users below level 3
                addAll(emotions.filter { !(userLevel < 3 && (it.id == 1 || it.id == 5)) })
            }
        }
    }

    private suspend fun getRemoteEmotions(): Result2<List<EmotionInfo>> {
        return withContext(Dispatcher.instance.singleBgDispatcher) {
            // Each cached emotion is sent as an id and version pair along with the current
            // language; an empty cache sends an empty list.
            val emotionVersions = emotions.map { EmotionVersion(it.id, it.version) }.toMutableList()
            val request = GetEmotionsRequest(emotionVersions, languageManager.currentLanguage)
            when (val result = emotionHttpService.fetchEmotionConfig(request)) {
                is Result2.Success -> {
                    val response = result.data.data
                        ?: return@withContext Result2.Failure(NetworkResDataNullError())
                    Logger2.i("tag_emotion", "getRemoteEmotions,size:${response.emotions.size}")
                    // The caller gets the server's list as received, not the merged cache.
                    updateEmotions(response.emotions)
                    Result2.Success(response.emotions)
                }
                is Result2.Failure -> result
            }
        }.apply {
            Logger2.logResult("tag_emotion", "getRemoteEmotions", this)
        }
    }

    private fun handleSendEmotionNotify(data: ServerSendEmotionNotify) {
        // Processing suspends on network and download, so it runs in its own coroutine on the
        // manager scope instead of inside the listener's save call.
        launch {
            processSendEmotionNotify(data)
        }
    }

    internal fun isAnimationEmotion(emotionInfo: EmotionInfo): Boolean {
        // processSendEmotionNotify and the updateEmotions extension ignore every emotion for which
        // this returns false.
        return emotionInfo.type == EmotionType.SVGA.value || emotionInfo.type == EmotionType.SLOT_MACHINE.value
    }

    private suspend fun loadLocalEmotions(): Result2<List<EmotionInfo>> {
        return withContext(Dispatcher.instance.singleBgDispatcher) {
            val json = EmotionLocalService.emotionsMap
            // A parse error is logged and treated as no stored data, which leaves
            // emotionsByLanguage empty.
            val localMap: HashMap<String, List<EmotionInfo>>? = try {
                gson.fromJson(json, object : TypeToken<HashMap<String, List<EmotionInfo>>>() {}.type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            // The map is replaced as a whole, so entries for other languages come only from what
            // was stored.
            emotionsByLanguage = localMap ?: HashMap()
            val localEmotions = emotionsByLanguage[languageManager.currentLanguage]
            // A missing or empty entry for the current language is a failure, and setDownloadType
            // and getEmotions then ask the server.
            if (localEmotions.isNullOrEmpty()) {
                return@withContext Result2.Failure(EmotionLocalEmotionsEmptyError())
            }
            // Stored entries seed the cache only when it is empty, so data already in memory wins
            // over the stored copy.
            if (emotions.isEmpty()) {
                localEmotions.forEach {
                    addCacheEmotion(it)
                }
            }
            Logger2.i("tag_emotion", "loadLocalEmotions,size:${localEmotions.size}")
            // Returns the live cache list, which may differ from the stored entries when the cache
            // was already filled.
            Result2.Success(emotions)
        }.apply {
            Logger2.logResult("tag_emotion", "loadLocalEmotions", this)
        }
    }

    internal suspend fun saveLocalEmotions(emotions: List<EmotionInfo>) {
        withContext(Dispatcher.instance.singleBgDispatcher) {
            // Only the current language's entry changes; the whole map, other languages included,
            // is serialized again, and a null serialization is stored as an empty string.
            emotionsByLanguage[languageManager.currentLanguage] = emotions
            EmotionLocalService.emotionsMap = emotionsByLanguage.toJson() ?: ""
        }
    }

    /**
     * Inside this class, this member takes precedence over the updateEmotions extension with the
     * same parameter, so loadEmotion and getRemoteEmotions come here. Each entry is removed and
     * re-added with no version or status check, which moves it to the end of the list; then the
     * whole list is saved and a filtered copy goes to listeners.
     */
    private suspend fun updateEmotions(emotions: List<EmotionInfo>) {
        withContext(Dispatcher.instance.singleBgDispatcher) {
            emotions.forEach {
                removeCacheEmotion(it)
                addCacheEmotion(it)
            }
            saveLocalEmotions(this@EmotionManager.emotions)
            notifyEmotions(copyEmotions())
        }
    }

    /**
     * 下载表情资源
     * @param info 表情信息
     */
    override suspend fun downloadEmotion(info: EmotionInfo): Result2<Boolean> {
        val emotionUrl = info.packageUrl
        // An emotion without a package URL fails here, before any status change.
        if (emotionUrl.isEmpty()) {
            return Result2.Failure(EmotionResourceUrlEmpty())
        }

        val emotionPathFile = getEmotionFilePath(info.id, emotionUrl)
        // An existing unzip folder counts as downloaded, and listeners still receive SUCCESS.
        if (FileUtils.exists(emotionPathFile)) {
            Logger2.debug("tag_emotion", "downloadEmotion, no need")
            notifyDownloadStatus(info.id, EmotionDownloadStatus.SUCCESS)
            return Result2.Success(true)
        }

        val savePath = getEmotionZipPath(info.id)
        val zipFile = File(savePath)
        // Otherwise a leftover zip is deleted and the emotion is marked IN_PROGRESS with progress
        // 0 before the task starts.
        if (info.downloadStatus != EmotionDownloadStatus.IN_PROGRESS.status) {        //正在下载不能删
            if (zipFile.exists()) {
                FileUtils.delete(zipFile)
            }
            info.downloadStatus = EmotionDownloadStatus.IN_PROGRESS.status
            notifyDownloadStatus(info.id, EmotionDownloadStatus.IN_PROGRESS, 0)
        }
        if (!AccountModule.instance.isLoggedIn()) {
            return Result2.Failure(AccountNotLoginError())
        }
        // The task id is the MD5 of the URL, so two requests for the same URL use the same id.
        val taskId = FormatUtils.md5(emotionUrl)
        // Suspends until the download service reports completion or an error through the callback
        // below.
        return suspendCancellableCoroutine { continuation ->
            val callback = object : TaskListener {
                override fun onComplete(task: Task) {
                    // The previous folder for this URL is removed first, so old files are not left
                    // next to the new ones.
                    val unzipFile = File(emotionPathFile)
                    if (unzipFile.exists()) {
                        FileUtils.delete(unzipFile)
                    }
                    //解压
                    FileUtils.unzip(savePath, emotionPathFile)
                    Logger2.debug("tag_emotion", "onTaskCompleted success, zipFile: $savePath, downloadUrl:$emotionUrl")
                    // The zip is only a transfer file and is deleted once unpacked.
                    zipFile.delete()
                    notifyDownloadStatus(info.id, EmotionDownloadStatus.SUCCESS)
                    continuation.resume(Result2.Success(true))
                }

                override fun onError(task: Task, e: ApiError) {
                    Logger2.debug("tag_emotion", "onTaskCompleted error $e, zipFile: $savePath, downloadUrl:$emotionUrl")
                    notifyDownloadStatus(info.id, EmotionDownloadStatus.FAILED)

                    // The caller receives a new ApiError; the original error appears only in the
                    // log.
                    continuation.resume(Result2.Failure(ApiError()))
                }

                override fun onProgress(task: Task, progress: Int) {
                    notifyDownloadStatus(info.id, EmotionDownloadStatus.IN_PROGRESS, progress)
                }

                fun onTaskPause(task: Task) {

                }

                fun onTaskCancel(task: Task) {

                }

                override fun onStart(task: Task) {

                }
            }

            // The callback is attached to the task before the task is handed to the download
            // service.
            val task = Task(taskId, emotionUrl, savePath).apply {
                listeners.add(callback)
            }
            App.instance.downloadService.addTask(task)
        }
    }

    fun removeListenerPlaceholderGuard() = Unit

    /**
     * Status is written onto the cached EmotionInfo on the background dispatcher and listeners are
     * called on the UI dispatcher; if the id is not cached,
     * listeners still get a notify carrying null. A missing progress is stored as 0.
     */
    internal fun notifyDownloadStatus(emotionId: Int, emotionDownloadStatus: EmotionDownloadStatus, progress: Int? = null) {
        this.launch {
            // Lookup uses the list, and the fields are written on the shared EmotionInfo object,
            // so lists handed out earlier by copyEmotions show the new status too. SUCCESS and
            // FAILED carry no progress and reset it to 0; for example, progress 45 followed by
            // SUCCESS leaves progress 0.
            val emotionInfo = emotions.firstOrNull { it.id == emotionId }
            emotionInfo?.downloadProgress = progress ?: 0
            emotionInfo?.downloadStatus = emotionDownloadStatus.status

            withContext(Dispatcher.instance.uiDispatcher) {
                listeners.forEachListener(EmotionDownloadedNotifier(emotionInfo))
            }
        }
    }

    internal fun notifyEmotions(emotions: List<EmotionInfo>) {
        // Listener calls run on the UI dispatcher while the job still belongs to the manager
        // scope.
        this@EmotionManager.launch(Dispatcher.instance.uiDispatcher) {
            listeners.forEachListener(EmotionsNotifier(emotions))
        }
    }

    override suspend fun sendEmotion(emotionId: Int): Result2<Boolean> {
        // Sending needs a current room; the id goes to that room without any check against the
        // local cache.
        val roomId = RoomModule.getRoomId() ?: return Result2.Failure(RoomNotInRoomError())
        //发送聊天室
        val sendEmotionRequest = SendEmotionRequest(emotionId, roomId)

        val sendResult = emotionHttpService.sendRoomEmotion(sendEmotionRequest)
        Logger2.logResult("tag_emotion", "sendEmotion", sendResult)
        // Any failure is replaced by a generic ApiError, and the actual error appears only in the
        // log.
        return if (sendResult is Result2.Success) {
            Result2.Success(true)
        } else {
            Result2.Failure(ApiError())
        }
    }

    override fun notifyEmotionAnimationPlayComplete(emotionNotify: EmotionNotify) {
        // Calls on EmotionManager resolve to this override rather than the extension of the same
        // name; it switches to the UI dispatcher, so listeners run there whatever thread reports
        // completion.
        this.launch {
            withContext(Dispatcher.instance.uiDispatcher) {
                listeners.forEachListener {
                    it.onEmotionSelected(emotionNotify)
                }
            }
        }
    }

    private var count = 0
    private var lastRequestTime = 0L
    fun startDownloadEmotions(downLoadType: EmotionDownloadType) {
        // ALL downloads every cached emotion, and any other type downloads only the first 10 in
        // list order. Example: 25 cached emotions with a non-ALL type start 10 downloads; 6 cached
        // start 6.
        val needDownloadEmotions = when (downLoadType) {
            EmotionDownloadType.ALL -> emotions
            else -> {
                if (emotions.size < 10) {
                    emotions
                } else {
                    emotions.subList(0, 10)
                }
            }
        }
        needDownloadEmotions.forEach {
            // Each emotion gets its own coroutine, so downloads run side by side and one failure
            // does not stop the rest.
            this@EmotionManager.launch {
                downloadEmotion(it)
            }
        }
    }

    override fun setDownloadType(forceNet: Boolean, type: EmotionDownloadType) {
        Logger2.debug("tag_emotion", "getEmotions, forceNet:$forceNet")
        // The local load runs only when forceNet is false, because || stops at a true forceNet.
        // Whatever the server returns, listeners then get the current cache and downloads start.
        this.launch {
            if (forceNet || loadLocalEmotions() !is Result2.Success) {
                getRemoteEmotions()
            }
            notifyEmotions(copyEmotions())
            startDownloadEmotions(type)
        }
    }

    /**
     * 完整路径
     */
    override fun getEmotionPath(emotionNotify: EmotionNotify): String? {
        // Points at emotion.svga inside the folder downloadEmotion unzips to, the same folder
        // getEmotionFilePath gives for the package URL; null means the file is not on disk, for
        // example before the download has finished.
        val emotionInfo = emotionNotify.emotionInfo
        val emotionPathFile =
            "${FilePath.instance.emotionPath}${emotionInfo.id}${File.separator}${FormatUtils.md5(emotionInfo.packageUrl)}${File.separator}emotion.svga"
        return if (FileUtils.exists(emotionPathFile)) {
            Logger2.debug("tag_emotion", "getEmotionAnimationResPath, exist, filePath: $emotionPathFile")
            emotionPathFile
        } else {
            Logger2.w("tag_emotion", "getEmotionAnimationResPath, no exist, filePath:$emotionPathFile")
            null
        }
    }

    /**
     * 完整路径
     */
    override fun getLocalPath(emotionNotify: EmotionNotify): String? {
        val emotionInfo = emotionNotify.emotionInfo
        val emotionPathFile =
            "${FilePath.instance.emotionPath}${emotionInfo.id}${File.separator}${FormatUtils.md5(emotionInfo.packageUrl)}${File.separator}result${emotionNotify.resultIndex}.png"
        return if (FileUtils.exists(emotionPathFile)) {
            Logger2.debug("tag_emotion", "getEmotionAnimationResultPath, exist, filePath: $emotionPathFile")
            emotionPathFile
        } else {
            Logger2.w("tag_emotion", "getEmotionAnimationResultPath, no exist, filePath:$emotionPathFile")
            null
        }
    }


    /**
     * Created on first use from the app's network service.
     */
    private val emotionHttpService: EmotionApi by lazy {
        App.instance.networkService.createService(
            EmotionApi::class.java
        )
    }

    /**
     * Returns a cold flow: nothing loads until it is collected, then ids are looked up one by one
     * and failed lookups are dropped; the element type stays nullable although no null passes the
     * filter.
     */
    private fun getEmotion(
        emotionIds: Flow<Int>,
        forceFromNet: Boolean
    ): Flow<EmotionInfo?> {
        return emotionIds
            .map {
                val result = loadEmotion(it, forceFromNet)
                // return null if result is failed.
                when (result) {
                    is Result2.Success -> {
                        result.data
                    }
                    is Result2.Failure -> {
                        null
                    }
                }
            }
            .filter { it != null }
    }

    private fun getEmotions(
        forceNet: Boolean,
        downLoadType: EmotionDownloadType?
    ) {
        // Sources are tried in order, stopping at the first success: the server when forced or
        // stale; then, only while the cache is empty, the stored list; then the server again
        // unless forceNet is set. Example: not forced, stale, server fails, cache empty and no
        // stored list means the server is asked a second time.
        launch {
            // Refresh from the network at most every 30 minutes unless forced.
            if (forceNet || System.currentTimeMillis() - lastRequestTime > 30 * 60 * 1000L) {
                // The window is 30 * 60 * 1000 = 1,800,000 ms, measured against lastRequestTime.
                val result = getRemoteEmotions()
                val isSuccess = result is Result2.Success
                if (isSuccess) {
                    val cloneEmotionsList = copyEmotions()
                    notifyEmotions(cloneEmotionsList)
                    if (downLoadType != null) {
                        startDownloadEmotions(downLoadType)
                    }
                    return@launch
                }
            }

            if (emotions.isEmpty()) {
                val result = loadLocalEmotions()
                when (result) {
                    is Result2.Success -> {
                        val cloneEmotionsList = copyEmotions()
                        notifyEmotions(cloneEmotionsList)
                        if (downLoadType != null) {
                            startDownloadEmotions(downLoadType)
                        }
                        return@launch
                    }
                    else -> {}
                }

                if (!forceNet) {
                    val remoteResult = getRemoteEmotions()
                    val isSuccess = remoteResult is Result2.Success
                    if (isSuccess) {
                        val cloneEmotionsList = copyEmotions()
                        notifyEmotions(cloneEmotionsList)
                        if (downLoadType != null) {
                            startDownloadEmotions(downLoadType)
                        }
                        return@launch
                    }
                }
            }

            // Final fallback: listeners still get the cache as it is, possibly empty, and
            // downloads start when a type is given.
            val cloneEmotionsList = copyEmotions()
            notifyEmotions(cloneEmotionsList)
            if (downLoadType != null) {
                startDownloadEmotions(downLoadType)
            }
        }
    }

    /**
     * result must be a Success, because a Failure makes the cast throw inside the launched
     * coroutine. The launch uses the manager scope's background dispatcher, so listeners run there
     * even when the caller is on the UI dispatcher.
     */
    internal fun handleSendEmotionNotify(
        sendEmotionNotify: ServerSendEmotionNotify,
        result: Result2<EmotionInfo>
    ) {
        launch {
            listeners.forEachListener {
                it.onEmotionStatusChanged(
                    EmotionNotify(
                        sendEmotionNotify.roomId,
                        sendEmotionNotify.fromUid,
                        sendEmotionNotify.resultIndex,
                        (result as Result2.Success).data
                    )
                )
            }
        }
    }

    /**
     * Connects a download Task to a suspended caller: on completion it copies finalPath to
     * fileZip. Every outcome removes downTemp, reports a status through the manager and resumes
     * the continuation with a result.
     */
    class EmotionDownloadCallback(
        private val finalPath: String,
        private val fileZip: String,
        private val downTemp: File,
        private val emotionManager: EmotionManager,
        private val emotionInfo: EmotionInfo,
        private val continuation: CancellableContinuation<Result2<Boolean>>
    ) : TaskListener {
        override fun onStart(task: Task) {
            super.onStart(task)
        }

        override fun onComplete(task: Task) {
            super.onComplete(task)
            // A failed copy is reported as EmotionUnzipFailed, and both the temp file and the
            // partial target are deleted.
            val result = FileUtils.copyFile(File(finalPath), File(fileZip))
            if (result) {
                FileUtils.delete(downTemp)
                emotionManager.notifyDownloadStatus(
                    emotionId = emotionInfo.id,
                    emotionDownloadStatus = EmotionDownloadStatus.SUCCESS
                )
                // isActive is false once the continuation was resumed or cancelled, so a late or
                // second callback does not resume it again, which would throw.
                if (continuation.isActive) {
                    continuation.resume(Result2.Success(true))
                }
            } else {
                FileUtils.delete(downTemp)
                FileUtils.delete(File(fileZip))
                emotionManager.notifyDownloadStatus(
                    emotionId = emotionInfo.id,
                    emotionDownloadStatus = EmotionDownloadStatus.FAILED
                )
                if (continuation.isActive) {
                    continuation.resume(Result2.Failure(EmotionUnzipFailed()))
                }
            }
        }

        override fun onError(task: Task, error: ApiError) {
            super.onError(task, error)
            Logger2.d("tag_emotion", "downloadEmotion, task:$task, error:$error")
            FileUtils.delete(downTemp)
            FileUtils.delete(File(fileZip))
            emotionManager.notifyDownloadStatus(
                emotionId = emotionInfo.id,
                emotionDownloadStatus = EmotionDownloadStatus.FAILED
            )
            if (continuation.isActive) {
                // Download errors map to EmotionDownloadFailed, and the ApiError itself appears
                // only in the log.
                continuation.resume(Result2.Failure(EmotionDownloadFailed()))
            }
        }

        override fun onProgress(task: Task, progress: Int) {
            super.onProgress(task, progress)
            // Progress is forwarded per emotion id; no file work happens here.
            emotionManager.notifyDownloadStatus(
                emotionId = emotionInfo.id,
                emotionDownloadStatus = EmotionDownloadStatus.IN_PROGRESS,
                progress = progress
            )
        }
    }
}
