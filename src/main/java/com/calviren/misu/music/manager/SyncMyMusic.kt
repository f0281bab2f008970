/*
 * Applies a batch to the local repository in order: inserts first, then replacements, then
 * deletions, each awaited.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem

internal suspend fun MusicManager.syncMyMusic(
    insertMusicList: ArrayList<MusicItem>,
    updateMusicList: ArrayList<MusicItem>,
    deleteMusicList: ArrayList<MusicItem>
) {
    getMusicLocalRepoOf().addItems(insertMusicList)
    getMusicLocalRepoOf().replaceItems(updateMusicList)
    getMusicLocalRepoOf().removeItems(deleteMusicList)
}
