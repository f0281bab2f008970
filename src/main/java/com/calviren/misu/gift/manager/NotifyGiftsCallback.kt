/*
 * Function object that passes one fixed gift list to a callback's onGiftListLoaded.
 */
package com.calviren.misu.gift.manager

import gift.listener.GiftCallback
import com.calviren.misu.gift.data.GiftInfo

private class NotifyGiftsCallback(val gifts: List<GiftInfo>) : (GiftCallback) -> Unit {
    override fun invoke(it: GiftCallback) {
        it.onGiftListLoaded(gifts)
    }
}
