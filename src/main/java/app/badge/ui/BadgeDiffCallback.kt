/*
 * DiffUtil callback for BadgeItem lists: identity is plain equality, and the content check is left
 * to each item's own areContentsTheSame.
 */
package app.badge.ui

import androidx.recyclerview.widget.DiffUtil

class BadgeDiffCallback : DiffUtil.ItemCallback<BadgeItem>() {

    override fun areItemsTheSame(oldItem: BadgeItem, newItem: BadgeItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: BadgeItem, newItem: BadgeItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

}
