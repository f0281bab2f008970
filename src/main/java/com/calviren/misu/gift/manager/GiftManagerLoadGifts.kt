/*
 * Reloads gifts, trying the network first when forceNet is set and local data first otherwise,
 * then notifies with a copy of the list.
 */
package com.calviren.misu.gift.manager

import app.result.Result2 as Result

internal suspend fun GiftManager.loadGifts(forceNet: Boolean) {
    if (forceNet) {
        val result = invokeGetRemoteGifts()
        val isEmpty = getGiftList().isEmpty()
        if (result !is Result.Success && isEmpty) {
            invokeLoadLocalGifts()
        }
    } else {
        val isEmpty = getGiftList().isEmpty()
        // Without forceNet, a non-empty list is kept and no source is queried.
        if (isEmpty) {
            val result = invokeLoadLocalGifts()
            if (result !is Result.Success) {
                invokeGetRemoteGifts()
            }
        }
    }
    invokeNotifyGifts(invokeCopyGifts())
}
