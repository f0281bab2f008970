/*
 * Binds one gold-for-diamond exchange option per row. The coin and diamond counts come from the
 * item's goldDiamondConfig. A tap anywhere on the row hands that config to the
 * ExchangeClickListener given to the constructor.
 */
package app.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.wallet.model.ExchangeRowItem
import app.wallet.model.GoldDiamondConfigInfo
import com.drakeet.multitype.ItemViewBinder
import wallet.binding.DiamondItemBinding

class ExchangeRowDelegate(private val listener: ExchangeClickListener) :
  ItemViewBinder<ExchangeRowItem, BindingViewHolder<DiamondItemBinding>>() {

  /**
   * Receives the config that the tapped row was bound with.
   */
  interface ExchangeClickListener {
    fun onExchangeClick(goldDiamondConfig: GoldDiamondConfigInfo)
  }

  override fun onBindViewHolder(holder: BindingViewHolder<DiamondItemBinding>, item: ExchangeRowItem) {
    holder.binding.tvCoinCount.text = item.goldDiamondConfig.goldNum.toString()
    holder.binding.tvDiamondCount.text = item.goldDiamondConfig.diamondNum.toString()
    // Each bind replaces the listener, so a recycled row reports the config of its current item.
    holder.binding.root.setOnClickListener {
      listener.onExchangeClick(item.goldDiamondConfig)
    }
    // Both branches set visibility, so a recycled row never keeps an earlier badge. For example,
    // giftCoins 50 shows "+50", while 0 or less hides the badge.
    if (item.goldDiamondConfig.giftCoins > 0){
      holder.binding.tvPromotionAddCount.text = "+".plus(item.goldDiamondConfig.giftCoins)
      holder.binding.tvPromotionAddCount.visibility = View.VISIBLE
    }else {
      holder.binding.tvPromotionAddCount.visibility = View.GONE
    }
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): BindingViewHolder<DiamondItemBinding> {
    return BindingViewHolder(
      DiamondItemBinding.inflate(inflater, parent, false)
    )
  }
}
