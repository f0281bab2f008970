/*
 * Deletes a song from My Music through the local music repository.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem

internal suspend fun MusicManager.removeMyMusicItem(item: MusicItem) {
    getMusicLocalRepoOf().removeItem(item)
}
