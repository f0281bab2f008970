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
     * Length of the current track; setPlayIndex moves the position in it.
     */
    fun getPlayIndex(): Int

    /**
     * 清空播放列表
     */
    fun clear()

    /**
     * 播放指定歌曲
     */
    fun play(musicItem: MusicItem)

    /**
     * 下载音乐
     */
    suspend fun downloadMusic(musicItem: MusicItem): Result2<Any>

    /**
     * 获取我的音乐
     */
    suspend fun getMyMusic(): Result2<List<MusicItem>>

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
    fun getCurrentPosition(): Int

    /**
     * 获取缓存的热门音乐
     */
    suspend fun getRemoteMusic(): List<MusicItem>

    fun setPlayIndex(position: Int)

    /**
     * 播放下一首
     */
    fun playNext()

    fun getPlayState(): MediaMusicPlayState

    fun getPlayMode(): MusicPlayMode

    /**
     * Sets the mixing volume, 0 to 100.
     */
    fun setSeekTo(value: Int)

    fun pause()

    fun resume()

    val volume: Float

    /**
     * The mixing volume last set through setSeekTo.
     */
    val currentIndex: Int

    fun switchPlayMode()

    /**
     * 添加到我的音乐
     */
    suspend fun addToMyMusic(musicItem: MusicItem): Result2<Any>

    suspend fun removeFromMyMusic(musicItem: MusicItem): Result2<Any>

    suspend fun refreshRemoteMusic(): Result2<List<MusicItem>>

    /**
     * 加载下一页热门音乐
     */
    suspend fun loadMoreRemoteMusic(): Result2<List<MusicItem>>

    suspend fun searchMyMusic(keywords: String): Result2<List<MusicItem>>

    suspend fun searchRemoteMusic(keywords: String): Result2<List<MusicItem>>

    /**
     * 获取当前播放的音乐
     */
    val currentItem: MusicItem?

    /**
     * 停止音乐播放
     */
    fun stop(reason: StopMusicReason = StopMusicReason.INITIATIVE)

    fun getQueueSize(): Int

    /**
     * forceRefresh scans the device again instead of returning the cached list.
     */
    suspend fun getLocalMusic(forceRefresh: Boolean): Result2<List<MusicItem>>
}
