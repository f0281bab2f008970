/*
 * Loads stored songs whose files still exist into the cached local list and links them to the
 * shared music map. It reloads on refresh or when the cache is empty. Listeners are notified
 * either way, and the caller gets a copy.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem
import app.result.Result2 as Result
import app.util.FileUtils

internal suspend fun MusicManager.getLocalMusic(refresh: Boolean): Result<List<MusicItem>> {
    if (refresh || getLocalMusicList().isEmpty()) {
        val rp = getMusicLocalRepoOf().fetchMusicList()
        if (rp is Result.Failure) {
            return rp
        }
        getLocalMusicList().clear()
        getLocalMusicList().addAll((rp as Result.Success).data.asSequence()
            .filter { FileUtils.fileExists(it.path) }.map { item ->
                getMusicMap()[item.audioId] ?: run {
                    //本地音乐
                    getMusicMap()[item.audioId] = item
                    item.downloadProgress = 1f
                    item
                }
            }.toList())
    }
    notifyLocalMusicChanged()
    return Result.Success(copyMusicList(getLocalMusicList()))
}
