/*
 * Returns a new ArrayList with the same items; the item objects themselves are shared.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem

internal fun MusicManager.copyMusicListItems(list: List<MusicItem>): ArrayList<MusicItem> {
    return ArrayList<MusicItem>().apply { addAll(list) }
}
