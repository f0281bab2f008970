/*
 * Renders store goods as fixed-width cards for a two-column list and forwards each card's preview
 * and buy taps to a GoodsActionListener. MultiType calls onCreateViewHolder to inflate
 * ThemeStoreItemBinding, then onBindViewHolder, which fills the card through bindGoodInfo and
 * attaches the click listeners. Every holder takes its width from the companion.
 */
package store.goods.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.util.bindRemainingDays
import store.binding.ThemeStoreItemBinding
import store.goods.model.StoreGoodsItem
import store.listener.GoodsActionListener

class GoodsCardAdapter(
    private val itemListener: GoodsActionListener,
) : ItemViewBinder<StoreGoodsItem, GoodsCardAdapter.GoodsCardViewHolder>() {

    companion object ItemSizeHelper {

        // 两列显示，减去左右及中间间距
        private val itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40f)) / 2

        fun getItemWidth() = itemWidth
    }

    inner class GoodsCardViewHolder(binding: ThemeStoreItemBinding) :
        BindingViewHolder<ThemeStoreItemBinding>(binding) {

        fun bindGoodInfo(goodInfo: StoreGoodsInfo) {
            with(binding) {
                // Assigning layoutParams back, rather than only mutating them, makes the view pick
                // up the new width.
                root.layoutParams = root.layoutParams.apply {
                    width = getItemWidth()
                }

                themeImage.setForceStaticImage(true)
                themeImage.setImageUrl(goodInfo.previewUrl)

                price.text = goodInfo.goldCoins.toString()

                // The Long literal makes the product Long, so a large validPeriod cannot overflow
                // Int; 86400 becomes 86400000.
                bindRemainingDays(StoreGoodType.THEME, remainTime, goodInfo.validPeriod * 1000L)
            }
        }

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GoodsCardViewHolder {
        val binding = ThemeStoreItemBinding.inflate(inflater, parent, false)
        return GoodsCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GoodsCardViewHolder, item: StoreGoodsItem) {
        holder.bindGoodInfo(item.goodsInfo)

        with(holder.binding) {
            // Listeners are set again on every bind so that a recycled holder reports the item it
            // now shows, not an earlier one.
            expandButton.setOnClickListener { v ->
                handlePreviewClick(item, v)
            }
            buyButton.setOnClickListener { v ->
                handleBuyClick(item, v)
            }
        }
    }

    private fun handlePreviewClick(item: StoreGoodsItem, v: View) {
        itemListener.onPreviewClick(item.goodsInfo)
    }

    private fun handleBuyClick(item: StoreGoodsItem, v: View) {
        itemListener.onBuyClick(item.goodsInfo)

    }
}
