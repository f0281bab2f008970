/*
 * Merges a server list into the cache: offline entries are removed, non-animation entries are
 * skipped, and the rest are added or replace a cached entry with a lower version. Only when
 * something changed does it sort by sort value, persist and notify listeners with a filtered copy.
 */
package com.calviren.misu.emotion.manager

import com.calviren.misu.emotion.data.EmotionInfo
import com.calviren.misu.emotion.data.EmotionStatus

internal suspend fun EmotionManager.updateEmotions(newEmotionList: List<EmotionInfo>) {
    var update = false
    newEmotionList.forEach { emotionInfo ->
        if (emotionInfo.status == EmotionStatus.OFFLINE.status) {
            if (removeCacheEmotion(emotionInfo)) {
                update = true
            }
        } else {
            if (!isAnimationEmotion(emotionInfo)) {
                return@forEach
            }

            // A newer version replaces the cached one
            cachedEmotionsById[emotionInfo.id]?.let { cacheEmotion ->
                if (cacheEmotion.version < emotionInfo.version) {
                    // Example: cached version 2 and incoming 3 replaces the entry; incoming 2
                    // changes nothing.
                    removeCacheEmotion(cacheEmotion)
                    addCacheEmotion(emotionInfo)
                    update = true
                }
            } ?: run {
                addCacheEmotion(emotionInfo)
                update = true
            }
        }
    }

    // Nothing changed, so nothing is saved or announced.
    if (!update) return

    if (emotions.size > 1) {
        emotions.sortWith(EmotionSortComparator())
    }

    saveLocalEmotions(emotions)
    notifyEmotions(copyEmotions())
}
