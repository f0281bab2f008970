/*
 * Plays music and keeps three lists (local files, remote hot or search results, and the user's own
 * list) around one map of MusicItem instances keyed by audioId. Public calls either launch a job
 * on the class's scope or switch into its context with withContext, so list and map state is read
 * and changed on singleBgDispatcher. Store access moves to ioDispatcher and every listener
 * callback moves to uiDispatcher. Playback goes through MusicMediaService, whose progress and
 * state callbacks come back through the MusicEventListener methods; these are matched to the
 * current item by file path, and a finished track moves on through playNext according to the play
 * mode. The list loaders merge network and store results into the shared map, then send listeners
 * copied lists, while per-item events carry the shared instances.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem
import app.music.model.RemoveMusicRequest
import app.music.model.SearchMusicRequest
import music.player.listener.MusicPlayer
import music.player.listener.MusicPlayerListener
import app.music.db.MusicListSource
import music.list.network.MusicApi
import j.m.a.util.sync.ListenerList
import app.log.Logger2
import app.base.frame.media.MusicMediaService
import app.base.frame.media.listener.MusicEventListener
import app.result.Result2
import app.util.FileUtils
import com.calviren.frame.base.CommonCollectionElementAddExistError
import com.calviren.frame.base.CommonCollectionElementRemoveNoExistError
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.frame.media.data.MediaMusicReason
import com.calviren.frame.network.data.NetworkResDataNullError
import com.calviren.misu.music.constant.MusicNoExistError
import com.calviren.misu.music.data.MusicPlayMode
import com.calviren.misu.music.data.StopMusicReason
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the MusicPlayer for callers, as the MusicEventListener the media service reports to, and
 * as its own CoroutineScope whose context is that of scope.
 */
class MusicManager : MusicPlayer, MusicEventListener, CoroutineScope {
    companion object {
        // Order in which switchPlayMode cycles through the modes
        private val playModes = arrayOf(MusicPlayMode.ORDER, MusicPlayMode.RANDOM, MusicPlayMode.CYCLE)
    }

    /**
     * SupervisorJob keeps one failed launched job from cancelling the scope or its other jobs;
     * every launch here and every withContext(coroutineContext) runs on singleBgDispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher)
    private val musicMediaService: MusicMediaService by lazy(MusicMediaServiceFactory)
    internal val musicLocalService: MusicListSource by lazy(MusicLocalServiceFactory)
    internal val musicHttpService: MusicApi by lazy(MusicHttpServiceFactory)

    /**
     * Listeners are only iterated on uiDispatcher, while add and remove run directly on the
     * caller's thread.
     */
    internal val playStateListeners = ListenerList<MusicPlayerListener>()

    /**
     * The lists take their items from musicMap when they are filled, so a flag set on one instance
     * (playing, added, downloadProgress) shows in every list that holds that same instance.
     */
    private val localMusicList = ArrayList<MusicItem>()
    private val remoteMusicList = ArrayList<MusicItem>()
    private val myMusicList = ArrayList<MusicItem>()
    /**
     * Mirrors the audioIds of myMusicList for membership checks in addToMyMusic and
     * removeFromMyMusic; the two are always changed together.
     */
    private val myMusicIds = HashSet<Long>()
    /**
     * Registry keyed by audioId; play, downloadMusic, addToMyMusic and removeFromMyMusic only
     * accept ids found here, so an item must first arrive through one of the list loaders.
     */
    private val musicMap = HashMap<Long, MusicItem>()

    internal var playMode: MusicPlayMode = MusicPlayMode.ORDER

    /**
     * Set by play and cleared only by clear; stop leaves it in place, so later stop calls and
     * callbacks still refer to the last played item.
     */
    private var currPlayMusic: MusicItem? = null

    /**
     * Returns the live map, not a copy; changes made through it reach no listener.
     */
    internal fun getMusicMap() = musicMap

    internal fun getLocalMusicList() = localMusicList

