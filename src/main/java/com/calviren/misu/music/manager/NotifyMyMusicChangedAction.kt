package com.calviren.misu.music.manager

import music.player.listener.MusicPlayerListener
import app.music.model.MusicItem

/**
 * Tells one listener that the item list was shuffled.
 */
class NotifyMyMusicChangedAction(
    private val copyList: List<MusicItem>
) : Function1<MusicPlayerListener, Unit> {
    override fun invoke(it: MusicPlayerListener) {
        it.onItemsShuffled(copyList)
    }
}
