/*
 * Copies the reward parcelable from the dialog's arguments into `rewardInfo` when `Router.inject`
 * runs.
 */
package com.calviren.misu.gift.luckygift.dialog

import app.route.RouteBinder
import com.calviren.misu.gift.data.LuckyGiftLotteryNotify

class LuckGiftRewardDialog_IBinder: RouteBinder {
    override fun bind(target: Any) {
        val dialog = target as LuckGiftRewardDialog
        // Without arguments the current value is kept
        dialog.rewardInfo = if (dialog.arguments == null) {
            dialog.rewardInfo
        } else {
            // The safe cast yields null when the key is absent or holds another type, which clears
            // `rewardInfo`.
            dialog.arguments?.getParcelable<LuckyGiftLotteryNotify>(
                "extra_lucky_gift_reward"
            ) as? LuckyGiftLotteryNotify
        }
    }
}
