/*
 * Holds music items with single and batch add and remove, single update, and a full replace.
 */
package app.music.db

import app.music.model.MusicItem

interface MusicListStorage {
    fun getItems(): List<MusicItem>

    fun addItem(item: MusicItem)

    fun removeItem(item: MusicItem)

    fun updateItem(item: MusicItem)

    fun addItems(items: List<MusicItem>)

    fun replaceItems(items: List<MusicItem>)

    fun removeItems(items: List<MusicItem>)
}
