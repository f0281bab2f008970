/*
 * Contract for the music feature: stop playback with a reason, release music resources, and get a
 * play-state provider scoped to a ViewModelStoreOwner, which may be null.
 */
package app.music

import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseModule
import music.player.state.MusicPlayStateProvider
import com.calviren.misu.music.data.StopMusicReason

interface MusicModule : BaseModule<MusicModule> {
    /**
     * 停止音乐播放
     */
    fun stopMusic(reason: StopMusicReason)

    /**
     * 释放音乐资源
     */
    fun clear()

    fun getPlayStateProvider(owner: ViewModelStoreOwner): MusicPlayStateProvider?
}
