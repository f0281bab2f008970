/*
 * Diffs exchange list states for a RecyclerView. Two states count as the same item only when they
 * are equal by ==. Contents are judged unchanged only for a pair of ExchangeRowItem values whose
 * configs share a currency.
 */
package app.wallet.ui.diff

import androidx.recyclerview.widget.DiffUtil

import app.wallet.model.ExchangeListState
import app.wallet.model.ExchangeRowItem
import app.wallet.model.isSameCurrency

class PaymentItemCallback : DiffUtil.ItemCallback<ExchangeListState>() {
    /**
     * DiffUtil calls areContentsTheSame only for pairs that pass this check, so unequal data makes
     * a remove plus an insert.
     */
    override fun areItemsTheSame(oldItem: ExchangeListState, newItem: ExchangeListState): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ExchangeListState, newItem: ExchangeListState): Boolean {
        val oldExchangeRowItem = oldItem as? ExchangeRowItem
        val newExchangeRowItem = newItem as? ExchangeRowItem

        // Any non-row state reports changed contents even when equal, so it is rebound on every
        // diff.
        return if (oldExchangeRowItem == null || newExchangeRowItem == null) {
            // 如果不是 ExchangeRowItem 类型，返回 false
            false
        } else {
            // 如果是 ExchangeRowItem 类型，只比较 currency
            oldExchangeRowItem.goldDiamondConfig.isSameCurrency(newExchangeRowItem.goldDiamondConfig)
        }
    }
}
