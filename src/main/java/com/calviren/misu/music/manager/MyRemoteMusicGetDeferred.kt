/*
 * A suspending function object that fetches the "my music" list through the manager's HTTP
 * service. It returns the Result2-wrapped API response unchanged, so the caller handles success
 * and failure.
 */
package com.calviren.misu.music.manager

import app.network.model.ApiResponse
import app.result.Result2
import app.music.model.MusicListResult
import kotlinx.coroutines.CoroutineScope

class MyRemoteMusicGetDeferred(
    private val manager: MusicManager
) : suspend (CoroutineScope) -> Result2<ApiResponse<MusicListResult>> {
    override suspend fun invoke(scope: CoroutineScope): Result2<ApiResponse<MusicListResult>> {
        return manager.musicHttpService.getMyMusicList()
    }
}
