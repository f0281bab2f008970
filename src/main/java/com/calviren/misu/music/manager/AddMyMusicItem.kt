/*
 * Saves a song to My Music by handing it to the local music repository.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem

internal suspend fun MusicManager.addMyMusicItem(item: MusicItem) {
    getMusicLocalRepoOf().addItem(item)
}
