package com.calviren.misu.music.manager

import app.music.model.MusicItem

/**
 * Sorts songs newest first, since a larger addTime comes before a smaller one.
 */
class MyMusicComparator : Comparator<MusicItem> {
    override fun compare(o1: MusicItem, o2: MusicItem): Int {
        return compareValues(o2.addTime, o1.addTime)
    }
}
