/*
 * DiffUtil callback for the tool list, matching items by data-class equality and comparing
 * contents through isSameContent.
 */
package app.room.tool

import androidx.recyclerview.widget.DiffUtil

class ToolDiffCallback : DiffUtil.ItemCallback<ToolItem>() {
    override fun areItemsTheSame(oldItem: ToolItem, newItem: ToolItem): Boolean {
        // Both row types are data classes whose equality covers every field, so DiffUtil only
        // reaches areContentsTheSame for items that are already equal.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ToolItem, newItem: ToolItem): Boolean {
        return oldItem.isSameContent(newItem)
    }
}
