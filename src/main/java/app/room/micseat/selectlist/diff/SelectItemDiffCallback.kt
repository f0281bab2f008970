package app.room.micseat.selectlist.diff

import androidx.recyclerview.widget.DiffUtil
import app.room.micseat.selectlist.model.SelectItem

class SelectItemDiffCallback : DiffUtil.ItemCallback<SelectItem>() {
  /**
   * SelectItem equality covers every field, so any change makes the item count as a different one
   * and it is replaced rather than updated.
   */
  override fun areItemsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean = oldItem == newItem

  override fun areContentsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean =
    oldItem.uid == newItem.uid && oldItem.micIndex == newItem.micIndex && oldItem.select == newItem.select
}
