/*
 * Tells DiffUtil when two gift records are the same row and when their shown fields differ.
 */
package app.bag.adapter

import androidx.recyclerview.widget.DiffUtil
import app.bag.data.BagRecord

class RecordDiffCallback : DiffUtil.ItemCallback<BagRecord>() {
    override fun areItemsTheSame(oldItem: BagRecord, newItem: BagRecord): Boolean {
        // Identity relies on BagRecord equality, not on id alone.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: BagRecord, newItem: BagRecord): Boolean {
        return oldItem.num == newItem.num && oldItem.goodsName == newItem.goodsName
                && oldItem.pic == newItem.pic && oldItem.userName == newItem.userName
                && oldItem.id == newItem.id && oldItem.sendTime == newItem.sendTime
    }
}
