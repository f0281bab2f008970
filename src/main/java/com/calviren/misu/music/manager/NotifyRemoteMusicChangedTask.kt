/*
 * A suspending task that uses one NotifyRemoteMusicChangedAction to call onItemsShuffled on every
 * listener in the manager's playStateListeners, always with the list captured at construction.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem
import kotlinx.coroutines.CoroutineScope

class NotifyRemoteMusicChangedTask(
    private val manager: MusicManager,
    private val copyList: List<MusicItem>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.playStateListeners.forEach(NotifyRemoteMusicChangedAction(copyList))
    }
}
