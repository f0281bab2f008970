/*
 * Binds car store goods to cards in a MultiType list. onCreateViewHolder inflates the car item
 * layout, and onBindViewHolder fills the price, preview image and remaining time from goodsInfo
 * and sends preview and buy taps to the GoodsActionListener.
 */
package app.store.car

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.util.bindRemainingDays
import store.binding.CarStoreItemBinding
import store.goods.model.StoreGoodsItem
import store.listener.GoodsActionListener
import com.drakeet.multitype.ItemViewBinder as BaseAdapter

class CarAdapter(private val itemListener: GoodsActionListener) :
    BaseAdapter<StoreGoodsItem, CarAdapter.CarViewHolder>() {
    companion object {
        /**
         * The width is computed once, when the companion initializes, from the screen width at
         * that moment. For a 1080 px screen with dp2px returning 120, each card is 480 px, so two
         * cards plus 40 dp span the screen.
         */
        private val ITEM_WIDTH =
            (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(dp = 40f)) / 2

        /**
         * Gives public read access to the card width, which BubbleAdapter also uses.
         */
        val itemWidth: Int
            get() {
                return ITEM_WIDTH
            }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): CarViewHolder {
        val binding = CarStoreItemBinding.inflate(inflater, parent, false)
        return CarViewHolder(binding)
    }

    inner class CarViewHolder(binding: CarStoreItemBinding) :
        BindingViewHolder<CarStoreItemBinding>(binding) {
        internal fun bind(goodInfo: StoreGoodsInfo) {
            val params = binding.root.layoutParams
            params.width = itemWidth
            binding.root.layoutParams = params
            binding.ivCar.setImageUrl(goodInfo.previewUrl)
            binding.price.text = goodInfo.goldCoins.toString()
            bindRemainingDays(
                StoreGoodType.CAR,
                binding.remainTime,
                goodInfo.validPeriod * 1000L,
            )
        }
    }

    override fun onBindViewHolder(
        holder: CarViewHolder,
        item: StoreGoodsItem,
    ) {
        holder.bind(item.goodsInfo)
        // The click listeners are set again on each bind, so a recycled holder acts on the item it
        // now displays.
        holder.binding.testDriveButton.setOnClickListener { itemListener.onPreviewClick(item.goodsInfo) }
        holder.binding.buyButton.setOnClickListener { itemListener.onBuyClick(goodsInfo = item.goodsInfo) }
    }
}
