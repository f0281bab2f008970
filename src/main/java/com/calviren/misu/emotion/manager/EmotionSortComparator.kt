/*
 * Orders EmotionInfo objects by ascending sort value; the updateEmotions extension sorts the cache
 * with it.
 */
package com.calviren.misu.emotion.manager

import com.calviren.misu.emotion.data.EmotionInfo

internal class EmotionSortComparator : Comparator<EmotionInfo> {

    override fun compare(first: EmotionInfo, second: EmotionInfo) = compareValues(first.sort, second.sort)

}
