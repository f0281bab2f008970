/*
 * Shows RouletteMsgContent text in a RouletteMessageBinding row and colours two parts of it. It
 * copies the text into a SpannableStringBuilder, locates the name and the coin amount as
 * substrings, and applies a ForegroundColorSpan to each through setSpanSafely.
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
import chat.message.content.RouletteMsgContent
import app.ui.util.setSpanSafely

/**
 *  @desc     高亮字符串
 */
class HighlightTextAdapter : ItemViewBinder<ChatMessage, BindingViewHolder<RouletteMessageBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RouletteMessageBinding> {
        return BindingViewHolder(RouletteMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RouletteMessageBinding>, item: ChatMessage) {
        val message = item.content as? RouletteMsgContent ?: return
        val spannableString = SpannableStringBuilder(message.text)
        if(message.name.isNotEmpty()){
            // The first case-sensitive occurrence of the name is coloured. If the name is missing,
            // indexOf returns -1, and that range is passed to setSpanSafely unchanged.
            val nameStartIndex = spannableString.indexOf(message.name, 0, false)
            setSpanSafely(spannableString, ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFEE568)),
                nameStartIndex, nameStartIndex+message.name.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Coin amounts of zero or less are left uncoloured.
        if(message.coins > 0) {
            val coinText = message.coins.toString()
            // The last occurrence of the amount is used. For example, with text "A50 won 50" and
            // 50 coins, the start is 8 and the end is 10, so the digits inside the name are
            // skipped.
            val coinStartIndex = spannableString.lastIndexOf(coinText)

            setSpanSafely(
                spannableString, ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFEE568)),
                coinStartIndex, coinStartIndex + coinText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        holder.binding.msg.text = spannableString
    }

}
