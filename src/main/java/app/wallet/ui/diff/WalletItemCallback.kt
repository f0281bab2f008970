/*
 * Diffs recharge list items for a RecyclerView. Items match only when they are equal by ==.
 * Contents are judged unchanged only for RechargeProductItem pairs whose productInfo passes
 * isSameProductInfo.
 */
package app.wallet.ui.diff

import androidx.recyclerview.widget.DiffUtil

import app.wallet.model.isSameProductInfo
import app.wallet.model.RechargeListItem
import app.wallet.model.RechargeProductItem

class WalletItemCallback : DiffUtil.ItemCallback<RechargeListItem>() {
    /**
     * Reached only after areItemsTheSame returns true; every other item type is reported as
     * changed and rebound.
     */
    override fun areContentsTheSame(oldItem: RechargeListItem, newItem: RechargeListItem): Boolean {
        val oldDbItem = oldItem as? RechargeProductItem
        val newDbItem = newItem as? RechargeProductItem

        return if (oldDbItem == null || newDbItem == null) {
            // 如果不是 RechargeProductItem 类型，返回 false
            false
        } else {
            // 如果是 RechargeProductItem 类型，只比较商品信息
            oldDbItem.productInfo.isSameProductInfo(newDbItem.productInfo)
        }
    }

    /**
     * Identity is full equality, so any field difference gives a remove plus an insert rather than
     * an in-place update.
     */
    override fun areItemsTheSame(oldItem: RechargeListItem, newItem: RechargeListItem): Boolean {
        return oldItem == newItem
    }
}
