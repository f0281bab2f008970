package music.player.listener

import app.music.model.MusicItem
import app.result.Result2
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.misu.music.data.MusicPlayMode
import com.calviren.misu.music.data.StopMusicReason

/**
 * Player control and query interface; the suspend members return Result2 so callers handle
 * failure, while the plain members return at once.
 */
interface MusicPlayer {

    /**
     * Index into the play queue, paired with setPlayIndex below.
     */
    fun playIndex(): Int

    /**
     * 清空播放列表
     */
    fun clear()

    /**
     * 添加音乐
     */
    fun addItem(item: MusicItem)

    /**
     * 播放指定歌曲
     */
    suspend fun playItem(item: MusicItem): Result2<Any>

    /**
     * 获取播放列表里所有的音乐
     */
    suspend fun getPlayList(): Result2<List<MusicItem>>

    /**
     * 添加播放音乐播放监听器
     */
    fun addListener(listener: MusicPlayerListener)

    /**
     * 移除音乐播放监听器
     */
    fun removeListener(listener: MusicPlayerListener)

    /**
     * 获取当前播放进度
     */
    fun currentPosition(): Int

    /**
     * 获取缓存列表
     */
    suspend fun getCachedList(): Result2<List<MusicItem>>

    fun setPlayIndex(position: Int)

    /**
     * 播放下一首
     */
    fun playNext()

    fun getPlayState(): MediaMusicPlayState

    fun getPlayMode(): MusicPlayMode

    /**
     * Position uses the same Int units as currentPosition.
     */
    fun seekTo(position: Int)

    fun pause()

    fun resume()

    fun getVolume(): Float

    /**
     * 添加到收藏
     */
    suspend fun addToFavorites(item: MusicItem): Result2<Any?>

    suspend fun removeFromFavorites(item: MusicItem): Result2<Any?>

    suspend fun getFavoriteList(): Result2<List<MusicItem>>

    /**
     * 获取播放器当前的播放列表
     */
    suspend fun loadPlayQueue(): List<MusicItem>

    suspend fun searchMusic(keyword: String): Result2<List<MusicItem>>

    suspend fun searchMusicByArtist(artist: String): Result2<List<MusicItem>>

    /**
     * 获取当前播放的音乐
     */
    fun currentItem(): MusicItem?

    /**
     * 停止音乐播放
     */
    fun stop(reason: StopMusicReason = StopMusicReason.INITIATIVE)

    fun getQueueSize(): Int

    /**
     * isNewUser is passed through to let the implementation pick which playlist to load.
     */
    suspend fun loadPlaylist(isNewUser: Boolean): Result2<List<MusicItem>>
}
