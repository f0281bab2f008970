/*
 * A suspending task that walks the manager's playStateListeners and uses one
 * NotifyLocalMusicChangedAction to call onItemsRemoved on each, always with the list captured at
 * construction.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem
import kotlinx.coroutines.CoroutineScope

class NotifyLocalMusicChangedTask(
    private val manager: MusicManager,
    private val copyList: List<MusicItem>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.playStateListeners.forEach(NotifyLocalMusicChangedAction(copyList))
    }
}
