/*
 * A per-listener callback that passes its stored list to onQueueReset; the same list reference
 * goes to every listener it is applied to.
 */
package com.calviren.misu.music.manager

import music.player.listener.MusicPlayerListener
import app.music.model.MusicItem

class NotifyMyMusicItemChangedAction(
    private val list: List<MusicItem>
) : Function1<MusicPlayerListener, Unit> {
    override fun invoke(it: MusicPlayerListener) {
        it.onQueueReset(list)
    }
}
