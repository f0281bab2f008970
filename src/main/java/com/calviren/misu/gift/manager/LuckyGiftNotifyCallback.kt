/*
 * Wraps a lucky-gift lottery notification as a function that passes it to the GiftCallback it is
 * invoked with.
 */
package com.calviren.misu.gift.manager

import gift.listener.GiftCallback
import com.calviren.misu.gift.data.LuckyGiftLotteryNotify

internal class LuckyGiftNotifyCallback(
    private val notify: LuckyGiftLotteryNotify
) : (GiftCallback) -> Unit {
    override fun invoke(it: GiftCallback) {
        it.onLuckyGiftNotify(notify)
    }
}
