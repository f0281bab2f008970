/*
 * A suspending task that builds one OnMusicPlayProgressAction and applies it to every listener in
 * the manager's playStateListeners, so each listener sees the same item and progress value.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem
import kotlinx.coroutines.CoroutineScope

class OnMusicPlayProgressTask(
    private val manager: MusicManager,
    private val playMusic: MusicItem,
    private val progress: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.playStateListeners.forEach(OnMusicPlayProgressAction(playMusic, progress))
    }

}
