/*
 * A per-listener callback that hands a playing item and its progress value, both unchanged, to
 * each listener's onItemProgressUpdated.
 */
package com.calviren.misu.music.manager

import music.player.listener.MusicPlayerListener
import app.music.model.MusicItem

class OnMusicPlayProgressAction(
    private val playMusic: MusicItem,
    private val progress: Float
): Function1<MusicPlayerListener, Unit> {
    override fun invoke(it: MusicPlayerListener) {
        it.onItemProgressUpdated(playMusic, progress)
    }
}
