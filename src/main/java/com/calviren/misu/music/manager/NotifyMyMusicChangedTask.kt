/*
 * A suspending task that uses a single NotifyMyMusicChangedAction to call onItemsInserted on every
 * listener in the manager's playStateListeners, so all of them receive the same list.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem
import kotlinx.coroutines.CoroutineScope

class NotifyMyMusicChangedTask(
    private val manager: MusicManager,
    private val copyList: List<MusicItem>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.playStateListeners.forEach(NotifyMyMusicChangedAction(copyList))
    }
}
