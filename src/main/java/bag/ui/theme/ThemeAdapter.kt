/*
 * Renders bag gift items as theme cards in a multitype list. It shares the sizing, status handling
 * and click flow of the bubble list, but uses a themes binding and a separate stored max id for
 * its new badge. Each bind sizes the card, loads the image and formats the expiry date for
 * unactivated items. It then picks the button look and remaining-time text from the status and
 * reattaches preview and use handlers that report to the GiftActionListener. Card width is fixed
 * once per process from the screen width.
 */
package bag.ui.theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bag.data.BagGiftItem
import app.bag.listener.GiftActionListener
import app.bag.ui.binding.BagItemThemesBinding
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

class ThemeAdapter constructor(private val itemListener: GiftActionListener) :
    BaseAdapter<BagGiftItem, ThemeAdapter.ThemeViewHolder>() {

    companion object {
        /**
         * Evaluated a single time and reused by all holders: half of what remains after
         * subtracting 140dp from the screen width. For example, 1080px at density 3 yields (1080 -
         * 420) / 2 = 330px.
         */
        private val itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(140f)) / 2
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ThemeViewHolder {
        val binding = BagItemThemesBinding.inflate(inflater, parent, false)
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, item: BagGiftItem) {
        holder.bindGift(item.gift)
        // Rebinding the listeners on each bind keeps recycled holders pointing at their newly
        // bound item rather than a stale one.
        holder.binding.btnPreview.setOnClickListener {
            itemListener.onPreviewClick(item.gift)
        }
        holder.binding.btn.setOnClickListener {
            // The flag reports whether the gift has left INIT, so it is true for activated (in use
            // or not) and expired items.
            itemListener.onUseClick(item.gift, item.gift.status != BagGiftStatus.INIT.status)
        }
    }

    inner class ThemeViewHolder(binding: BagItemThemesBinding) :
        BindingViewHolder<BagItemThemesBinding>(binding) {
        fun bindGift(bagGiftInfo: BagGiftInfo) {
            val layoutParams = binding.root.layoutParams
            layoutParams.width = itemWidth
            // Height is width * 153 / 110 in integer math. A width of 330 gives 459, and widths
            // that do not divide evenly are truncated.
            layoutParams.height = itemWidth * 153 / 110
            binding.root.layoutParams = layoutParams

            binding.ivTheme.setImageUrl(bagGiftInfo.pic)

            // The expiry date is shown only before activation. The explicit empty string for other
            // statuses clears a date left by a previous item in this recycled row.
            if (bagGiftInfo.status == BagGiftStatus.INIT.status) {
                // Both branches use the pattern yyyy.MM.dd with expireTimestamp as epoch
                // milliseconds. Only the locale differs: Arabic when it is current, otherwise
                // English.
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
            // The sender icon shows only for an exact "send" match on from.
            binding.ivSendGift.visibility = if (bagGiftInfo.from == "send") {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Statuses other than these four fall through, leaving the button and remaining time
            // as the previous bind left them.
            if (bagGiftInfo.status == BagGiftStatus.INIT.status) {
                binding.tvRemainTime.visibility = View.VISIBLE
                // Unactivated items show effectiveStr directly. The activated branches compute the
                // text from effectiveSeconds via showRemainTime.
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
                // Expired items drop the remaining-time view entirely and use the grey color and
                // expired background and label.
                binding.tvRemainTime.visibility = View.GONE
                binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_ABACB8))
                binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_expire_bg)
                binding.btn.text = ResourceUtils.getString(R.string.bag_expired)
            }
            // Show the new badge for items above the stored max id
            if (bagGiftInfo.bagId > BagLocalService.bagThemeMaxId) {
                // The check is strictly greater than bagThemeMaxId, so equal ids stay unbadged.
                // The else branch is needed because holders are reused.
                binding.tvNew.visibility = View.VISIBLE
            } else {
                binding.tvNew.visibility = View.GONE
            }
        }
    }

}
