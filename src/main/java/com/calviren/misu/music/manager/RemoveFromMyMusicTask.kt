/*
 * A suspending task that removes an item from the local music store. After that, if the item has a
 * URL, it deletes the file at the item's path.
 */
package com.calviren.misu.music.manager

import app.util.FileUtils
import app.music.model.MusicItem
import kotlinx.coroutines.CoroutineScope

class RemoveFromMyMusicTask(
    private val manager: MusicManager,
    private val item: MusicItem
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.musicLocalService.removeItem(item)
        // The file is deleted only when hasUrl() is true, and only after removeItem has returned.
        if (item.hasUrl())FileUtils.delete(item.path)
    }
}
