/*
 * Wraps a first-gift notification as a function that hands it to a GiftCallback's onGiftResult.
 */
package com.calviren.misu.gift.manager

import gift.listener.GiftCallback
import app.gift.model.NewerSendFirstGiftNotify

internal class NewerSendGiftCallback(
    private val notify: NewerSendFirstGiftNotify
) : (GiftCallback) -> Unit {
    override fun invoke(it: GiftCallback) {
        it.onGiftResult(notify)
    }
}
