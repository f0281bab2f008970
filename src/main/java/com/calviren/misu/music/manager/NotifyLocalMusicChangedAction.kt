/*
 * A per-listener callback that passes the list it was built with to onItemsRemoved; one instance
 * can serve every listener in a forEach.
 */
package com.calviren.misu.music.manager

import music.player.listener.MusicPlayerListener
import app.music.model.MusicItem

class NotifyLocalMusicChangedAction(
    private val copyList: List<MusicItem>
) : Function1<MusicPlayerListener, Unit> {
    override fun invoke(it: MusicPlayerListener) {
        it.onItemsRemoved(copyList)
    }
}
