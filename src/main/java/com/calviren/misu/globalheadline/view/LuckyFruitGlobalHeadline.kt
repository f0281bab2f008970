/*
 * Renders the global headline banner for a lucky-fruit win. bindHeadline drops any broadcast whose
 * uri is not the LuckyFruit one and hands the embedded reward notice to updateUI. updateUI fills
 * in the avatar and name, then shows either the server-supplied message or a localized win text
 * with the coin figure tinted. A click forwards HeadlineType.LuckyFruit with no Bundle to the
 * listener held by BaseHeadlineView.
 */
package com.calviren.misu.globalheadline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.resource.ResourceUtils
import app.ui.util.SpanUtils
import app.ui.util.setOnThrottledClickDelayed
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.broadcast.data.LotteryRewardNotify
import app.ui.binding2.LuckyFruitHeadlineBinding
import com.calviren.misu.R
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView

class LuckyFruitGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = LuckyFruitHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindHeadline(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == HeadlineType.LuckyFruit.uri) {
            updateUI(notify.lotteryRewardNotify)
        }
    }

    fun updateUI(lotteryRewardNotify: LotteryRewardNotify?) {
        // A null reward returns before touching any view or the click handler, so a reused banner
        // keeps what it last showed.
        val notify = lotteryRewardNotify ?: return

        binding.ivAvatar.setImageUrl(notify.rewardUidImgUrl)
        binding.tvName.text = notify.rewardUidName
        val msg = notify.notifyMsg
        // Both a null and an empty message fall back to the built-in template.
        if (msg.isNullOrEmpty()) {
            val numberStr = notify.rewardCoin.toString()
            val template = ResourceUtils.getString(R.string.headline_lucky_fruit_win, numberStr)

            val spannableBuilder = SpannableStringBuilder(template)

            // 查找数字的位置并设置颜色
            val numberStart = template.indexOf(numberStr)
            // With rewardCoin 500, numberStr is "500" and the span covers its first occurrence in
            // the template, from that index to three characters later. INCLUSIVE_EXCLUSIVE gives
            // the color to text inserted at the start of that range but not to text added at its
            // end.
            SpanUtils.setSpanSafely(
                spannableBuilder,
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFEEE28)),
                numberStart,
                numberStart + numberStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvDesc.text = spannableBuilder
        } else {
            binding.tvDesc.text = notify.notifyMsg
        }

        // headlineOpListener is read when the click happens, so a listener set after binding is
        // still used; if it is null the click does nothing.
        binding.root.setOnThrottledClickDelayed {
            headlineOpListener?.onHeadlineClick(HeadlineType.LuckyFruit, null)
        }
    }
}
