/*
 * Lets DiffUtil compare DiffItems, asking the old item about content.
 */
package app.photo.state

import androidx.recyclerview.widget.DiffUtil

class PhotoItemDiffCallback : DiffUtil.ItemCallback<DiffItem>() {
    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.isContentSame(newItem)
    }

    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        // Item identity uses equals, so data classes match only when every field is equal.
        return oldItem == newItem
    }


}
