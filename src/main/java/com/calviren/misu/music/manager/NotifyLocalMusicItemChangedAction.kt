/*
 * A per-listener callback that forwards its stored list to onPlaylistUpdated; it holds no
 * per-listener state, so it can be applied to each listener in turn.
 */
package com.calviren.misu.music.manager

import music.player.listener.MusicPlayerListener
import app.music.model.MusicItem

class NotifyLocalMusicItemChangedAction(
    private val list: List<MusicItem>
) : Function1<MusicPlayerListener, Unit> {
    override fun invoke(it: MusicPlayerListener) {
        it.onPlaylistUpdated(list)
    }
}
