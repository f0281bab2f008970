/*
 * A suspending function object, run inside a coroutine scope, that returns whatever list the
 * manager's local service yields from getItems.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem
import kotlinx.coroutines.CoroutineScope

class MyLocalMusicQueryDeferred(
    private val manager: MusicManager
) : suspend (CoroutineScope) -> List<MusicItem> {
    override suspend fun invoke(scope: CoroutineScope): List<MusicItem> {
        return manager.musicLocalService.getItems()
    }
}
