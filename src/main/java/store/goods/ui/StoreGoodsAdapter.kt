/*
 * MultiType item binder for the store goods list: it inflates an item layout, sets each cell to
 * half the usable screen width, fills in image, price and remaining time, and passes preview and
 * buy taps to the listener. Each StoreGoodsItem goes through onBindViewHolder into bindGoodsInfo.
 */
package store.goods.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.util.bindRemainingDays
import com.drakeet.multitype.ItemViewBinder
import store.binding.FrameStoreItemBinding
import store.goods.model.StoreGoodsItem
import store.listener.GoodsActionListener

/**
 * 商店列表的Adapter
 */
class StoreGoodsAdapter(
    private val itemListener: GoodsActionListener
) : ItemViewBinder<StoreGoodsItem, StoreGoodsAdapter.GoodsViewHolder>() {

    /**
     * Click listeners are set again on every bind, so a reused holder reports the item it now
     * shows.
     */
    override fun onBindViewHolder(holder: GoodsViewHolder, item: StoreGoodsItem) {
        holder.bindGoodsInfo(item.goodsInfo)
        holder.binding.testDriveButton.setOnClickListener {
            itemListener.onPreviewClick(item.goodsInfo)
        }
        holder.binding.buyButton.setOnClickListener {
            itemListener.onBuyClick(item.goodsInfo)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsViewHolder {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        return GoodsViewHolder(FrameStoreItemBinding.inflate(inflater, parent, false))
    }

    inner class GoodsViewHolder(binding: FrameStoreItemBinding) :
        BindingViewHolder<FrameStoreItemBinding>(binding) {

        /**
         * The width is set on every bind and overrides whatever the inflated layout declares.
         */
        fun bindGoodsInfo(goodInfo: StoreGoodsInfo) {
            val params = binding.root.layoutParams
            params.width = ITEM_WIDTH
            binding.root.layoutParams = params
            binding.ivFrame.setImageUrl(goodInfo.previewUrl)
            binding.price.text = goodInfo.goldCoins.toString()
            // 1000L makes the product a Long, so a large validPeriod cannot overflow Int. For
            // example, 86400 becomes 86400000.
            bindRemainingDays(StoreGoodType.FRAME, binding.remainTime, goodInfo.validPeriod * 1000L)
        }
    }

    companion object {
        /**
         * Computed once, on first use of the companion: screen width minus 40dp, halved. For
         * example, 1080px minus 120px at 3x density gives 480px. Later screen size changes are not
         * picked up.
         */
        private val ITEM_WIDTH: Int = (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(40f)) / 2
    }
}
