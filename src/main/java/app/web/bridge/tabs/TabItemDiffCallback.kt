/*
 * DiffUtil callback for tab lists. Items match only when they are the same TabItem instance, since
 * TabItem lacks equals. Contents match when the name, URL and selected flag are all equal.
 */
package app.web.bridge.tabs

import androidx.recyclerview.widget.DiffUtil

class TabItemDiffCallback : DiffUtil.ItemCallback<TabItem>() {
    override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem): Boolean {
        return oldItem.name == newItem.name && oldItem.url == newItem.url && oldItem.selected == newItem.selected
    }
}
