/*
 * Renders bag gift items as bubble cards in a multitype list. The adapter inflates one binding per
 * row. On each bind the view holder sizes the card and fills in the image, the expiry date, the
 * sender icon, a status-dependent button with remaining time, and a new badge. Click handlers are
 * attached on every bind, so they capture the current item and forward preview and use taps to the
 * supplied GiftActionListener. The gift's status value decides both what is shown and the flag
 * sent with a use tap.
 */
package bag.ui.bubble

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bag.data.BagGiftItem
import app.bag.listener.GiftActionListener
import app.bag.ui.binding.BagBubbleItemBinding
import app.locale.LocaleManager
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import bag.gift.support.BagGiftDialogUtils
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.BagGiftStatus
import com.calviren.misu.bag.datasource.local.BagLocalService
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import java.text.SimpleDateFormat
import java.util.Locale

class BubbleAdapter constructor(private val itemListener: GiftActionListener) :
    BaseAdapter<BagGiftItem, BubbleAdapter.BubbleViewHolder>() {

    companion object {
        /**
         * Computed once when the companion is first used and shared by every holder: screen width
         * minus 140dp, halved. For example, a 1080px screen at density 3 gives (1080 - 420) / 2 =
         * 330px.
         */
        private val itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(140f)) / 2
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BubbleViewHolder {
        val binding = BagBubbleItemBinding.inflate(inflater, parent, false)
        return BubbleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BubbleViewHolder, item: BagGiftItem) {
        holder.bindGift(item.gift)
        // Listeners are set here rather than in onCreateViewHolder so that a recycled holder's
        // lambdas capture the item currently bound, not an earlier one.
        holder.binding.btnPreview.setOnClickListener {
            itemListener.onPreviewClick(item.gift)
        }
        holder.binding.btn.setOnClickListener {
            // The flag is true for every status other than INIT, that is activated in use,
            // activated not in use and expired.
            itemListener.onUseClick(item.gift, item.gift.status != BagGiftStatus.INIT.status)
        }
    }

    inner class BubbleViewHolder(binding: BagBubbleItemBinding) :
        BindingViewHolder<BagBubbleItemBinding>(binding) {
        fun bindGift(bagGiftInfo: BagGiftInfo) {
            val layoutParams = binding.root.layoutParams
            layoutParams.width = itemWidth
            // Keeps a 110:153 width-to-height ratio with integer division. For example, width 330
            // gives 330 * 153 / 110 = 459 (459.0 exactly; other widths truncate).
            layoutParams.height = itemWidth * 153 / 110
            binding.root.layoutParams = layoutParams

            binding.ivBubble.setImageUrl(bagGiftInfo.pic)

            // Only INIT items show an expiry date. Every other status clears the text so a
            // recycled row does not keep an earlier item's date.
            if (bagGiftInfo.status == BagGiftStatus.INIT.status) {
                // The date pattern is fixed. Only the locale passed to SimpleDateFormat changes,
                // either the app's Arabic constant or English. expireTimestamp is formatted as
                // milliseconds since the epoch.
                if (getLanguageManager().currentLocale == LocaleManager.CONSTANTS.arabic) {
                    binding.tvExpiredTime.text =
                        ResourceUtils.getString(R.string.bag_expired) + ":" + SimpleDateFormat(
                            "yyyy.MM.dd",
                            LocaleManager.CONSTANTS.arabic
                        ).format(bagGiftInfo.expireTimestamp)
                } else {
                    binding.tvExpiredTime.text =
                        ResourceUtils.getString(R.string.bag_expired) + ":" + SimpleDateFormat(
                            "yyyy.MM.dd",
                            Locale.ENGLISH
                        ).format(bagGiftInfo.expireTimestamp)
                }
            } else {
                binding.tvExpiredTime.text = ""
            }
            // The sender icon appears only when from is exactly "send". Any other value, including
            // a different case, hides it.
            binding.ivSendGift.visibility = if (bagGiftInfo.from == "send") {
                View.VISIBLE
            } else {
                View.GONE
            }
            // A status outside these four branches leaves the button and remaining-time view as
            // the previous bind set them.
            if (bagGiftInfo.status == BagGiftStatus.INIT.status) {
                binding.tvRemainTime.visibility = View.VISIBLE
                // INIT shows the preformatted effectiveStr as is. The activated branches instead
                // derive their text from effectiveSeconds through showRemainTime.
                binding.tvRemainTime.text = bagGiftInfo.effectiveStr
                binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                binding.btn.background =
                    ResourceUtils.getDrawable(R.drawable.bag_not_use_bg)
                binding.btn.text = ResourceUtils.getString(R.string.bag_actived)
            } else if (bagGiftInfo.status == BagGiftStatus.ACTIVATE_IN_USE.status) {
                binding.tvRemainTime.visibility = View.VISIBLE
                BagGiftDialogUtils.showRemainTime(
                    binding.tvRemainTime,
                    bagGiftInfo.effectiveSeconds
                )
                binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_in_use_bg)
                binding.btn.text = ResourceUtils.getString(R.string.bag_remove)
            } else if (bagGiftInfo.status == BagGiftStatus.ACTIVATE_NOT_USE.status) {
                binding.tvRemainTime.visibility = View.VISIBLE
                BagGiftDialogUtils.showRemainTime(
                    binding.tvRemainTime,
                    bagGiftInfo.effectiveSeconds
                )
                binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                binding.btn.background =
                    ResourceUtils.getDrawable(R.drawable.bag_not_use_bg)
                binding.btn.text = ResourceUtils.getString(R.string.bag_use_it)
            } else if (bagGiftInfo.status == BagGiftStatus.EXPIRE.status) {
                // Expired items hide the remaining time and get grey button text with the expired
                // label.
                binding.tvRemainTime.visibility = View.GONE
                binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_ABACB8))
                binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_expire_bg)
                binding.btn.text = ResourceUtils.getString(R.string.bag_expired)
            }

            // Show the new badge for items above the stored max id
            if (bagGiftInfo.bagId > BagLocalService.bagBubbleMaxId) {
                // The comparison is strict, so an item whose id equals bagBubbleMaxId gets no
                // badge. The max id is read on every bind, so rebinding after it changes updates
                // the badges.
                binding.tvNew.visibility = View.VISIBLE
            } else {
                binding.tvNew.visibility = View.GONE
            }
        }
    }

}
