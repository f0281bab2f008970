package app.room.micseat.selectlist.diff

import androidx.recyclerview.widget.DiffUtil
import app.room.micseat.selectlist.model.SelectItem

class SelectItemDiffCallback : DiffUtil.ItemCallback<SelectItem>() {
  /**
   * Identity ignores select, so a toggled copy counts as a changed item, not a new one.
   */
  override fun areItemsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean =
    oldItem.uid == newItem.uid && oldItem.micIndex == newItem.micIndex

  override fun areContentsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean =
    oldItem.uid == newItem.uid && oldItem.micIndex == newItem.micIndex && oldItem.select == newItem.select
}
