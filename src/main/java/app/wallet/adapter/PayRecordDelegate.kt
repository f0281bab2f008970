/*
 * Binds one payment record row from item.payRecord. The status sets the status text and decides
 * whether the coin amount and coin icon appear. The channel, order id, order number and time are
 * then set for every status. Each optional view is set to visible or gone on every bind, so a
 * recycled row keeps nothing from an earlier record.
 */
package app.wallet.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.ui.util.SpanUtils
import app.util.DateUtils2
import app.wallet.model.PayRecordItem
import com.calviren.misu.R as CompR
import com.calviren.misu.wallet.R
import com.calviren.misu.wallet.data.PayStatus
import com.calviren.misu.wallet.data.PayType
import com.drakeet.multitype.ItemViewBinder
import wallet.binding.RechargeHistoryItemBinding

class PayRecordDelegate :
  ItemViewBinder<PayRecordItem, BindingViewHolder<RechargeHistoryItemBinding>>() {
  override fun onBindViewHolder(
    holder: BindingViewHolder<RechargeHistoryItemBinding>,
    item: PayRecordItem
  ) {
    val payRecord = item.payRecord
    // The coin views are hidden first so that only the Success branch shows them.
    holder.binding.tvCoinNum.visibility = View.GONE
    holder.binding.ivCoin.visibility = View.GONE
    when (payRecord.status) {
      PayStatus.Pending.value -> {
        holder.binding.tvRechargeStatus.text = ResourceUtils.getString(R.string.wallet_wait_for_pay)
      }

      PayStatus.Success.value -> {
        holder.binding.tvCoinNum.visibility = View.VISIBLE
        holder.binding.ivCoin.visibility = View.VISIBLE
        // Positive amounts get a leading plus, so 100 shows "+100". Zero and negative values print
        // as they are, so -100 shows "-100".
        holder.binding.tvCoinNum.text = if (payRecord.goldCoins > 0) {
          "+".plus(payRecord.goldCoins)
        } else {
          payRecord.goldCoins.toString()
        }
        // For SellCoins the sign picks the text. A positive goldCoins uses
        // wallet_recharge_from_others, and zero or negative uses wallet_recharge_for_others.
        if (payRecord.paymentType == PayType.SellCoins.value) {
          holder.binding.tvRechargeStatus.text = if (payRecord.goldCoins > 0) {
            ResourceUtils.getString(R.string.wallet_recharge_from_others)
          } else {
            ResourceUtils.getString(R.string.wallet_recharge_for_others)
          }
        } else if (payRecord.paymentType == PayType.FromOfficial.value) {
          holder.binding.tvRechargeStatus.text =
            ResourceUtils.getString(R.string.wallet_coins_from_official)
        } else if (payRecord.currency.isEmpty() || payRecord.amount <= 0) {
          holder.binding.tvRechargeStatus.text = ""
        } else {
          // The currency, a space and the amount are inserted into wallet_cost. For example, "USD"
          // and 5 give "USD 5" inside that string.
          val payCost = ResourceUtils.getString(
            R.string.wallet_cost,
            payRecord.currency.plus(" ").plus(payRecord.amount)
          )
          val ss = SpannableStringBuilder(payCost)
          // The color span covers the whole formatted string, from 0 to payCost.length.
          SpanUtils.setSpanSafely(
            ss,
            ForegroundColorSpan(ResourceUtils.getColor(CompR.color.color_FF00DFD6)),
            0,
            payCost.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
          holder.binding.tvRechargeStatus.text = ss
        }
      }

      PayStatus.Failed.value -> {
        // A null or empty errorCode shows the generic failed text. Otherwise the code is inserted
        // into wallet_pay_failed. The null check here already excludes null, and the ?: "" only
        // satisfies the nullable type.
        if (payRecord.errorCode.isNullOrEmpty()) {
          holder.binding.tvRechargeStatus.text = ResourceUtils.getString(CompR.string.common_failed)
        } else {
          holder.binding.tvRechargeStatus.text =
            ResourceUtils.getString(R.string.wallet_pay_failed, payRecord.errorCode ?: "")
        }
      }

      else -> {
        // Unknown status values clear the text, so a recycled row drops its old status.
        holder.binding.tvRechargeStatus.text = ""
      }
    }
    // The raw paymentType value is shown as the channel label.
    holder.binding.tvPayChannel.text = payRecord.paymentType

    // An empty order id or order number hides its line. Otherwise the value is formatted into its
    // string resource.
    if (payRecord.orderId.isEmpty()) {
      holder.binding.tvPayOrderId.visibility = View.GONE
    } else {
      holder.binding.tvPayOrderId.visibility = View.VISIBLE
      holder.binding.tvPayOrderId.text =
        ResourceUtils.getString(R.string.wallet_order_id, payRecord.orderId)
    }

    if (payRecord.orderNumber.isEmpty()) {
      holder.binding.tvPayOrderNumber.visibility = View.GONE
    } else {
      holder.binding.tvPayOrderNumber.visibility = View.VISIBLE
      holder.binding.tvPayOrderNumber.text =
        ResourceUtils.getString(R.string.wallet_order_number, payRecord.orderNumber)
    }
    holder.binding.tvTime.text = DateUtils2.formatDateTimeEnglish(payRecord.ts)
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): BindingViewHolder<RechargeHistoryItemBinding> {
    return BindingViewHolder(RechargeHistoryItemBinding.inflate(inflater, parent, false))
  }
}
