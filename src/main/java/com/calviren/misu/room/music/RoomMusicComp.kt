/*
 * Keeps the room's music icon in step with the music module's player. On create it shows the
 * current play state, then follows the state carried by each play event for the component's
 * lifetime.
 */
package com.calviren.misu.room.music

import androidx.lifecycle.LifecycleOwner
import app.music.MusicDynamicModule
import app.room.binding.RoomActivityBinding
import app.ui.view.ViewUtils
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.frame.mvvm.view.ViewComponent

/**
 * 直播间音乐图标组件: the music icon shows while a track is playing or paused.
 */
class RoomMusicComp(lifecycleOwner: LifecycleOwner, val binding: RoomActivityBinding) :
    ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        // With no activity the provider is null, so the state passed on is null and the icon
        // hides.
        val provider = activity?.let { MusicDynamicModule.getPlayStateProvider(it) }
        showPlayState(provider?.getPlayState())
        provider?.getPlayEventLiveData()?.observe(this) { showPlayState(it.second) }
    }

    private fun showPlayState(state: MediaMusicPlayState?) {
        if (state == MediaMusicPlayState.PLAY || state == MediaMusicPlayState.PAUSE) {
            ViewUtils.show(binding.roomMusic.root)
        } else {
            ViewUtils.hide(binding.roomMusic.root)
        }
    }
}
