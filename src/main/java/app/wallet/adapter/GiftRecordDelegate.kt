/*
 * Renders rows of diamond income and spending history. onBindViewHolder forwards each item to
 * GiftRecordViewHolder.bindRecord. That method sets the time and the signed amount, then picks one
 * of three layouts: a source message, a gift with its sender, or an exchange label. Each show
 * method sets the same three views, tvSourceDesc, tvExchange and llSendInfo, so exactly one of
 * them is visible after any call.
 */
package app.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.util.DateUtils2
import app.wallet.model.IncomeHistoryListItemData
import com.calviren.misu.wallet.data.DiamondRecordType
import com.drakeet.multitype.ItemViewBinder
import wallet.binding.IncomeHistoryItemBinding

class GiftRecordDelegate :
  ItemViewBinder<IncomeHistoryListItemData, GiftRecordDelegate.GiftRecordViewHolder>() {

  /**
   * Inner view holder whose show methods switch the row between its three layouts.
   */
  inner class GiftRecordViewHolder(binding: IncomeHistoryItemBinding) :
    BindingViewHolder<IncomeHistoryItemBinding>(binding) {

    fun showReduceState() {
      binding.tvSourceDesc.visibility = View.GONE
      binding.tvExchange.visibility = View.VISIBLE
      binding.llSendInfo.visibility = View.GONE
    }

    /**
     * Shows the gift icon, the count with an "x" prefix, and the sender avatar. For example,
     * giftCount 3 shows "x3". A null senderInfo passes null to setImageUrl.
     */
    fun showGiftState(record: IncomeHistoryListItemData) {
      binding.tvSourceDesc.visibility = View.GONE
      binding.tvExchange.visibility = View.GONE
      binding.llSendInfo.visibility = View.VISIBLE

      binding.ivGift.setImageUrl(record.giftIcon)
      binding.tvGiftCount.text = "x".plus(record.diamondRecordInfo.giftCount)
      binding.ivSenderAvatar.setImageUrl(record.senderInfo?.url)
    }

    fun showMessageState(record: IncomeHistoryListItemData) {
      binding.tvSourceDesc.visibility = View.VISIBLE
      binding.tvExchange.visibility = View.GONE
      binding.llSendInfo.visibility = View.GONE
      binding.tvSourceDesc.text = record.diamondRecordInfo.sourceDesc
    }

    /**
     * An unknown record type sets the root to GONE, and each bind first sets it back to VISIBLE, so
     * a recycled holder shows later valid records.
     */
    fun bindRecord(item: IncomeHistoryListItemData) {
      binding.root.visibility = View.VISIBLE
      binding.tvTime.text = DateUtils2.formatDateTimeEnglish(item.diamondRecordInfo.ts)
      // Reduce gets a minus sign and ADD a plus sign, so amount 20 shows "-20" or "+20". Any other
      // type hides the whole row.
      if (item.diamondRecordInfo.type == DiamondRecordType.Reduce.value) {
        binding.tvDiamondNum.text = "-".plus(item.diamondRecordInfo.amount)
      } else if (item.diamondRecordInfo.type == DiamondRecordType.ADD.value) {
        binding.tvDiamondNum.text = "+".plus(item.diamondRecordInfo.amount)
      } else {
        binding.root.visibility = View.GONE
      }
      // A source description wins over the type-based layouts only when source is nonzero and it is
      // not empty. Otherwise ADD shows the gift and sender and Reduce shows the exchange label.
      if (item.diamondRecordInfo.source != 0L && item.diamondRecordInfo.sourceDesc.isNotEmpty()) {
        // This branch is checked before the type, so it also runs for unknown types. The root was
        // already set to GONE above for those types and stays hidden.
        showMessageState(item)
      } else if (item.diamondRecordInfo.type == DiamondRecordType.ADD.value) {
        // ADD with no usable source description shows the gift icon, the count and the sender.
        showGiftState(item)
      } else if (item.diamondRecordInfo.type == DiamondRecordType.Reduce.value) {
        showReduceState()
      } else {
        binding.root.visibility = View.GONE
      }
    }
  }

  override fun onBindViewHolder(
    holder: GiftRecordViewHolder,
    item: IncomeHistoryListItemData
  ) {
    // All binding work lives in the holder, so the holder's state methods stay together with the
    // views they toggle.
    holder.bindRecord(item)
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): GiftRecordViewHolder {
    return GiftRecordViewHolder(
      IncomeHistoryItemBinding.inflate(
        inflater, parent, false
      )
    )
  }
}
