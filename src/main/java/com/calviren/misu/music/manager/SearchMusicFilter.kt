/*
 * A predicate that keeps items whose title or artist contains the keywords as a case-sensitive
 * substring.
 */
package com.calviren.misu.music.manager

import app.music.model.MusicItem

class SearchMusicFilter(
    private val keywords: String
) : Function1<MusicItem, Boolean> {
    override fun invoke(it: MusicItem): Boolean {
        // An empty keywords string matches every item, and "rock" does not match "Rock".
        return it.title.contains(keywords) || it.artist.contains(keywords)
    }
}
