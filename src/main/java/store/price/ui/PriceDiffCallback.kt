/*
 * Diffs price options. Identity uses GoodIdPrice's equals, while content compares only discountId,
 * price, discount and duration, so a change limited to other fields such as isSelected counts as
 * unchanged content.
 */
package store.price.ui

import androidx.recyclerview.widget.DiffUtil
import com.calviren.misu.store.data.GoodIdPrice

class PriceDiffCallback : DiffUtil.ItemCallback<GoodIdPrice>() {

    override fun areItemsTheSame(oldItem: GoodIdPrice, newItem: GoodIdPrice): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: GoodIdPrice, newItem: GoodIdPrice): Boolean {
        return with(newItem) {
            discountId == oldItem.discountId &&
                    price == oldItem.price &&
                    discount == oldItem.discount &&
                    duration == oldItem.duration
        }
    }
}
