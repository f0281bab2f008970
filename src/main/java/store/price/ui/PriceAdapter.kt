/*
 * Binds one GoodIdPrice into a price option row that shows selection, discount, coin price and
 * duration, and reports taps to PriceItemListener. The adapter never changes selection itself: the
 * row's selected state only follows item.isSelected.
 */
package store.price.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.util.DateUtils2
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.R
import com.calviren.misu.store.data.GoodIdPrice
import store.binding.IdDiscountPriceBinding

class PriceAdapter(
    private val itemListener: PriceItemListener
) : ItemViewBinder<GoodIdPrice, BindingViewHolder<IdDiscountPriceBinding>>() {

    interface PriceItemListener {

        fun onItemClick(item: GoodIdPrice)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<IdDiscountPriceBinding>, item: GoodIdPrice) {
        with(holder.binding) {
            root.isSelected = item.isSelected
            // discount is the paid percentage: 100 hides the badge, and any other value makes the
            // badge show 100 - discount, so 80 shows 20.
            offLayout.isVisible = item.discount != 100
            offPercent.text = ResourceUtils.getString(R.string.common_percent, 100 - item.discount)
            goldCoins.text = ResourceUtils.getString(
                com.calviren.misu.store.R.string.store_id_gold_coins,
                item.price / 1000
            )
            duration.text = ResourceUtils.getString(R.string.common_month_num, DateUtils2.toMonths(item.duration))

            // Set on every bind so that a recycled row reports its current item.
            root.setOnClickListener { v ->
                dispatchItemClick(item, v)
            }
        }
    }

    private fun dispatchItemClick(item: GoodIdPrice, view: View) {
        itemListener.onItemClick(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<IdDiscountPriceBinding> {
        val binding = IdDiscountPriceBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
