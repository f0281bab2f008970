/*
 * Binds text bubble store goods to cards in a MultiType list. onCreateViewHolder inflates the
 * bubble item layout, and onBindViewHolder fills the card from the item's goodsInfo and routes the
 * preview and buy buttons to the shared GoodsActionListener.
 */
package app.store.bubble

import android.view.LayoutInflater
import android.view.ViewGroup
import app.store.car.CarAdapter
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.util.bindRemainingDays
import store.binding.BubbleStoreItemBinding
import store.goods.model.StoreGoodsItem
import store.listener.GoodsActionListener
import com.drakeet.multitype.ItemViewBinder as BaseAdapter

class BubbleAdapter(private val itemListener: GoodsActionListener) :
    BaseAdapter<StoreGoodsItem, BubbleAdapter.BubbleViewHolder>() {
    companion object {
        private val ITEM_WIDTH =
            (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40f)) / 2
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BubbleViewHolder {
        val binding =
            BubbleStoreItemBinding.inflate(inflater, parent, false)
        return BubbleViewHolder(binding)
    }

    inner class BubbleViewHolder(binding: BubbleStoreItemBinding) :
        BindingViewHolder<BubbleStoreItemBinding>(binding) {
        internal fun bind(goodInfo: StoreGoodsInfo) {
            val params = binding.root.layoutParams
            // The width comes from CarAdapter.itemWidth, which is half the screen width less 40
            // dp, so bubble and car cards get the same width. For example, with a 1080 px screen
            // and dp2px(40f) giving 120, the width is (1080 - 120) / 2 = 480 px.
            params.width = CarAdapter.itemWidth
            binding.root.layoutParams = params
            binding.ivBubble.setImageUrl(goodInfo.previewUrl)
            binding.price.text = goodInfo.goldCoins.toString()
            bindRemainingDays(
                StoreGoodType.TEXT_BUBBLE,
                binding.remainTime,
                goodInfo.validPeriod * 1000L,
            )
        }
    }

    override fun onBindViewHolder(
        holder: BubbleViewHolder,
        item: StoreGoodsItem,
    ) {
        holder.bind(item.goodsInfo)
        // The listeners are set on every bind, so a recycled holder reports the item it now shows.
        holder.binding.testDriveButton.setOnClickListener { itemListener.onPreviewClick(goodsInfo = item.goodsInfo) }
        holder.binding.buyButton.setOnClickListener { itemListener.onBuyClick(goodsInfo = item.goodsInfo) }
    }
}
