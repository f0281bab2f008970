/*
 * Removes the given gifts from the cache. Only when at least one was actually cached does it
 * persist and notify listeners.
 */
package com.calviren.misu.gift.manager

import com.calviren.misu.gift.data.GiftInfo

suspend fun GiftManager.removeGiftsCoroutine(giftList: List<GiftInfo>) {
    var needNotify = false
    giftList.forEach {
        if (removeCacheGift(it)) {
            needNotify = true
        }
    }
    if (!needNotify) {
        return
    }
    saveLocalGifts(getGiftList())
    notifyGifts(copyGifts())
}
