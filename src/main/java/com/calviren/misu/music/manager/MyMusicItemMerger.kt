/*
 * Maps a song to its shared instance in the manager's music map. An unknown song is registered as
 * added, with progress 1 if its file exists and 0 otherwise.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem
import app.util.FileUtils

class MyMusicItemMerger(
    private val manager: MusicManager
) : (MusicItem) -> MusicItem {
    override fun invoke(item: MusicItem): MusicItem {
        return manager.getMusicMap()[item.audioId] ?: run {
            manager.getMusicMap()[item.audioId] = item
            item.added = true
            item.downloadProgress = if (FileUtils.fileExists(item.path)) {
                1f
            } else {
                0f
            }
            item
        }
    }
}