    internal fun getMusicHttpRepoOf() = musicHttpService

    internal fun getMusicLocalRepoOf() = musicLocalService

    // Offset for the next remote page request
    private var remoteMusicTotal: Long = 0

    // Applied to the media service after every play
    private var pageSize = 40

    init {
        // Registers this manager for progress and state callbacks; this first access also creates
        // the lazy media service.
        musicMediaService.attach(this)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getPlayMode(): MusicPlayMode = playMode

    override fun getPlayIndex() = musicMediaService.getPlayIndex()

    override fun setPlayIndex(value: Int) {
        musicMediaService.setPlayIndex(value)
    }

    override fun getPlayState() = musicMediaService.getPlayState()

    override fun getQueueSize() = musicMediaService.getQueueSize()

    override fun getCurrentPosition() = musicMediaService.getCurrentPosition()

    override fun setSeekTo(value: Int) {
        pageSize = value
        musicMediaService.seekTo(pageSize)
    }

    override val currentItem: MusicItem?
        get() = currPlayMusic

    override val currentIndex: Int
        get() = pageSize

    override val volume: Float
        get() {
            val playIndex = getPlayIndex()
            return if (playIndex <= 0) 0.0f else getQueueSize().toFloat() / playIndex
        }

    override fun addListener(listener: MusicPlayerListener) {
        playStateListeners.add(listener)
    }

    override fun removeListener(listener: MusicPlayerListener) {
        playStateListeners.remove(listener)
    }

    override fun switchPlayMode() {
        launch {
            // Steps to the next entry of playModes and wraps around: ORDER (0) gives RANDOM (1),
            // and CYCLE (2) gives 3 % 3 = 0, which is ORDER. A mode missing from the array has
            // index -1 and becomes ORDER.
            val index = (playModes.indexOf(playMode) + 1) % playModes.size
            // setPlayMode launches again, so the change takes effect in a second job on the same
            // scope.
            setPlayMode(playModes[index])
        }
    }

    fun setPlayMode(mode: MusicPlayMode) {
        launch {
            // An unchanged mode is dropped, so listeners get no repeated event.
            if (playMode == mode) {
                Logger2.debug("tag_music_play", "setPlayMode, no change, playMode:${playMode}")
                return@launch
            }

            Logger2.debug(
                "tag_music_play",
                "setPlayMode, currPlayMode:${playMode}, newPlayMode:${mode}"
            )

            playMode = mode

            // Listeners run on uiDispatcher, after playMode has already been updated on the
            // background context.
            withContext(Dispatcher.instance.uiDispatcher) {
                playStateListeners.forEach(SetPlayModeAction(this@MusicManager))
            }
        }
    }

    override fun stop(reason: StopMusicReason) {
        launch {
            Logger2.debug("tag_music_play", "stop, currPlayMusic:$currPlayMusic")
            // The state is read before stop() so it reflects whether playback was still active;
            // stoppedByUser is true for every state except STOP.
            val playStateBeforeStop = musicMediaService.getPlayState()
            val stoppedByUser = playStateBeforeStop != MediaMusicPlayState.STOP

            musicMediaService.stop()

            // Listeners hear STOP with REAL_STOPPED_BY_USER for the current item, whatever reason
            // was passed.
            currPlayMusic?.let {
                notifyPlayStateChanged(
                    it,
                    MediaMusicPlayState.STOP,
                    MediaMusicReason.REAL_STOPPED_BY_USER
                )
            }

            // The playing flag is only cleared, and item-change events only sent, when the reason
            // is RTC_CHANGED and the media was not already stopped; every other stop leaves
            // item.playing as it was.
            if (reason != StopMusicReason.RTC_CHANGED || !stoppedByUser) {
                return@launch
            }
            val item = currPlayMusic ?: return@launch
            item.playing = false
            val changedList = listOf(item)
            notifyMyMusicItemChanged(changedList)
            notifyRemoteMusicItemChanged(changedList)
            notifyLocalMusicItemChanged(changedList)
        }
    }

    override fun pause() {
        launch {
            Logger2.debug("tag_music_play", "pause, currPlayMusic:$currPlayMusic")
            musicMediaService.pause()
        }
    }

    override fun resume() {
        launch {
            Logger2.debug("tag_music_play", "resume, currPlayMusic:$currPlayMusic")
            musicMediaService.resume()
        }
    }

    override fun play(musicItem: MusicItem) {
        launch {
            // The shared instance from musicMap is used instead of the argument; unknown ids and
            // items with no local path are dropped without any event.
            val item = musicMap[musicItem.audioId] ?: return@launch

            if (item.path.isEmpty()) {
                return@launch
            }

            val newPlayingList = ArrayList<MusicItem>()
            // The previous item is marked not playing and sent in the same changed list as the new
            // one, so one event updates both rows; replaying the current item puts that instance
            // in the list twice, ending with playing true.
            currPlayMusic?.audioId?.let {
                musicMap[it]
            }?.apply {
                playing = false
                newPlayingList.add(this)
            }

            currPlayMusic = item
            item.playing = true
            newPlayingList.add(item)
            notifyMyMusicItemChanged(newPlayingList)
            notifyRemoteMusicItemChanged(newPlayingList)
            notifyLocalMusicItemChanged(newPlayingList)
            Logger2.debug("tag_music_play", "play, currPlayMusic:$currPlayMusic")
            // seekTo follows playItem with the value last passed to setSeekTo, which is 40 until
            // it is first called.
            musicMediaService.playItem(item.path)
            musicMediaService.seekTo(pageSize)
        }
    }

    override fun playNext() {
        // The current item is the starting point; with none, ORDER starts from the first entry and
        // CYCLE does nothing.
        playNext(currPlayMusic)
    }

    private fun playNext(currItem: MusicItem?) {
        launch {
            Logger2.debug("tag_music_play", "playNext")
            val size = myMusicList.size
            // Only myMusicList is used for advancing, so tracks outside the user's list never come
            // next.
            if (size == 0) {
                return@launch
            }

            // CYCLE replays the given item, which play looks up again in musicMap.
            if (playMode == MusicPlayMode.CYCLE) {
                val item = currItem ?: return@launch
                play(item)
                return@launch
            }

            if (playMode == MusicPlayMode.ORDER) {
                // Guard for the skip recursion below: without it, a list whose items all lack a
                // path would keep launching playNext jobs with no end.
                if (myMusicList.all { it.path.isEmpty() }) {
                    return@launch
                }
                // indexOf gives -1 for a null or unlisted item, which leads to index 0; with 3
                // items and the current one at index 2, (2 + 1) % 3 = 0 wraps to the first.
                val nextIndex = (myMusicList.indexOf(currItem) + 1) % size
                val nextItem = myMusicList[nextIndex]
                // Items without a local file are skipped
                if (nextItem.path.isEmpty()) {
                    // Each recursion launches a new job that starts from the skipped item, so
                    // every step moves one place further.
                    playNext(nextItem)
                } else {
                    play(nextItem)
                }
                return@launch
            }

            if (playMode == MusicPlayMode.RANDOM) {
                // Any index may be drawn, including the current track or one without a path, in
                // which case play returns without starting anything.
                val index = (0 until size).random(Random)
                play(myMusicList[index])
            }
        }
    }

    override fun clear() {
        // Resets all lists, the map, the mode and the paging offset, but neither stops the media
        // service nor sends any listener event; the value from setSeekTo is kept.
        launch {
            localMusicList.clear()
            remoteMusicList.clear()
            myMusicList.clear()
            myMusicIds.clear()
            musicMap.clear()
            playMode = MusicPlayMode.ORDER
            currPlayMusic = null
            remoteMusicTotal = 0
        }
    }

    override fun onMusicPlayProgress(filePath: String, progress: Float) {
        // The interface's default implementation is called first, before the work is handed to the
        // scope.
        super<MusicEventListener>.onMusicPlayProgress(filePath, progress)
        launch {
            // Callbacks are ignored unless a current item exists and its path equals filePath, so
            // events for any other file reach no listener.
            val item = currPlayMusic
            if (item == null) {
                Logger2.warn(
                    "tag_music_play",
                    "onMusicPlayProgress, filePath:$filePath, progress:$progress, current play music is null"
                )
                return@launch
            }
            if (filePath != item.path) {
                Logger2.warn(
                    "tag_music_play",
                    "onMusicPlayProgress, currPlayMusic$item, filePath:$filePath, progress:$progress" +
                            ", current play music not match"
                )
                return@launch
            }
            withContext(Dispatcher.instance.uiDispatcher) {
                playStateListeners.forEach(OnMusicPlayProgressAction(item, progress))
            }
        }
    }

    override fun onMusicPlayStateChanged(
        filePath: String,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    ) {
        super<MusicEventListener>.onMusicPlayStateChanged(filePath, state, reason)
        launch {
            val item = currPlayMusic
            if (item == null) {
                Logger2.warn(
                    "tag_music_play",
                    "onMusicPlayStateChanged, filePath:$filePath, state:$state, reason:$reason" +
                            ", current play music is null"
                )
                return@launch
            }
            if (filePath != item.path) {
                Logger2.warn(
                    "tag_music_play",
                    "onMusicPlayStateChanged, currPlayMusic$item, filePath:$filePath, state:$state" +
                            ", reason:$reason, current play music not match"
                )
                return@launch
            }
            // On STOP the shared instance's playing flag is cleared and item events go out before
            // the state event below.
            if (state == MediaMusicPlayState.STOP) {
                musicMap[item.audioId]?.let {
                    it.playing = false
                    val changedList = listOf(it)
                    notifyMyMusicItemChanged(changedList)
                    notifyRemoteMusicItemChanged(changedList)
                    notifyLocalMusicItemChanged(changedList)
                }
                // Only ALL_LOOPS_COMPLETED moves on to another track; playNext runs in its own
                // job, apart from this one.
                if (reason == MediaMusicReason.ALL_LOOPS_COMPLETED) {
                    playNext(currPlayMusic)
                }
            }
            notifyPlayStateChanged(item, state, reason)
        }
    }

    private suspend fun addMyMusicList(list: List<MusicItem>) {
        // Ids are taken from the whole list after the add, not only from the new items; the set
        // ignores repeats.
        withContext(coroutineContext) {
            myMusicList.addAll(list)
            for (item in myMusicList) {
                myMusicIds.add(item.audioId)
            }
        }
    }

    private suspend fun clearMyMusicList() {
        withContext(coroutineContext) {
            myMusicList.clear()
            myMusicIds.clear()
        }
    }

    /**
     * Each item goes through its own copy(); list events and the cached getters hand out these
     * results instead of the kept instances.
     */
    internal suspend fun copyMusicList(list: List<MusicItem>): List<MusicItem> {
        return withContext(coroutineContext) {
            list.map { it.copy() }
        }
    }

    override suspend fun downloadMusic(musicItem: MusicItem): Result2<Any> =
        withContext(coroutineContext) {
            // Only known ids can be downloaded; the shared instance is passed on to
            // downloadMusicFile.
            val item = musicMap[musicItem.audioId]
                ?: return@withContext Result2.Failure(MusicNoExistError())
            downloadMusicFile(item)
        }

    override suspend fun getMyMusic(): Result2<List<MusicItem>> =
        withContext(coroutineContext) {
            // A filled list is served from memory with a list-changed event, and neither the store
            // nor the server is queried; only an empty list, for example after clear, leads to the
            // full load below.
            if (myMusicList.isNotEmpty()) {
                notifyMyMusicChanged()
                return@withContext Result2.Success(copyMusicList(myMusicList))
            }
            // The store query runs on ioDispatcher while the server call runs at the same time on
            // the manager's context; both are awaited before merging.
            val myLocalMusicQueryDeferred = async(Dispatcher.instance.ioDispatcher) {
                musicLocalService.getItems()
            }

            val myRemoteMusicGetDeferred = async {
                musicHttpService.getMyMusicList()
            }

            val myLocalMusicList = myLocalMusicQueryDeferred.await()

            val myRemoteMusicResult = myRemoteMusicGetDeferred.await()
            var myRemoteMusicList: MutableList<MusicItem>? = null
            // A failed server call leaves myRemoteMusicList null, so local items with a URL are
            // kept unchecked; a success with null data ends the whole load with
            // NetworkResDataNullError.
            if (myRemoteMusicResult is Result2.Success) {
                val myRemoteData = myRemoteMusicResult.data.data
                    ?: return@withContext Result2.Failure(NetworkResDataNullError())
                myRemoteMusicList = myRemoteData.musicList.toMutableList()
            }

            Logger2.debug(
                "tag_music_list",
                "getMyMusic, myLocalMusicList:${myLocalMusicList}, " +
                        "myRemoteMusicList:${myRemoteMusicList}"
            )
            val insertMusicList = ArrayList<MusicItem>()
            val updateMusicList = ArrayList<MusicItem>()
            val deleteMusicList = ArrayList<MusicItem>()
            val validMyMusicList = ArrayList<MusicItem>()

            // With an empty store, every remote item is both inserted and listed.
            if (myLocalMusicList.isEmpty()) {
                myRemoteMusicList?.let {
                    insertMusicList.addAll(it)
                    validMyMusicList.addAll(it)
                }
            } else {
                val remoteMusicTreeMap = HashMap<Long, MusicItem>()
                myRemoteMusicList?.forEach {
                    remoteMusicTreeMap[it.audioId] = it
                }

                val hasResponseData = myRemoteMusicList != null

                // Matched remote entries are taken out so only the remote-only ones are left afterwards
                for (localItem in myLocalMusicList) {
                    // Items without a URL are local-only: kept if the file still exists, otherwise
                    // deleted from the store.
                    if (localItem.isUrlEmpty()) {
                        if (!FileUtils.fileExists(localItem.path)) {
                            deleteMusicList.add(localItem)
                        } else {
                            validMyMusicList.add(localItem)
                        }
                        continue
                    }

                    if (!hasResponseData) {
                        validMyMusicList.add(localItem)
                        continue
                    }

                    // Example: the store holds A and B with URLs and the server returns A and E; A
                    // matches, takes the local path and addTime and stays, B is deleted, and E is
                    // left in myRemoteMusicList to be inserted below.
                    val remoteMusicItem = remoteMusicTreeMap[localItem.audioId]
                    if (remoteMusicItem != null) {
                        // Taking out the match leaves only unmatched remote items for the insert
                        // step after the loop.
                        myRemoteMusicList?.remove(remoteMusicItem)
                        remoteMusicItem.path = localItem.path
                        remoteMusicItem.addTime = localItem.addTime

                        validMyMusicList.add(remoteMusicItem)

                        if (!localItem.isSameMusic(remoteMusicItem)) {
                            // The local row is queued for update when isSameMusic reports a
                            // difference. updateMusic gets the merged remote item, not the local
                            // one.
                            updateMusicList.add(remoteMusicItem)
                        }
                        continue
                    }
                    // A local item with a URL that the server no longer lists is deleted.
                    deleteMusicList.add(localItem)
                }

                myRemoteMusicList?.let {
                    insertMusicList.addAll(it)
                    validMyMusicList.addAll(it)
                }
            }

            Logger2.debug(
                "tag_music_list",
                "getMyMusic, validMusicList:$validMyMusicList, " +
                        "insertMusicList:$insertMusicList, " +
                        "updateMusicList:$updateMusicList, " +
                        "deleteMusicList:$deleteMusicList"
            )
            // Store writes run on ioDispatcher and finish before the in-memory list is rebuilt;
            // each call runs even when its list is empty.
            withContext(Dispatcher.instance.ioDispatcher) {
                musicLocalService.addItems(insertMusicList)
                updateMusicList.forEach { musicLocalService.updateItem(it) }
                musicLocalService.removeItems(deleteMusicList)
            }
            // Newest addTime comes first; each item is marked added and put into musicMap,
            // replacing any earlier instance for that audioId, so lists filled earlier may hold a
            // different object for the same id.
            val musicList = validMyMusicList
                .asSequence()
                .sortedByDescending { it.addTime }
                .map { item ->
                    item.added = true
                    musicMap[item.audioId] = item
                    item
                }
                .toList()

            // The old list and ids are dropped and rebuilt from the merged result, then listeners
            // get a copy.
            clearMyMusicList()
            addMyMusicList(musicList)
            notifyMyMusicChanged()
            return@withContext Result2.Success(
                copyMusicList(myMusicList)
            )
        }

    override suspend fun refreshRemoteMusic(): Result2<List<MusicItem>> =
        withContext(coroutineContext) {
            // Always starts at offset 0 with a page size of 100, and stores the returned offset
            // for loadMoreRemoteMusic.
            val result = musicHttpService.getHotMusicList(0L, 100)
            if (result is Result2.Failure) {
                return@withContext result
            }
            // A successful response that carries no data becomes NetworkResDataNullError, as in
            // searchRemoteMusic.
            val data = (result as Result2.Success).data.data
                ?: return@withContext Result2.Failure(NetworkResDataNullError())
            remoteMusicTotal = data.offset

            val list = data.musicList
                .map {
                    // Known ids keep their shared instance, with title, artist, duration and url
                    // taken from the response, so playing, added and the local path stay; new ids
                    // are registered with downloadProgress 0.
                    val localMusicItem = musicMap[it.audioId]
                    if (null == localMusicItem) {
                        musicMap[it.audioId] = it
                        it.downloadProgress = 0.0f
                        it
                    } else {
                        localMusicItem.title = it.title
                        localMusicItem.artist = it.artist
                        localMusicItem.duration = it.duration
                        localMusicItem.url = it.url
                        localMusicItem
                    }
                }
                .toList()

            // The remote list is replaced; the returned value is the raw response list, whose
            // items for ids already known are not the instances now held in the list.
            remoteMusicList.clear()
            remoteMusicList.addAll(list)
            notifyRemoteMusicChanged()
            return@withContext Result2.Success(data.musicList)
        }

    override suspend fun loadMoreRemoteMusic(): Result2<List<MusicItem>> =
        withContext(coroutineContext) {
            // Continues from the offset stored by the last refresh or load; after clear it is 0
            // again.
            val result = musicHttpService.getHotMusicList(remoteMusicTotal, 100)
            if (result is Result2.Failure) {
                return@withContext result
            }
            val data = (result as Result2.Success).data.data
                ?: return@withContext Result2.Failure(NetworkResDataNullError())
            remoteMusicTotal = data.offset

            val list = data.musicList
                .map {
                    val localMusicItem = musicMap[it.audioId]
                    if (null == localMusicItem) {
                        musicMap[it.audioId] = it
                        it.downloadProgress = 0.0f
                        it
                    } else {
                        localMusicItem.title = it.title
                        localMusicItem.artist = it.artist
                        localMusicItem.duration = it.duration
                        localMusicItem.url = it.url
                        localMusicItem
                    }
                }
                .toList()

            // New items are appended at the end without checking for ids already in the list.
            remoteMusicList.addAll(list)
            notifyRemoteMusicChanged()
            return@withContext Result2.Success(data.musicList)
        }

    /**
     * Returns copies, with no network call and no event.
     */
    override suspend fun getRemoteMusic(): List<MusicItem> = copyMusicList(remoteMusicList)

    override suspend fun searchMyMusic(keywords: String): Result2<List<MusicItem>> =
        withContext(coroutineContext) {
            // Case-sensitive substring match on title, so an empty keyword matches every item; the
            // result holds the shared instances, not copies.
            val list = myMusicList
                .asSequence()
                .filter { it.title.contains(keywords) }
                .toList()
            Result2.Success(list)
        }

    /**
     * The request runs on the caller's context; musicMap is only read and written inside
     * withContext(coroutineContext).
     */
    override suspend fun searchRemoteMusic(keywords: String): Result2<List<MusicItem>> {
        // The keyword goes both into a one-element list and in as the second argument.
        val result = musicHttpService.searchMusic(SearchMusicRequest(mutableListOf(keywords), keywords))
        return when (result) {
            is Result2.Success -> {
                val data = result.data.data ?: return Result2.Failure(NetworkResDataNullError())
                // Merged the same way as in refreshRemoteMusic, but remoteMusicList is left alone
                // and no event is sent; the returned list holds shared instances.
                val list = withContext(coroutineContext) { data.musicList
                    .map {
                        val localMusicItem = musicMap[it.audioId]
                        if (null == localMusicItem) {
                            musicMap[it.audioId] = it
                            it.downloadProgress = 0.0f
                            it
                        } else {
                            localMusicItem.title = it.title
                            localMusicItem.artist = it.artist
                            localMusicItem.duration = it.duration
                            localMusicItem.url = it.url
                            localMusicItem
                        }
                    }
                    .toList() }
                Result2.Success(list)
            }

            is Result2.Failure -> result
        }
    }

    override suspend fun addToMyMusic(musicItem: MusicItem): Result2<Any> =
        withContext(coroutineContext) {
            val item = musicMap[musicItem.audioId]
                ?: return@withContext Result2.Failure(MusicNoExistError())
            // An item with no URL can only be added while its file is still on disk.
            if (item.isUrlEmpty() && !FileUtils.fileExists(item.path)) {
                return@withContext Result2.Failure(MusicNoExistError())
            }
            // For an item already in the list, its store row is rewritten from the current
            // instance, yet the call still reports CommonCollectionElementAddExistError.
            if (myMusicIds.contains(item.audioId)) {
                withContext(Dispatcher.instance.ioDispatcher) {
                    musicLocalService.updateItem(item)
                }
                return@withContext Result2.Failure(CommonCollectionElementAddExistError())
            }
            myMusicIds.add(item.audioId)
            // New items go to the front with addTime set to now, which fits the newest-first order
            // that getMyMusic sorts into.
            myMusicList.add(0, item)
            item.added = true
            item.addTime = System.currentTimeMillis()
            withContext(Dispatcher.instance.ioDispatcher) {
                musicLocalService.addItem(item)
            }
            notifyMyMusicChanged()
            notifyLocalMusicChanged()
            Result2.Success(Any())
        }

    override suspend fun removeFromMyMusic(musicItem: MusicItem): Result2<Any> =
        withContext(coroutineContext) {
            val item = musicMap[musicItem.audioId]
                ?: return@withContext Result2.Failure(MusicNoExistError())
            if (!myMusicIds.contains(item.audioId)) {
                return@withContext Result2.Failure(CommonCollectionElementRemoveNoExistError())
            }
            // The server is only called for items with a URL; its failure returns before any local
            // change, so the list, the ids and the store stay in step.
            if (item.hasUrl()) {
                val result = musicHttpService.removeMusic(RemoveMusicRequest(item.audioId))
                if (result is Result2.Failure) {
                    return@withContext result
                }
            }
            myMusicIds.remove(item.audioId)
            val myMusicItem = myMusicList.firstOrNull { it.audioId == item.audioId }
            myMusicList.remove(myMusicItem)
            withContext(Dispatcher.instance.ioDispatcher) {
                musicLocalService.removeItem(item)
            }
            // Besides leaving the list, the shared item loses its added flag and download
            // progress, and local and remote listeners are told as well, since the same instance
            // may appear there.
            item.added = false
            item.downloadProgress = 0.0f
            notifyMyMusicChanged()
            notifyLocalMusicChanged()
            notifyRemoteMusicChanged()
            Result2.Success(Any())
        }

    override suspend fun getLocalMusic(forceRefresh: Boolean): Result2<List<MusicItem>> {
        return withContext(coroutineContext) {
            // Returns a copy of the cached list, unless a refresh is forced or the cache
            // is empty.
            localMusicList.takeIf { !forceRefresh && it.isNotEmpty() }?.let {
                notifyLocalMusicChanged()
                return@withContext Result2.Success(copyMusicList(it))
            }

            // The refresh calls fetchMusicList on the manager's context, not on ioDispatcher.
            val result = musicLocalService.fetchMusicList()
            if (result is Result2.Failure) {
                return@withContext result
            }
            // Items already in the music map keep that shared instance; ones found only on disk are
            // registered there (so they can be added and played) and count as downloaded.
            val localMusicItems = (result as Result2.Success).data.map { item ->
                musicMap.getOrPut(item.audioId) { item.apply { downloadProgress = 1f } }
            }
            // The cache is replaced even by an empty result, and an empty cache makes the next
            // call without force query again.
            localMusicList.clear()
            localMusicList.addAll(localMusicItems)
            notifyLocalMusicChanged()
            // Unlike the cached path, this returns the shared instances, not copies.
            return@withContext Result2.Success(localMusicItems)
        }
    }

    internal suspend fun notifyLocalMusicChanged() {
        // The copy is made on the manager's context before the switch to uiDispatcher, so
        // listeners get the copy, never the live list.
        val copyList = copyMusicList(localMusicList)

        withContext(Dispatcher.instance.uiDispatcher) {
            playStateListeners.forEach(NotifyLocalMusicChangedAction(copyList))
        }
    }

    private suspend fun notifyMyMusicChanged() {
        val copyList = copyMusicList(myMusicList)

        withContext(Dispatcher.instance.uiDispatcher) {
            playStateListeners.forEach(NotifyMyMusicChangedAction(copyList))
        }
    }

    private suspend fun notifyRemoteMusicChanged() {
        val copyList = copyMusicList(remoteMusicList)

        withContext(Dispatcher.instance.uiDispatcher) {
            playStateListeners.forEach(NotifyRemoteMusicChangedAction(copyList))
        }
    }

    /**
     * Item-change events pass the given instances themselves, not copies, so listeners see the
     * shared objects.
     */
    private suspend fun notifyLocalMusicItemChanged(changedList: List<MusicItem>) {
        withContext(Dispatcher.instance.uiDispatcher) {
            playStateListeners.forEach(NotifyLocalMusicItemChangedAction(changedList))
        }
    }

    internal suspend fun notifyMyMusicItemChanged(changedList: List<MusicItem>) {
        withContext(Dispatcher.instance.uiDispatcher) {
            playStateListeners.forEach(NotifyMyMusicItemChangedAction(changedList))
        }
    }

    internal suspend fun notifyRemoteMusicItemChanged(changedList: List<MusicItem>) {
        withContext(Dispatcher.instance.uiDispatcher) {
            playStateListeners.forEach(NotifyRemoteMusicItemChangedAction(changedList))
        }
    }

    /**
     * Callers pass the shared current instance, so listeners see its live flags.
     */
    private suspend fun notifyPlayStateChanged(
        musicItem: MusicItem,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    ) {
        withContext(Dispatcher.instance.uiDispatcher) {
            playStateListeners.forEach(NotifyPlayStateChangedAction(musicItem, state, reason))
        }
    }
}
