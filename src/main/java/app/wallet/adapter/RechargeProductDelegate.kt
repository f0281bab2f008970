/*
 * Binds one purchasable coin product per row from item.productInfo. Each row shows the coin count,
 * a formatted price on the recharge button, and an optional reward badge. A tap on tvRecharge
 * hands the bound ProductInfo to the RechargeClickListener passed to the constructor.
 */
package app.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.wallet.model.ProductInfo
import app.wallet.model.RechargeProductItem
import com.drakeet.multitype.ItemViewBinder
import java.util.Locale
import wallet.binding.RechargeItemBinding

class RechargeProductDelegate(private val listener: RechargeClickListener) :
  ItemViewBinder<RechargeProductItem, BindingViewHolder<RechargeItemBinding>>() {

  interface RechargeClickListener {
    fun onRechargeClick(productInfo: ProductInfo)
  }

  override fun onBindViewHolder(holder: BindingViewHolder<RechargeItemBinding>, item: RechargeProductItem) {
    val productInfo = item.productInfo
    // Going through toLong prints coin with no decimal part, so a value of 100.0 would show "100".
    holder.binding.tvCoinCount.text = productInfo.coin.toLong().toString()
    // Cents are divided by 100 and printed with two decimals and grouping commas. For example, USD
    // with 123456 cents gives "USD 1,234.56". The fixed English locale keeps the dot and comma
    // whatever the device language is.
    holder.binding.tvRecharge.text = String.format(
      Locale.ENGLISH,
      "%s %,.2f",
      productInfo.priceCurrencyCode,
      productInfo.priceAmountCents.toFloat() / 100
    )
    // The listener is set on every bind, so the callback gets the product of the row's current
    // item.
    holder.binding.tvRecharge.setOnClickListener {
      listener.onRechargeClick(productInfo)
    }

    // When chargeReward is null the text is cleared and the badge is hidden, so a recycled row
    // does not keep its earlier visibility.
    if (productInfo.chargeReward != null) {
      holder.binding.tvPromotionAddCount.visibility = View.VISIBLE
      holder.binding.tvPromotionAddCount.text = "+".plus(productInfo.chargeReward)
    } else {
      holder.binding.tvPromotionAddCount.visibility = View.GONE
      holder.binding.tvPromotionAddCount.text = ""
    }
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): BindingViewHolder<RechargeItemBinding> {
    return BindingViewHolder(
      RechargeItemBinding.inflate(inflater, parent, false)
    )
  }
}
