/*
 * Resolves the gift named in a send-gift push, using the cache first and the network second. If
 * the gift has a resource URL, it fetches the effect and then calls notifySendGiftBanner on the UI
 * dispatcher. A failed download still shows the banner, only without effectSavePath. A failed
 * lookup is logged and shows nothing.
 */
package com.calviren.misu.gift.manager

import app.log.Logger2
import app.result.Result2
import app.gift.model.ServerSendGiftNotify
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext

suspend fun GiftManager.handleSendGiftNotifyCoroutine(sendGiftNotify: ServerSendGiftNotify) {
    Logger2.info("tag_gift_send", "handleSendGiftNotify, sendGiftNotify:$sendGiftNotify")
    val giftResult = getGiftInfo(sendGiftNotify.giftId)
    when (giftResult) {
        is Result2.Success -> {
            val giftInfo = giftResult.data
            if (hasResourceUrl(giftInfo)) {
                val giftEffectResult = suspendDownloadGiftEffect(giftInfo)
                if (giftEffectResult is Result2.Success) {
                    // giftInfo is the instance held in the cache, so every other holder of it sees
                    // the saved path too.
                    giftInfo.effectSavePath = giftEffectResult.data
                }
            }

            withContext(Dispatcher.instance.uiDispatcher) {
                notifySendGiftBanner(sendGiftNotify, giftInfo)
            }
        }
        is Result2.Failure -> Logger2.error(
            "tag_gift_send",
            "handleSendGiftNotify, getGift, giftId:${sendGiftNotify.giftId}",
            giftResult
        )
    }
}
