/*
 * Tells DiffUtil how two emotion lists differ: EmotionInfo's equals decides whether two entries
 * are the same item, and isSameEmotion decides whether its content changed.
 */
package room.emoji.adapter

import androidx.recyclerview.widget.DiffUtil
import app.emotion.data.isSameEmotion
import com.calviren.misu.emotion.data.EmotionInfo

class EmotionDiffCallback: DiffUtil.ItemCallback<EmotionInfo>() {

    override fun areContentsTheSame(oldItem: EmotionInfo, newItem: EmotionInfo): Boolean {
        return oldItem.isSameEmotion(newItem)
    }

    override fun areItemsTheSame(oldItem: EmotionInfo, newItem: EmotionInfo): Boolean {
        return oldItem == newItem
    }
}
