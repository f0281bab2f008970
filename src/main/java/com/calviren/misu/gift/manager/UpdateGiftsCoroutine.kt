/*
 * Merges a fetched gift list into the cache. Offline gifts are removed, unknown ids are added, and
 * known ids are replaced only when the incoming version is higher. When nothing changes it returns
 * early. Otherwise it sorts by sort, persists, calls notifyGiftReady for gifts with a resource
 * URL, and notifies listeners.
 */
package com.calviren.misu.gift.manager

import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.data.GiftStatus

suspend fun GiftManager.updateGiftsCoroutine(newGiftList: List<GiftInfo>) {
    var needNotify = false
    newGiftList.forEach {
        if (it.status == GiftStatus.OFFLINE.status) {
            if (removeCacheGift(it)) {
                needNotify = true
            }
            return@forEach
        }

        val oldGift = getGiftMap()[it.id]
        if (oldGift == null) {
            // 新礼物
            addCacheGift(it)
            needNotify = true
            return@forEach
        }

        // An equal or lower version keeps the cached gift. For example, cached version 3 stays for
        // incoming 3 or 2 and is replaced by 4.
        if (oldGift.version < it.version) {
            removeCacheGift(oldGift)
            addCacheGift(it)
            needNotify = true
        }
    }

    if (!needNotify) {
        return
    }

    val giftList = getGiftList()
    if (giftList.size > 1) {
        giftList.sortBy { it.sort }
    }

    saveLocalGifts(getGiftList())
    getGiftList().asSequence()
        .filter { it.hasResourceUrl() }
        .forEach { notifyGiftReady(it) }
    notifyGifts(copyGifts())
}
