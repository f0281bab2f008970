/*
 * A multitype binder that renders each BagGiftItem as a fixed-ratio card. The card shows the
 * image, the expiry date, the "new" badge and the "send" badge. Its remaining-time text and action
 * button change with the gift's status. Preview and action clicks go to GiftActionListener. For
 * activated statuses, the countdown comes from BagGiftDialogUtils.showRemainTime.
 */
package bag.gift.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bag.data.BagGiftItem
import app.bag.listener.GiftActionListener
import app.bag.ui.binding.BagItemVehiclesBinding
import app.locale.LocaleManager
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import bag.gift.support.BagGiftDialogUtils.showRemainTime
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.BagGiftStatus
import com.calviren.misu.bag.datasource.local.BagLocalService
import app.resource.ResourceUtils
import com.drakeet.multitype.ItemViewBinder
import java.text.SimpleDateFormat
import java.util.Locale

class BagGiftAdapter(
    private val itemListener: GiftActionListener
) : ItemViewBinder<BagGiftItem, BagGiftAdapter.BagGiftViewHolder>() {

    companion object {
        /**
         * Computed once, when the companion is first used: screen width minus 140dp, halved. For
         * example, a 1080 width with dp2px returning 140 gives 470. Later screen-size changes do
         * not update it.
         */
        val itemWidth: Int = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(140F)) / 2
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BagGiftViewHolder {
        val binding = BagItemVehiclesBinding.inflate(inflater, parent, false)
        return BagGiftViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BagGiftViewHolder, item: BagGiftItem) {
        val data = item.gift
        holder.bindGift(data)
        holder.binding.run {
            // The listeners are reattached on every bind, so a recycled holder's clicks always
            // refer to the item just bound.
            btnPreview.setOnClickListener { handlePreviewClick(item, it) }
            btn.setOnClickListener { handleUseClick(item, it) }
        }
    }

    private fun handlePreviewClick(item: BagGiftItem, view: View) {
        itemListener.onPreviewClick(item.gift)
    }

    private fun handleUseClick(item: BagGiftItem, view: View) {
        // The flag is true for every status except INIT: in use, activated but not in use, and
        // expired.
        itemListener.onUseClick(item.gift, item.gift.status != BagGiftStatus.INIT.status)
    }

    inner class BagGiftViewHolder(
        binding: BagItemVehiclesBinding
    ) : BindingViewHolder<BagItemVehiclesBinding>(binding) {

        fun bindGift(bagGiftInfo: BagGiftInfo) {
            binding.root.run {
                // The existing params are mutated and then reassigned. Reassigning makes the view
                // apply the new size. Inflating with a parent gives the root non-null params.
                val layoutParams = layoutParams
                layoutParams.width = itemWidth
                // Multiplication happens first, so the height keeps the 110:153 aspect ratio.
                // With itemWidth 470, 470 * 153 / 110 gives a height of 653.
                layoutParams.height = itemWidth * 153 / 110
                this.layoutParams = layoutParams
            }

            binding.ivVehicles.run {
                setImageUrl(bagGiftInfo.pic)
            }

            //未激活状态才会有过期时间
            if (bagGiftInfo.status == BagGiftStatus.INIT.status) {
                // Only the formatting locale differs; the yyyy.MM.dd pattern is the same for both
                // branches.
                if (getLanguageManager().currentLocale == LocaleManager.CONSTANTS.arabic) {
                    binding.tvExpiredTime.text = ResourceUtils.getString(R.string.bag_expired) + ":" + SimpleDateFormat(
                        "yyyy.MM.dd",
                        LocaleManager.CONSTANTS.arabic
                    ).format(bagGiftInfo.expireTimestamp)
                } else {
                    binding.tvExpiredTime.text = ResourceUtils.getString(R.string.bag_expired) + ":" + SimpleDateFormat(
                        "yyyy.MM.dd",
                        Locale.ENGLISH
                    ).format(bagGiftInfo.expireTimestamp)
                }
            } else {
                // Clearing the text keeps a recycled view from showing a previous item's date.
                binding.tvExpiredTime.text = ""
            }
            // The send marker shows only when from is exactly "send".
            binding.ivSendGift.visibility = if (bagGiftInfo.from == "send") View.VISIBLE else View.GONE
            // A status that matches none of these branches changes none of the remaining-time or
            // button views.
            when (bagGiftInfo.status) {
                BagGiftStatus.INIT.status -> {//未激活
                    binding.tvRemainTime.visibility = View.VISIBLE
                    // INIT shows a prebuilt string rather than a seconds countdown.
                    binding.tvRemainTime.text = bagGiftInfo.effectiveStr
                    binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                    binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_not_use_bg)
                    binding.btn.text = ResourceUtils.getString(R.string.bag_actived)
                }

                BagGiftStatus.ACTIVATE_IN_USE.status -> { //使用中
                    binding.tvRemainTime.visibility = View.VISIBLE
                    // Both activated statuses pass effectiveSeconds to showRemainTime. A negative
                    // value leaves the text the holder showed before.
                    showRemainTime(binding.tvRemainTime, bagGiftInfo.effectiveSeconds)
                    binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                    binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_in_use_bg)
                    binding.btn.text = ResourceUtils.getString(R.string.bag_remove)
                }

                BagGiftStatus.ACTIVATE_NOT_USE.status -> { //激活,未使用
                    binding.tvRemainTime.visibility = View.VISIBLE
                    showRemainTime(binding.tvRemainTime, bagGiftInfo.effectiveSeconds)
                    binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                    binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_not_use_bg)
                    binding.btn.text = ResourceUtils.getString(R.string.bag_use_it)
                }

                BagGiftStatus.EXPIRE.status -> { //已经过期
                    // Expired gifts hide the remaining time and use the grey expired button style.
                    binding.tvRemainTime.visibility = View.GONE
                    binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_ABACB8))
                    binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_expire_bg)
                    binding.btn.text = ResourceUtils.getString(R.string.bag_expired)
                }
            }

            // Only ids strictly above the stored maximum are marked new; an equal id shows no
            // badge.
            if (bagGiftInfo.bagId > BagLocalService.bagVehiclesMaxId) {//显示new标记
                binding.tvNew.visibility = View.VISIBLE
            } else {
                binding.tvNew.visibility = View.GONE
            }
        }
    }

}
