/*
 * Builds a banner notification from a server gift event plus the resolved GiftInfo, and sends it
 * to every registered listener.
 */
package com.calviren.misu.gift.manager

import gift.listener.GiftCallback
import app.gift.model.SendGiftNotify
import app.gift.model.ServerSendGiftNotify
import com.calviren.misu.gift.data.GiftInfo

/**
 * 通知所有监听者，有打赏消息
 */
internal fun GiftManager.notifySendGiftBanner(
    sendGiftNotify: ServerSendGiftNotify,
    giftInfo: GiftInfo
){
    // Each listener gets its own SendGiftNotify, timestamped with the local clock, with duplicate
    // recipient ids collapsed by toSet().
    listeners.forEach { listener: GiftCallback ->
        listener.onGiftBanner(
            SendGiftNotify(
                sendGiftNotify.roomId, sendGiftNotify.fromUid,
                sendGiftNotify.toUidList.toSet(),
                giftInfo,
                sendGiftNotify.count,
                System.currentTimeMillis(),
                sendGiftNotify.amount
            )
        )
    }
}
