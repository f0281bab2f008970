package com.calviren.misu.music.manager

import music.player.listener.MusicPlayerListener
import app.music.model.MusicItem

/**
 * Tells one listener the whole "my music" list (the my-music page shows it).
 */
class NotifyMyMusicChangedAction(
    private val copyList: List<MusicItem>
) : Function1<MusicPlayerListener, Unit> {
    override fun invoke(it: MusicPlayerListener) {
        it.onItemsInserted(copyList)
    }
}
