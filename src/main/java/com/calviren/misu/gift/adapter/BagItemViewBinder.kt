/*
 * Binds one backpack gift entry in a MultiType list to its row view, showing the icon, name,
 * count, a selection pulse, and either price plus expiry or expiry alone. Each ViewHolder
 * remembers the gift it last bound, so a tap reports that gift to the listener and starts the
 * pulse right away. On each bind, the item's isSelected flag decides whether the pulse runs or is
 * reset. The pulse itself is the ScaleAnimator from NormalGiftItemViewBinder.
 */
package com.calviren.misu.gift.adapter

import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.bag.listener.GiftSelectListener as BagGiftSelectListener
import app.resource.ResourceUtils
import app.gift.binding.GiftBagItemBinding
import app.gift.model.BagGiftListItemData
import app.result.LazyUtils
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.calviren.misu.R
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.BagGiftType
import com.calviren.misu.gift.adapter.NormalGiftItemViewBinder.ScaleAnimator

class BagItemViewBinder(private val listener: BagGiftSelectListener) :
    BaseAdapter<BagGiftListItemData, BagItemViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: BagGiftListItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = GiftBagItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The click listener is attached once per holder, and bagGiftInfo is replaced on every bind,
     * so a recycled row always reports the gift it currently shows.
     */
    inner class ViewHolder(binding: GiftBagItemBinding) :
        BindingViewHolder<GiftBagItemBinding>(binding) {
        init {
            binding.root.setOnClickListener { onClick(it) }
        }

        /**
         * Created on the first start or stop call rather than when the holder is built; lazyNone
         * suggests no thread locking, which is fine since only the main thread touches views here.
         */
        private val bagGiftIconAnimator =
            LazyUtils.lazyNone { ScaleAnimator(binding.icon) }

        private val iconAnimator: ScaleAnimator get() = bagGiftIconAnimator.value

        var bagGiftInfo: BagGiftInfo? = null

        /**
         * bagGiftInfo is null until the first bind, so a tap before that does nothing.
         */
        private fun onClick(view: View) = bagGiftInfo?.let { select(it) }

        /**
         * Only this row's view is changed here; the selected state of other rows changes only when
         * they are bound again.
         */
        private fun select(bagGiftInfo: BagGiftInfo) {
            iconAnimator.start()
            binding.root.isSelected = true
            listener.onBagGiftSelected(bagGiftInfo)
        }

        fun bind(bagGiftItem: BagGiftListItemData) {
            val bagGiftInfo = bagGiftItem.bagGiftInfo

            this.bagGiftInfo = bagGiftInfo
            // Text auto-size needs Android O (API 26) or later. There the name shrinks from 11sp
            // down to 8sp in 1sp steps to fit, while older versions keep the size set in the
            // layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.name.setAutoSizeTextTypeUniformWithConfiguration(
                    8,
                    11, 1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            }
            binding.icon.setImageUrl(url = bagGiftInfo.pic)

            // The count badge appears only for two or more, so num 3 shows "x3", while 1 or 0
            // hides it.
            if (bagGiftInfo.num > 1) {
                binding.num.visibility = View.VISIBLE
                binding.num.text = "x${bagGiftInfo.num}"
            } else {
                binding.num.visibility = View.GONE
            }

            // The animation starts only when the view was not already selected, so rebinding a
            // selected row leaves its running pulse alone.
            if (bagGiftItem.isSelected) {
                if (!binding.root.isSelected) {
                    iconAnimator.start()
                }
                binding.root.isSelected = true
            } else {
                iconAnimator.stop()
                binding.root.isSelected = false
            }

            // Matched against the raw type values of BagGiftType; any other type leaves tips and
            // time as the recycled view had them.
            when (bagGiftInfo.type) {
                // Gift: a 12dp coin icon with the price in tips, plus a visible expiry row with a
                // 10dp clock icon.
                BagGiftType.GIFT.type -> {
                    val drawable = ResourceUtils.getDrawable(R.drawable.common_coins_ic)
                        .apply {
                            setBounds(
                                0,
                                0,
                                DisplayUtils.dpToPx(12f),
                                DisplayUtils.dpToPx(12f)
                            )
                        }
                    binding.tips.compoundDrawablePadding = DisplayUtils.dpToPx(1f)
                    binding.tips.setCompoundDrawables(drawable, null, null, null)
                    binding.tips.text = bagGiftInfo.price.toString()

                    val timeDrawable = ResourceUtils.getDrawable(com.calviren.misu.bag.R.drawable.bag_time_gray_ic)
                        .apply {
                            setBounds(
                                0,
                                0,
                                DisplayUtils.dpToPx(10f),
                                DisplayUtils.dpToPx(10f)
                            )
                        }
                    binding.time.compoundDrawablePadding = DisplayUtils.dpToPx(3f)
                    binding.time.setCompoundDrawables(timeDrawable, null, null, null)
                    binding.time.text = bagGiftInfo.effectiveStr
                    binding.time.visibility = View.VISIBLE
                }

                // Product: tips shows the expiry with a white clock icon instead of a price, and
                // the separate time row is hidden.
                BagGiftType.PRODUCT.type -> {
                    val drawable = ResourceUtils.getDrawable(com.calviren.misu.bag.R.drawable.bag_time_white_ic)
                        .apply {
                            setBounds(
                                0,
                                0,
                                DisplayUtils.dpToPx(12f),
                                DisplayUtils.dpToPx(12f)
                            )
                        }

                    binding.tips.compoundDrawablePadding = DisplayUtils.dpToPx(1f)
                    binding.tips.setCompoundDrawables(drawable, null, null, null)
                    binding.tips.text = bagGiftInfo.effectiveStr

                    binding.time.visibility = View.GONE
                }
            }

            binding.name.text = bagGiftInfo.name
        }
    }
}
