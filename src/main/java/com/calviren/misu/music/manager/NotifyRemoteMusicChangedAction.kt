package com.calviren.misu.music.manager

import music.player.listener.MusicPlayerListener
import app.music.model.MusicItem

/**
 * Tells one listener the whole remote (popular) list (the popular page shows it).
 */
class NotifyRemoteMusicChangedAction(
    private val copyList: List<MusicItem>
) : Function1<MusicPlayerListener, Unit> {
    override fun invoke(it: MusicPlayerListener) {
        it.onItemsShuffled(copyList)
    }
}
