/*
 * Compares Diffable rows for DiffUtil: sameness uses equals, while content checks defer to each
 * item's isContentSame.
 */
package app.feature.bottomsheet

import androidx.recyclerview.widget.DiffUtil

class BottomDiffCallback : DiffUtil.ItemCallback<Diffable>() {
    override fun areItemsTheSame(oldItem: Diffable, newItem: Diffable) = oldItem == newItem
    override fun areContentsTheSame(oldItem: Diffable, newItem: Diffable) = oldItem.isContentSame(newItem)
}
