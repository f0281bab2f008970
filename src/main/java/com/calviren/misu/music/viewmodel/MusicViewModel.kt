/*
 * Connects the UI layer to the shared musicManager and reports stat events for user actions.
 * Request methods launch a coroutine, call the manager, log the Result2 and return a fresh
 * MutableResultLiveData that receives that one result when the call finishes. Player callbacks
 * arrive through the listener interface and are pushed into long-lived LiveData fields, which the
 * getters expose read-only. The instance registers as a listener when it is built and unregisters
 * in onCleared, so those fields only change between the two. Add, remove, play, download and
 * search also report a MusicStatEvent carrying the title or keywords, an outcome and, on failure,
 * the error's statError.
 */
package com.calviren.misu.music.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.music.model.MusicItem
import music.player.listener.MusicPlayerListener
import app.music.db.MusicListSource
import music.player.state.MusicPlayStateProvider
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.log.Logger2
import app.result.Result2
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.frame.media.data.MediaMusicReason
import com.calviren.frame.statistics.CommonEventValue.Result
import com.calviren.misu.music.data.MusicPlayMode
import com.calviren.misu.music.datasource.local.MusicLocalService
import com.calviren.misu.music.manager.musicManager
import com.calviren.misu.music.stat.MusicStatEvent
import com.calviren.misu.music.stat.MusicStatEvent.Action
import com.calviren.misu.music.stat.MusicStatEvent.SearchSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Acts both as the play-state provider, through the overrides at the end, and as the player
 * listener, so the same instance reads from musicManager and is fed by it.
 */
