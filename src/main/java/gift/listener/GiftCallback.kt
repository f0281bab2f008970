/*
 * Receives pushed gift events: first-gift results, a loaded gift list, lucky-gift lottery notices
 * and gift banners.
 */
package gift.listener

import app.gift.model.NewerSendFirstGiftNotify
import app.gift.model.SendGiftNotify
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.data.LuckyGiftLotteryNotify

interface GiftCallback {
    fun onGiftResult(giftNotify: NewerSendFirstGiftNotify)
    fun onGiftListLoaded(gifts: List<GiftInfo>)
    fun onLuckyGiftNotify(giftInfo: LuckyGiftLotteryNotify)
    fun onGiftBanner(data: SendGiftNotify)
}
