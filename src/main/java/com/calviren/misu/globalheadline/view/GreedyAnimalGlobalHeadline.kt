/*
 * Shows a win headline for the Greedy Animal game with the winner's avatar and name. bindHeadline
 * passes the reward to updateUI only for the GreedyAnimal uri. The description is the server-sent
 * notifyMsg shown as is. When that is null or empty, a localized win string is built from
 * rewardCoin instead, with the coin number colored. Clicking reports the headline with no extras.
 */
package com.calviren.misu.globalheadline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.broadcast.data.LotteryRewardNotify
import app.resource.ResourceUtils
import app.ui.binding2.HeadlineGreedyAnimalBinding
import app.ui.util.setOnThrottledClickDelayed
import app.ui.util.setSpanSafely
import com.calviren.misu.R
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView

/**
 * @DESCRIPTION: Greedy Animal 中奖头条
 */
class GreedyAnimalGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding =
        HeadlineGreedyAnimalBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindHeadline(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == HeadlineType.GreedyAnimal.uri) {
            updateUI(notify.lotteryRewardNotify)
        }
    }

    private fun updateUI(reward: LotteryRewardNotify?) {
        // A matching uri without a reward payload leaves the views unchanged.
        reward ?: return
        binding.ivAvatar.setImageUrl(reward.rewardUidImgUrl)
        binding.tvName.text = reward.rewardUidName
        if (reward.notifyMsg.isNullOrEmpty()) {
            val rewardCoin = reward.rewardCoin.toString()
            val rewordText = ResourceUtils.getString(
                R.string.headline_greedy_animal_win,
                rewardCoin
            )
            val descSpan = SpannableStringBuilder(rewordText)
            // The span covers the first place the coin digits occur in the formatted string. For
            // "won 500 coins", characters 4..7 are colored.
            val index = rewordText.indexOf(rewardCoin)
            setSpanSafely(
                descSpan,
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFEEE28)),
                index,
                index + rewardCoin.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvDesc.text = descSpan
        } else {
            binding.tvDesc.text = reward.notifyMsg
        }
        // With no listener set, the click does nothing.
        binding.root.setOnThrottledClickDelayed { //点击事件
            headlineOpListener?.onHeadlineClick(
                headlineType = HeadlineType.GreedyAnimal,
                extras = null,
            )
        }
    }
}
