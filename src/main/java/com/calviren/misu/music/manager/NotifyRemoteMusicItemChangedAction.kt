/*
 * A per-listener callback that forwards its stored list to onItemsAdded; it keeps no other state,
 * so one instance suits every listener.
 */
package com.calviren.misu.music.manager

import music.player.listener.MusicPlayerListener
import app.music.model.MusicItem

class NotifyRemoteMusicItemChangedAction(
    private val list: List<MusicItem>
) : Function1<MusicPlayerListener, Unit> {
    override fun invoke(it: MusicPlayerListener) {
        it.onItemsAdded(list)
    }
}
