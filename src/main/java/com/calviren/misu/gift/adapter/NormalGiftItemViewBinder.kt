/*
 * Binds ordinary gift entries in a MultiType list to views showing icon, corner mark, name, coin
 * price, and either a VIP medal or a tag label. Selection works as in the bag list: a tap starts
 * the icon pulse, marks the row selected and reports the gift, and bind later applies the item's
 * isSelected flag. The tag label comes from bindLabel, which loads SVGA tags asynchronously
 * through the shared parser and shows other tags as an image with text. ScaleAnimator, the
 * infinite pulse, is also used by BagItemViewBinder.
 */
package com.calviren.misu.gift.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.resource.ResourceUtils
import app.gift.binding.NormalGiftItemBinding
import app.gift.model.GiftListItemData
import app.level.view.VipViewHelper
import app.ui.view.ViewUtils
import app.result.LazyUtils
import com.opensource.svgaplayer.SVGADrawable
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.frame.effect.svga.parser
import com.calviren.misu.R
import com.calviren.misu.gift.data.GiftInfo
import gift.listener.GiftSelectListener
import java.net.URL

class NormalGiftItemViewBinder(private val listener: GiftSelectListener) :
    BaseAdapter<GiftListItemData, NormalGiftItemViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: GiftListItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = NormalGiftItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Each holder keeps the GiftInfo from its latest bind, so clicks on recycled rows report the
     * gift now shown.
     */
    inner class ViewHolder(binding: NormalGiftItemBinding) :
        BindingViewHolder<NormalGiftItemBinding>(binding) {
        init {
            binding.root.setOnClickListener { onClick(it) }
        }

        /**
         * giftInfo is null before the first bind, and a tap then has no effect.
         */
        private fun onClick(view: View) = giftInfo?.let { select(it) }

        private fun select(giftInfo: GiftInfo) {
            iconAnimator.start()
            binding.root.isSelected = true
            listener.onGiftSelected(giftInfo)
        }

        private val giftIconAnimator = LazyUtils.lazyNone { ScaleAnimator(binding.icon) }

        private val iconAnimator: ScaleAnimator get() = giftIconAnimator.value

        var giftInfo: GiftInfo? = null

        fun bind(giftItem: GiftListItemData) {
            val giftInfo = giftItem.giftInfo

            this.giftInfo = giftInfo
            // On Android O and later the name auto-sizes between 8sp and 11sp in 1sp steps; older
            // versions keep the layout size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.name.setAutoSizeTextTypeUniformWithConfiguration(
                    8,
                    11, 1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            }
            binding.icon.setImageUrl(url = giftInfo.iconUrl)  //礼物图标
            binding.cornerMark.setImageUrl(giftInfo.cornerMarkUrl)
            //vip
            VipViewHelper.bindVipMedal(giftInfo.vipType,binding.ivVipMedal)
            //图片
            if (binding.ivVipMedal.visibility == View.GONE){
                bindLabel(binding.labelCl,binding.svgaLabel,binding.labelBg,binding.labelTv,giftItem.giftInfo)
            }else{
                ViewUtils.gone(binding.labelCl)
            }

            // The coin icon is bounded to 10dp square; without bounds, setCompoundDrawables would
            // draw nothing.
            val drawable = ResourceUtils.getDrawable(R.drawable.common_coins_ic)
                .apply {
                    setBounds(
                        0,
                        0,
                        DisplayUtils.dpToPx(10f),
                        DisplayUtils.dpToPx(10f)
                    )
                }
            binding.price.setCompoundDrawables(drawable, null, null, null)
            binding.price.text = giftInfo.price.toString()

            // The pulse restarts only when the row was not already selected, and stop resets the
            // scale for unselected rows.
            if (giftItem.isSelected) {
                if (!binding.root.isSelected) {
                    iconAnimator.start()
                }
                binding.root.isSelected = true
            } else {
                iconAnimator.stop()
                binding.root.isSelected = false
            }

            binding.name.text = giftInfo.name
        }
    }

    // Shows the gift's tag either as an SVGA animation or as an image with text.
    fun bindLabel(
        labelRoot: View,
        svgaImage: SVGAImageView,
        image: NetworkImageView,
        text: TextView,
        giftInfo: GiftInfo
    ) {
        // A gift without tag info hides the whole label container.
        if (giftInfo.giftTagInfo == null) {
            ViewUtils.gone(labelRoot)
            return
        }
        giftInfo.giftTagInfo?.apply {
            // A URL ending in ".svga" is decoded off the UI path, and the callback reveals
            // svgaImage when done; the image and text views are left as the recycled row had them.
            if (baseMap != null && baseMap.endsWith(".svga")) {
                ViewUtils.visible(labelRoot)
                parser.decodeFromURL(URL(baseMap), SvgaLoadCallback(svgaImage))
            } else {
                // A null or empty baseMap hides the label.
                if (baseMap.isNullOrEmpty()) {
                    ViewUtils.gone(labelRoot)
                } else {
                    ViewUtils.visible(labelRoot)
                    // On a recycled view, a previous SVGA animation is stopped and hidden before
                    // the static tag image and text are shown.
                    svgaImage.stopAnimation()
                    ViewUtils.gone(svgaImage)
                    image.setImageUrl(baseMap)
                    text.setText(this.text)
                }
            }
        }
    }

    /**
     * Holds the target view until parsing ends; on success it shows the view, wraps the entity in
     * a drawable and starts playback, and a failure leaves the view unchanged.
     */
    private class SvgaLoadCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.visibility = View.VISIBLE
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
            view.startAnimation()
        }

        override fun onError() {
        }

    }

    // Endless pulsing scale of the selected gift icon.
    class ScaleAnimator(private val targetView: View) {
        private val animatorSet: AnimatorSet = AnimatorSet()

        init {
            // Each axis goes 1 → 0.8 → 1 within the 500 ms duration set below and repeats without
            // end, and both play together.
            val scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0.8f, 1f)
            val scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0.8f, 1f)
            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleY.repeatCount = ValueAnimator.INFINITE
            animatorSet.play(scaleX)?.with(scaleY)
            animatorSet.duration = 500
        }

        /**
         * Cancelling can stop mid-shrink, for example at 0.9, so the scale is set back to 1
         * explicitly.
         */
        fun stop() {
            animatorSet.cancel()
            targetView.scaleX = 1f
            targetView.scaleY = 1f
        }

        /**
         * Skips a second start while running, so repeated taps or binds do not jump the pulse back
         * to its first frame.
         */
        fun start() {
            if (animatorSet.isRunning) {
                return
            }
            animatorSet.start()
        }
    }
}
