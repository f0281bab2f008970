/*
 * A per-listener callback that reads the manager's playMode when it runs, not when it is built,
 * and passes it to onPlayModeChanged.
 */
package com.calviren.misu.music.manager

import music.player.listener.MusicPlayerListener

class SetPlayModeAction(
    private val manager: MusicManager
) : Function1<MusicPlayerListener, Unit> {
    override fun invoke(it: MusicPlayerListener) {
        it.onPlayModeChanged(manager.playMode)
    }
}
