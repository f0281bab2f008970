/*
 * DiffUtil callback for rank rows, where identity comes from equals and content from each row's
 * isContentSame.
 */
package app.rank.data

import androidx.recyclerview.widget.DiffUtil

class RankListDiffCallback : DiffUtil.ItemCallback<RankListItem>() {

    override fun areItemsTheSame(oldItem: RankListItem, newItem: RankListItem): Boolean {
        // Data-class equals compares every constructor field, so a row whose score changes counts
        // as a different item.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: RankListItem, newItem: RankListItem): Boolean {
        return oldItem.isContentSame(newItem)
    }

}
