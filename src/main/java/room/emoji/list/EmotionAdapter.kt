/*
 * Binds each EmotionInfo to an inflated cell in a multitype list, giving every cell the same
 * width, showing its icon and name, and passing taps to the optional listener.
 */
package room.emoji.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.EmotionItemBinding
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.emotion.data.EmotionInfo

class EmotionAdapter(private val listener: EmotionClickListener?): ItemViewBinder<EmotionInfo, BindingViewHolder<EmotionItemBinding>>() {

    interface EmotionClickListener {
        fun onEmotionClick(emotion: EmotionInfo)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<EmotionItemBinding>, item: EmotionInfo) {
        // Only the width from the inflated layout params is replaced, so every cell takes the same
        // share of the row.
        holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
            width = itemWidth
        }
        holder.binding.ivEmotion.setImageUrl(item.iconUrl)
        holder.binding.tvEmotion.text = item.name
        holder.binding.root.setOnClickListener {
            // With a null listener the tap does nothing.
            listener?.onEmotionClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmotionItemBinding> {
        return BindingViewHolder(EmotionItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Computed once, on first use of the companion, and integer division drops the remainder, e.g.
     * (1080 - 72) / 5 = 201px when 24dp is 72px.
     */
    companion object {
        // Five items per row across the screen width minus 24dp
        private val itemWidth: Int = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(24f)) / 5
    }
}
