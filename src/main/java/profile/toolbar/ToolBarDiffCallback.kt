/*
 * Tells DiffUtil how entries changed: identity uses full data-class equality including isShowRed,
 * while content comparison ignores isShowRed.
 */
package profile.toolbar

import androidx.recyclerview.widget.DiffUtil

class ToolBarDiffCallback : DiffUtil.ItemCallback<ToolBarData>() {
    override fun areItemsTheSame(oldItem: ToolBarData, newItem: ToolBarData): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ToolBarData, newItem: ToolBarData): Boolean {
        return oldItem.isContentEqual(newItem)
    }
}
