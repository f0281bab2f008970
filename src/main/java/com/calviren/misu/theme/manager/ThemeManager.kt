/*
 * Loads a room's theme list from the theme HTTP service, filters it, keeps it in memory and sends
 * snapshots to registered listeners on the UI dispatcher, optionally preloading theme images
 * afterwards. Room-entry info and theme update pushes become ThemeResource objects; MP4 dynamic
 * resources are first downloaded into the theme directory under the md5 of their URL, and
 * listeners are notified either way. Work runs in a supervisor scope on a single background
 * dispatcher, which is also where the theme list is replaced and copied. Expiry pushes, registered
 * at construction, are filtered to the current room and reported with a default-constructed
 * ThemeResource.
 */
package com.calviren.misu.theme.manager

import j.m.a.util.sync.ListenerList
import app.download.event.TaskListener
import app.log.Logger2
import app.network2.ResultRepository
import app.refresh.ImageLoader
import app.result.ApiError
import app.result.Result2
import app.util.FileUtils
import app.util.md5
import app.room.RoomModule
import app.room.data.model.WpRoomInfo
import app.modules.feature.theme.data.ThemeExpireNotify
import app.theme.data.ThemeResource
import app.theme.data.ThemeUpdateNotify
import app.theme.data.UpdateThemeInfo
import app.core.biz.theme.contract.ThemeLiveDataSource as ThemeListener
import app.modules.feature.theme.network.api.ThemeHttpService
import app.core.biz.theme.service.ThemeService
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.download.task.Task
import com.calviren.frame.network.data.NetworkResDataNullError
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.App
import com.calviren.misu.gift.data.GiftSaveRenameError
import com.calviren.misu.theme.data.DynamicThemeResourceType
import com.calviren.misu.theme.data.ThemeInfo
import com.calviren.misu.theme.data.ThemePreFetchType
import com.calviren.misu.theme.data.ThemeStatus
import com.calviren.misu.theme.data.ThemeType
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ThemeManager : ThemeService, CoroutineScope {

    /**
     * SupervisorJob keeps one failing launched coroutine from cancelling the scope or its
     * siblings, and the single background dispatcher serializes the work started here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.getSingleBgDispatcher())

    /**
     * Delegating to the private scope lets the bare launch calls in this class run on it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The HTTP service is created on first use, not at construction.
     */
    private val themeHttpService = lazy {
        App.instance.networkService.createService(ThemeHttpService::class.java)
    }

    private val listeners = ListenerList<ThemeListener>()

    /**
     * Replaced wholesale in updateThemes rather than mutated, so earlier copies and subList views
     * stay consistent.
     */
    private var themes = arrayListOf<ThemeInfo>()

    /**
     * Never modified in this class; expiry pushes always deliver this same default resource.
     */
    private val roomThemeResource = ThemeResource()

    // Receives pushes telling that the current room's theme has expired
    private val expireListener = object : ResultRepository<ThemeExpireNotify>() {

        override fun getTag(): String = "URI_ROOM_THEME_EXPIRE"

        // Null pushes are rejected here, so save always gets a value.
        override fun isValid(data: ThemeExpireNotify?): Boolean {
            return data != null
        }

        override fun save(data: ThemeExpireNotify) {
            val roomIdLive = RoomModule.getRoomId()
            val themeNotifyRoomId = data.getRoomId()
            // Pushes are dropped when there is no current room or they belong to another room.
            if (roomIdLive != null && roomIdLive == themeNotifyRoomId) {
                this@ThemeManager.handleThemeExpireNotify(data)
            }
        }
    }

    init {
        App.instance.networkService.register(expireListener)
    }

    /**
     * On success listeners are notified twice, once inside updateThemes and again here; on failure
     * only the notification here runs, with the previously cached list.
     */
    override fun getThemes(preFetchType: ThemePreFetchType?, roomId: Long) {
        Logger2.debug(TAG, "getThemes")
        launch {
            getRemoteThemes(roomId)
            notifyThemes(copyThemes())
            // Prefetch runs after the fetch, so it sees the newly filtered list.
            preFetchType?.let { preFetchThemeImages(it) }
        }
    }

    override fun addListener(l: ThemeListener) {
        listeners.add(l)
    }

    override fun removeListener(l: ThemeListener) {
        listeners.remove(l)
    }

    /**
     * An existing file at the target path is returned at once; otherwise the callback-based
     * download is bridged into a suspension.
     */
    override suspend fun suspendDownloadTheme(
        resUrl: String,
        type: DynamicThemeResourceType
    ): Result2<String> {
        val filePath = getThemeFilePath(resUrl, type)
        if (FileUtils.isFileExists(filePath)) {
            return Result2.Success(filePath)
        }
        return suspendCancellableCoroutine { continuation ->
            addDownloadThemeTask(resUrl, type, {
                // Checking isActive skips callbacks that arrive after cancellation or after the
                // continuation has already been resumed.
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

    /**
     * The theme is marked IN_USE; any failure collapses into a plain ApiError, so the original
     * error is only visible in the log.
     */
    override suspend fun updateRoomTheme(info: ThemeInfo, roomId: Long): Result2<Boolean> {
        val result = themeHttpService.value.updateRoomTheme(
            UpdateThemeInfo(
                info.id,
                ThemeStatus.IN_USE.status,
                info.type
            ), roomId
        )
        Logger2.logResult(TAG, "updateRoomTheme", result)
        return if (result is Result2.Success) {
            Result2.Success(true)
        } else {
            Result2.Failure(ApiError())
        }
    }

    private suspend fun getRemoteThemes(roomId: Long): Result2<List<ThemeInfo>> {
        val remoteResult: Result2<List<ThemeInfo>> = withContext(Dispatcher.getSingleBgDispatcher()) {
            val result = themeHttpService.value.fetchThemes(roomId)
            when (result) {
                is Result2.Success -> {
                    // A successful HTTP call whose payload is null is turned into
                    // NetworkResDataNullError and leaves the cache untouched.
                    val resultData = result.data.getData()
                    if (resultData == null) {
                        Result2.Failure(NetworkResDataNullError())
                    } else {
                        updateThemes(resultData)
                        Result2.Success(resultData)
                    }
                }
                is Result2.Failure -> result
            }
        }
        Logger2.logResult(TAG, "getRemoteThemes", remoteResult)
        return remoteResult
    }

    private suspend fun updateThemes(newThemeList: List<ThemeInfo>) {
        withContext(Dispatcher.getSingleBgDispatcher()) {
            val list = arrayListOf<ThemeInfo>()
            newThemeList.forEach {
                // Themes not marked UNABLE are always kept; an UNABLE one survives only with type
                // FREE, ACTIVITY or PAY. An UNABLE PAY theme is kept, while an UNABLE theme of any
                // other type is dropped.
                if (it.status != ThemeStatus.UNABLE.status || isThemeAvailable(it)) {
                    list.add(it)
                }
            }
            // Assigning a fresh list leaves copies already handed to listeners unchanged.
            themes = list
            notifyThemes(copyThemes())
        }
    }

    /**
     * Copying on the same single dispatcher that assigns themes gives listeners a snapshot that
     * later updates cannot alter.
     */
    private suspend fun copyThemes(): List<ThemeInfo> {
        return withContext(Dispatcher.getSingleBgDispatcher()) {
            return@withContext arrayListOf<ThemeInfo>().apply {
                addAll(themes)
            }
        }
    }

    private fun isThemeAvailable(themeInfo: ThemeInfo): Boolean {
        return themeInfo.type == ThemeType.FREE.type
                || themeInfo.type == ThemeType.ACTIVITY.type
                || themeInfo.type == ThemeType.PAY.type
    }

    private fun notifyThemes(themes: List<ThemeInfo>) {
        // Each notification is its own UI-dispatcher coroutine, so callers never wait for
        // listeners.
        launch(Dispatcher.getUiDispatcher()) {
            listeners.forEachListener { it.onThemesLoaded(themes) }
        }
    }

    /**
     * Not suspending, so it reads themes on the caller's thread. ALL preloads every theme; any
     * other type preloads at most the first four, so ten themes preload indices 0 to 3 and three
     * themes preload all three.
     */
    fun preFetchThemeImages(type: ThemePreFetchType) {
        val fetchList = when (type) {
            ThemePreFetchType.ALL -> {
                themes
            }
            else -> {
                if (themes.size < 4) {
                    themes
                } else {
                    themes.subList(0, 4)
                }
            }
        }
        fetchList.forEach {
            // One coroutine per image, so under the SupervisorJob a failed preload does not cancel
            // the others.
            launch {
                ImageLoader.preload(it.themeImage)
            }
        }
    }

    override fun handleRoomThemeUpdateNotify(notify: ThemeUpdateNotify) {
        val themeNotifyRoomId = notify.roomId
        val roomIdLive = RoomModule.getRoomId()
        // Only updates for the room currently held by RoomModule are handled.
        if (roomIdLive == null || themeNotifyRoomId != roomIdLive) {
            return
        }
        launch {
            notify.apply {
                val resUrl = dynamicResourceUrl
                val resource = ThemeResource(themeImg, resUrl)
                // Without a dynamic resource, listeners get the static image alone.
                if (resUrl.isNullOrEmpty()) {
                    notifyRoomThemeUpdate(resource)
                    return@launch
                }
                val type = resource.dynamicResourceType
                // Only MP4 resources are downloaded; other types are passed on with no savePath.
                if (type != DynamicThemeResourceType.MP4) {
                    notifyRoomThemeUpdate(resource)
                    return@launch
                }
                // A failed download still notifies listeners, with savePath left unset.
                val downloadResult = suspendDownloadTheme(resUrl, type)
                if (downloadResult is Result2.Success) {
                    resource.savePath = downloadResult.data
                }
                notifyRoomThemeUpdate(resource)
            }
        }
    }

    /**
     * The notify's contents are only logged; listeners always receive roomThemeResource.
     */
    private fun handleThemeExpireNotify(notify: ThemeExpireNotify) {
        Logger2.debug(TAG, "handleThemeExpireNotify, notify:$notify")
        launch {
            withContext(Dispatcher.getUiDispatcher()) {
                listeners.forEachListener { it.onThemeResourceChanged(roomThemeResource) }
            }
        }
    }

    private fun notifyRoomThemeUpdate(themeResource: ThemeResource) {
        launch(Dispatcher.getUiDispatcher()) {
            listeners.forEachListener { it.onThemeResourceChanged(themeResource) }
        }
    }

    /**
     * Follows the same steps as handleRoomThemeUpdateNotify, reading the room info's theme fields
     * instead of a push, and returns early for null info or another room.
     */
    override fun onEnterRoom(roomInfo: WpRoomInfo?) {
        if (roomInfo == null) {
            return
        }
        val roomIdTarget = roomInfo.roomId
        val roomIdLive = RoomModule.getRoomId()
        if (roomIdLive == null || roomIdTarget != roomIdLive) {
            return
        }
        launch {
            roomInfo.apply {
                val resUrl = themeDynamicResource
                val resource = ThemeResource(themeImg, resUrl)
                if (resUrl.isNullOrEmpty()) {
                    notifyRoomThemeUpdate(resource)
                    return@launch
                }
                val type = resource.dynamicResourceType
                if (type != DynamicThemeResourceType.MP4) {
                    notifyRoomThemeUpdate(resource)
                    return@launch
                }
                val downloadResult = suspendDownloadTheme(resUrl, type)
                if (downloadResult is Result2.Success) {
                    resource.savePath = downloadResult.data
                }
                notifyRoomThemeUpdate(resource)
            }
        }
    }

    /**
     * On the fast path success runs synchronously on the caller's thread; after a download it runs
     * on the IO dispatcher, while onError runs failed on whatever thread the download service
     * uses.
     */
    private fun addDownloadThemeTask(
        resUrl: String,
        type: DynamicThemeResourceType,
        success: ((String) -> Unit)?,
        failed: ((ApiError) -> Unit)?
    ) {
        val savePath = getThemeFilePath(resUrl, type)
        if (FileUtils.isFileExists(savePath)) {
            success?.invoke(savePath)
            return
        }

        // The task id and temp path both derive from the URL's md5, so the same URL maps to the
        // same task and files. Downloading to a .temp file and renaming afterwards means the final
        // path exists only after a complete download, which the existence checks depend on.
        val task = Task(
            resUrl.md5(),
            resUrl,
            getTempFilePath(resUrl)
        )
        Logger2.debug(TAG_DOWNLOAD, "addDownloadThemeTask, start download, themeResUrl:$resUrl, task:$task")
        task.listeners.add(object : TaskListener {
            override fun onComplete(task: Task) {
                super.onComplete(task)
                launch(Dispatcher.getIoDispatcher()) {
                    // When the rename fails the caller receives GiftSaveRenameError instead of the
                    // downloaded path.
                    if (FileUtils.renameFile(task.savePath, savePath)) {
                        FileUtils.deleteFile(task.savePath)
                        success?.invoke(savePath)
                        Logger2.debug(TAG_DOWNLOAD, "addDownloadThemeTask, download success, task:$task")
                    } else {
                        val error = GiftSaveRenameError()
                        Logger2.error(TAG_DOWNLOAD, "addDownloadThemeTask, task:$task, error:$error")
                        failed?.invoke(error)
                    }
                }
            }

            override fun onError(task: Task, error: ApiError) {
                super.onError(task, error)
                failed?.invoke(error)
                Logger2.error(TAG_DOWNLOAD, "addDownloadThemeTask, task:$task, error:$error")
            }
        })
        App.instance.downloadService.addTask(task)
    }

    /**
     * The directory is created on every call, so callers never need to create it first.
     */
    private fun getThemeDirectory(): String {
        val filePath = FilePath.themePath + File.separator
        FileUtils.createDir(filePath)
        return filePath
    }

    private fun getThemeFilePath(resUrl: String, type: DynamicThemeResourceType): String {
        // A URL whose md5 is h and a type whose suffix is s map to the theme directory plus "h.s".
        return getThemeDirectory() + resUrl.md5() + "." + type.suffix
    }

    private fun getTempFilePath(resUrl: String): String {
        return getThemeDirectory() + resUrl.md5() + ".temp"
    }

    companion object {
        private const val TAG = "tag_theme"
        private const val TAG_DOWNLOAD = "tag_theme_download"
    }

}
