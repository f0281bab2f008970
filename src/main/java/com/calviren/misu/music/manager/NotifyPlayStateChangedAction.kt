/*
 * A per-listener callback that forwards its item, state and reason unchanged to
 * onPlayStateChanged. A null item is passed through as null, so listeners must accept state
 * changes that have no item.
 */
package com.calviren.misu.music.manager

import music.player.listener.MusicPlayerListener
import app.music.model.MusicItem
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.frame.media.data.MediaMusicReason

class NotifyPlayStateChangedAction(
    private val musicItem: MusicItem?,
    private val state: MediaMusicPlayState,
    private val reason: MediaMusicReason
) : Function1<MusicPlayerListener, Unit> {
    override fun invoke(it: MusicPlayerListener) {
        it.onPlayStateChanged(musicItem, state, reason)
    }
}