class MusicViewModel : BaseViewModel(), MusicPlayStateProvider,
    MusicPlayerListener {

    /**
     * None of these fields is written by a request method; each is filled only by a listener
     * callback, or by setShuffleEnabled and reset.
     */
    private val cacheRemoteMusicList = MutableLiveData<List<MusicItem>>()
    private val localMusicList = MutableLiveData<List<MusicItem>>()
    private val searchResultList = MutableLiveData<List<MusicItem>>()
    private val remoteMusicList = MutableLiveData<List<MusicItem>>()
    private val myMusicList = MutableLiveData<List<MusicItem>>()
    private val popularMusicList = MutableLiveData<List<MusicItem>>()
    private val musicProgress = MutableLiveData<Pair<MusicItem, Float>>()
    private val musicState = MutableLiveData<Triple<MusicItem?, MediaMusicPlayState, MediaMusicReason>>()
    private val playMode = MutableLiveData<MusicPlayMode>()
    private val downloadProgress = MutableLiveData<Pair<MusicItem, Float>>()
    /**
     * Backs isLoading() rather than a getter of its own, so setShuffleEnabled and reset write it
     * through isLoading().
     */
    private val shuffleEnabled = MutableLiveData<Boolean>()

    /**
     * Built on first use; its isLoading property is the stored flag that setShuffleEnabled
     * compares against and reset re-posts.
     */
    val musicLocalService: MusicListSource by lazy {
        MusicLocalService()
    }

    init {
        // Paired with removeListener in onCleared, so callbacks into this instance stop once the
        // view model is cleared.
        musicManager.addListener(this)
    }

    fun getCacheRemoteMusic(): LiveData<List<MusicItem>> {
        // Every call makes its own LiveData and its own request, so two calls start two
        // independent loads and an observer sees nothing until its coroutine finishes.
        val liveData = MutableResultLiveData<List<MusicItem>>()
        scope.launch {
            val result = musicManager.getRemoteMusic()
            setLiveDataValue(liveData, result)
        }
        return liveData
    }

    fun getLocalMusic(refresh: Boolean): LiveData<Result2<List<MusicItem>>> {
        val liveData = MutableResultLiveData<Result2<List<MusicItem>>>()
        scope.launch {
            // The whole Result2 is delivered, failure included, so the observer has to handle both
            // cases.
            val result = musicManager.getLocalMusic(refresh)
            Logger2.logResult(
                "tag_music_list",
                "getLocalMusic, refresh:$refresh",
                result
            )
            setLiveDataValue(liveData, result)
        }
        return liveData
    }

    fun getLocalMusicList(): LiveData<List<MusicItem>> {
        return localMusicList
    }

    fun getCacheRemoteMusicList(): LiveData<List<MusicItem>> {
        return cacheRemoteMusicList
    }

    /**
     * Read from the manager at the moment of the call rather than observed, so this value goes
     * stale; the same holds for the other plain getters that forward to musicManager.
     */
    fun getPlayIndex(): Int {
        return musicManager.getPlayIndex()
    }

    fun getMyMusicList(): LiveData<List<MusicItem>> {
        return myMusicList
    }

    /**
     * Returns the manager's current mode right away, whereas the playMode LiveData only receives a
     * value once onPlayModeChanged fires.
     */
    fun getCurrentPlayMode(): MusicPlayMode {
        return musicManager.getPlayMode()
    }

    fun getPlayModeLiveData(): LiveData<MusicPlayMode> {
        return playMode
    }

    fun getCurrentMusic(): MusicItem? {
        return musicManager.currentItem
    }

    fun getMusicProgress(): LiveData<Pair<MusicItem, Float>> {
        return musicProgress
    }

    fun getRemoteMusicList(): LiveData<List<MusicItem>> {
        return remoteMusicList
    }

    fun getSearchResultList(): LiveData<List<MusicItem>> {
        return searchResultList
    }

    fun getCurrentIndex(): Int {
        return musicManager.currentIndex
    }

    fun getPlayVolume(): Float {
        return musicManager.volume
    }

    /**
     * Forwards to setSeekTo, while selectTrack forwards to setPlayIndex, so check which manager
     * call is wanted before changing either one.
     */
    fun setPlayIndex(index: Int) {
        musicManager.setSeekTo(index)
    }

    fun getPlayPosition(): Int {
        return musicManager.getCurrentPosition()
    }

    fun addToMyMusic(item: MusicItem): LiveData<Result2<Any>> {
        val liveData = MutableResultLiveData<Result2<Any>>()
        scope.launch {
            val result = musicManager.addToMyMusic(item)
            Logger2.logResult("tag_music_list", "addToMyMusic, item:$item", result)
            // Only Result2.Success counts as SUCCESS; any other result is FAILED, and the error
            // field is set only for Result2.Failure.
            MusicStatEvent(Action.ADD_MUSIC).apply {
                nameField.set(item.title)
                resultField.set(if (result is Result2.Success) Result.SUCCESS else Result.FAILED)
                if (result is Result2.Failure) {
                    errorField.set(result.error.statError)
                }
            }.report()
            setLiveDataValue(liveData, result)
        }
        return liveData
    }

    /**
     * Returns nothing, so the caller sees the outcome only through the log and the stat event.
     */
    fun removeFromMyMusic(item: MusicItem) {
        scope.launch {
            val result = musicManager.removeFromMyMusic(item)
            Logger2.logResult("tag_music_list", "removeFromMyMusic, item:$item", result)
            MusicStatEvent(Action.REMOVE_MUSIC).apply {
                nameField.set(item.title)
                resultField.set(if (result is Result2.Success) Result.SUCCESS else Result.FAILED)
                if (result is Result2.Failure) {
                    errorField.set(result.error.statError)
                }
            }.report()
        }
    }

    fun playMusic(item: MusicItem) {
        // play is started before the event is built; the event carries the title but no result
        // field.
        musicManager.play(item)
        MusicStatEvent(Action.PLAY_MUSIC).apply {
            nameField.set(item.title)
        }.report()
    }

    fun downloadMusic(musicItem: MusicItem): LiveData<Result2<Any>> {
        val liveData = MutableResultLiveData<Result2<Any>>()
        // Launches in a new scope on the single background dispatcher rather than in the view
        // model's scope, so this job is not a child of scope.
        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            val result = musicManager.downloadMusic(musicItem)
            Logger2.logResult("tag_music_list", "downloadMusic, item:$musicItem", result)
            MusicStatEvent(Action.DOWNLOAD_MUSIC).apply {
                nameField.set(musicItem.title)
                resultField.set(if (result is Result2.Success) Result.SUCCESS else Result.FAILED)
                if (result is Result2.Failure) {
                    errorField.set(result.error.statError)
                }
            }.report()
            setLiveDataValue(liveData, result)
        }
        return liveData
    }

    fun getMyMusic() {
        scope.launch {
            // The result is only logged; the UI gets list data only through the listener-fed
            // fields.
            val result = musicManager.getMyMusic()
            Logger2.logResult("tag_music_list", "getMyMusic", result)
        }
    }

    fun getPopularMusicList(): LiveData<List<MusicItem>> {
        return popularMusicList
    }

    fun loadMoreRemoteMusic(): LiveData<Result2<List<MusicItem>>> {
        val liveData = MutableResultLiveData<Result2<List<MusicItem>>>()
        scope.launch {
            // Follows the same one-shot LiveData pattern as refreshRemoteMusic; whether new items
            // are appended or replace old ones is decided by the manager.
            val result = musicManager.loadMoreRemoteMusic()
            Logger2.logResult("tag_music_list", "loadMoreRemoteMusic", result)
            setLiveDataValue(liveData, result)
        }
        return liveData
    }

    fun refreshRemoteMusic(): LiveData<Result2<List<MusicItem>>> {
        val liveData = MutableResultLiveData<Result2<List<MusicItem>>>()
        scope.launch {
            val result = musicManager.refreshRemoteMusic()
            Logger2.logResult("tag_music_list", "refreshRemoteMusic", result)
            setLiveDataValue(liveData, result)
        }
        return liveData
    }

    fun selectTrack(index: Int) {
        musicManager.setPlayIndex(index)
    }

    fun resumePlayback() {
        musicManager.resume()
    }

    fun stopPlayback() {
        musicManager.stop()
    }

    fun pausePlayback() {
        musicManager.pause()
    }

    fun searchMyMusic(keywords: String): LiveData<Result2<List<MusicItem>>> {
        val liveData = MutableResultLiveData<Result2<List<MusicItem>>>()
        scope.launch {
            val result = musicManager.searchMyMusic(keywords)
            Logger2.logResult("tag_music_list", "searchMyMusic, keywords:$keywords", result)
            MusicStatEvent(Action.SEARCH_MUSIC).apply {
                contentField.set(keywords)
                resultField.set(if (result is Result2.Success) {
                    // A success with an empty list reports EMPTY, a success with one or more items
                    // reports SUCCESS, and a failure reports FAILED together with its statError.
                    if (result.data.isEmpty()) Result.EMPTY else Result.SUCCESS
                } else Result.FAILED)
                if (result is Result2.Failure) {
                    errorField.set(result.error.statError)
                }
                sourceField.set(SearchSource.MY_MUSIC)
            }.report()
            setLiveDataValue(liveData, result)
        }
        return liveData
    }

    fun searchRemoteMusic(keywords: String): LiveData<Result2<List<MusicItem>>> {
        val liveData = MutableResultLiveData<Result2<List<MusicItem>>>()
        scope.launch {
            val result = musicManager.searchRemoteMusic(keywords)
            Logger2.logResult("tag_music_list", "searchRemoteMusic, keywords:$keywords", result)
            MusicStatEvent(Action.SEARCH_MUSIC).apply {
                contentField.set(keywords)
                resultField.set(if (result is Result2.Success) {
                    if (result.data.isEmpty()) Result.EMPTY else Result.SUCCESS
                } else Result.FAILED)
                if (result is Result2.Failure) {
                    errorField.set(result.error.statError)
                }
                // Remote searches are tagged POPULAR_MUSIC, and searches in my music are tagged
                // MY_MUSIC.
                sourceField.set(SearchSource.POPULAR_MUSIC)
            }.report()
            setLiveDataValue(liveData, result)
        }
        return liveData
    }

    fun playNext() {
        musicManager.playNext()
    }

    fun setShuffleEnabled(enabled: Boolean) {
        // Drops calls that would not change the stored flag, so calling it twice with true posts
        // true only once.
        if (musicLocalService.isLoading == enabled) {
            return
        }
        // The LiveData is updated before the stored flag, and reset later re-posts whatever the
        // stored flag holds.
        setLiveDataValue(isLoading(), enabled)
        musicLocalService.isLoading = enabled
    }

    override fun onPlaylistUpdated(list: List<MusicItem>) {
        setLiveDataValue(localMusicList, list)
    }

    override fun onQueueReset(list: List<MusicItem>) {
        setLiveDataValue(popularMusicList, list)
    }

    override fun onPlayStateChanged(
        musicItem: MusicItem?,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    ) {
        // Packs the item, which may be null, the state and the reason into one value, so an
        // observer always gets all three from the same event.
        setLiveDataValue(musicState, Triple(musicItem, state, reason))
    }

    override fun onPlayModeChanged(mode: MusicPlayMode) {
        // Writes through getPlayModeLiveData, which returns the playMode field.
        setLiveDataValue(getPlayModeLiveData(), mode)
    }

    override fun onItemProgressUpdated(musicItem: MusicItem, position: Float) {
        // The position is forwarded as the manager reports it, paired with its item so an observer
        // can ignore progress from other tracks.
        setLiveDataValue(musicProgress, Pair(musicItem, position))
    }

    override fun onItemsInserted(list: List<MusicItem>) {
        // This and the callbacks below are the only writers of their fields: inserted items fill
        // myMusicList, added items fill remoteMusicList, removed items fill cacheRemoteMusicList
        // and shuffled items fill searchResultList.
        setLiveDataValue(myMusicList, list)
    }

    override fun onItemsAdded(list: List<MusicItem>) {
        setLiveDataValue(remoteMusicList, list)
    }

    override fun onItemsRemoved(list: List<MusicItem>) {
        setLiveDataValue(cacheRemoteMusicList, list)
    }

    override fun onItemsShuffled(list: List<MusicItem>) {
        setLiveDataValue(searchResultList, list)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters after the base cleanup, so no callback is delivered after onCleared returns.
        musicManager.removeListener(this)
    }

    override fun getPlayEventLiveData(): LiveData<Triple<MusicItem?, MediaMusicPlayState, MediaMusicReason>> {
        // Changes only when onPlayStateChanged fires, while getPlayState asks the manager directly
        // each time it is called.
        return musicState
    }

    override fun getPlayState(): MediaMusicPlayState {
        return musicManager.getPlayState()
    }

    // Pushes the stored flag into the live data.
    override fun reset() {
        setLiveDataValue(isLoading(), musicLocalService.isLoading)
    }

    /**
     * Returns shuffleEnabled, the field that setShuffleEnabled and reset write.
     */
    override fun isLoading(): LiveData<Boolean> {
        return shuffleEnabled
    }
}
