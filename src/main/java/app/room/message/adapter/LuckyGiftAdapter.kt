/*
 * Renders lucky-gift reward messages in a RouletteMessageBinding row. It sets the lucky-gift icon
 * and formats a congratulation string from message.notify's user name, gift name and lottery
 * ratio. It then colours each of those three values where it appears in the result.
 * Non-LuckyGiftContent items return before anything is bound.
 */
package app.room.message.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import com.calviren.misu.R
import com.drakeet.multitype.ItemViewBinder

import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.room.binding.RouletteMessageBinding
import chat.message.content.ChatMessage
import chat.message.content.LuckyGiftContent
import app.ui.util.setSpanSafely

class LuckyGiftAdapter : ItemViewBinder<ChatMessage, BindingViewHolder<RouletteMessageBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RouletteMessageBinding> {
        return BindingViewHolder(RouletteMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RouletteMessageBinding>, item: ChatMessage) {
        val message = item.content as? LuckyGiftContent ?: return
        // Inside this block, userInfo, giftInfo and lotteryRatio are read from message.notify.
        with(message.notify) {
            val userName = userInfo.name
            val giftName = giftInfo.name
            val ratio = lotteryRatio

            val color =
                ResourceUtils.getColor(R.color.color_FFFFE669)
            // The icon is set on every bind, so a recycled holder always shows the lucky-gift
            // icon. This drawable comes from the room module's R, while the colour and string come
            // from the other R.
            holder.binding.rouletteIcon.setImageResource(com.calviren.misu.room.R.drawable.room_lucky_gift_small_ic)
            // The values go to the format resource in the order user name, gift name, ratio.
            val spannableString = SpannableStringBuilder(
                ResourceUtils.getFormattedString(
                    R.string.common_lucky_congratulations_gift_reward,
                    userName,
                    giftName,
                    ratio
                )
            )

            if (userName.isNotEmpty()) {
                // The user name is matched at its first occurrence. A missing name gives -1, which
                // is passed to setSpanSafely as is.
                val nameStartIndex = spannableString.indexOf(userName, 0, false)
                setSpanSafely(
                    spannableString, ForegroundColorSpan(color),
                    nameStartIndex, nameStartIndex + userName.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            if (giftName.isNotEmpty()) {
                // The gift name is matched at its last occurrence, so a gift name that also
                // appears earlier, for example inside the user name, is coloured only at the end.
                val giftStartIndex = spannableString.lastIndexOf(giftName)
                setSpanSafely(
                    spannableString, ForegroundColorSpan(color),
                    giftStartIndex, giftStartIndex + giftName.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // A ratio of zero or less is not coloured.
            if (ratio > 0) {
                val ratioText = ratio.toString()
                // The search text is ratio.toString(). If the format resource prints the ratio
                // differently, lastIndexOf finds nothing and returns -1.
                val ratioStartIndex = spannableString.lastIndexOf(ratioText)

                setSpanSafely(
                    spannableString, ForegroundColorSpan(color),
                    ratioStartIndex, ratioStartIndex + ratioText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            holder.binding.msg.text = spannableString
        }
    }

}
