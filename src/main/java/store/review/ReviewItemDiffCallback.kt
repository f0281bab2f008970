/*
 * Diffs store list entries by equality. Content is compared only between two StoreGoodsItem
 * entries, through isSameGoods on their goods info; any other pairing reports changed content, so
 * that entry is rebound.
 */
package store.review

import androidx.recyclerview.widget.DiffUtil
import store.goods.model.StoreGoodsItem
import store.goods.model.StoreListState
import store.goods.model.isSameGoods

class ReviewItemDiffCallback : DiffUtil.ItemCallback<StoreListState>() {

    override fun areItemsTheSame(oldItem: StoreListState, newItem: StoreListState): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: StoreListState, newItem: StoreListState): Boolean {
        if (oldItem !is StoreGoodsItem || newItem !is StoreGoodsItem) {
            return false
        }
        return oldItem.goodsInfo.isSameGoods(newItem.goodsInfo)
    }
}
