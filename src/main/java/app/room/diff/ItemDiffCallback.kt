/*
 * Tells DiffUtil how to compare sent-gift items.
 */
package app.room.diff

import androidx.recyclerview.widget.DiffUtil

import app.gift.model.SendGiftItem
import app.gift.model.isSameSendGift

class ItemDiffCallback : DiffUtil.ItemCallback<SendGiftItem>() {
    override fun areItemsTheSame(oldItem: SendGiftItem, newItem: SendGiftItem): Boolean {
        // Whole-object equality decides identity, while isSameSendGift decides whether a row needs
        // rebinding.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SendGiftItem, newItem: SendGiftItem): Boolean {
        return oldItem.isSameSendGift(newItem)
    }
}
