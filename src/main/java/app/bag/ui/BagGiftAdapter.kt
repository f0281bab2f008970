/*
 * Renders bag gift cards in a multitype list and forwards their clicks to a GiftActionListener.
 * Each bind first resizes the card from a width derived from the screen. It then sets the expiry
 * text, send badge, remaining time and action button from the gift's status. It shows a new marker
 * when the bag id exceeds the largest id stored in BagLocalService. Both click handlers are
 * replaced on every bind and read the bound item, so a recycled card never acts on a previous
 * gift.
 */
package app.bag.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bag.data.BagGiftItem
import app.bag.listener.GiftActionListener
import app.bag.ui.binding.BagItemFramesBinding
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.BagGiftStatus
import com.calviren.misu.bag.datasource.local.BagLocalService
import app.locale.LocaleManager
import bag.gift.support.BagGiftDialogUtils
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.resource.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Locale

class BagGiftAdapter(
    private val itemListener: GiftActionListener
) : BaseAdapter<BagGiftItem, BagGiftAdapter.BagGiftViewHolder>() {

    companion object {
        /**
         * Computed once, on first use of the companion, as screen width minus 140dp, halved. If
         * dp(140f) yields 420 pixels, a 1080-pixel screen gives (1080-420)/2 = 330. It is not
         * recomputed on rotation.
         */
        val ITEM_WIDTH = (DisplayUtils.getScreenWidth() - DisplayUtils.dp(140f)) / 2
    }

    inner class BagGiftViewHolder(binding: BagItemFramesBinding) : BindingViewHolder<BagItemFramesBinding>(binding) {
        fun bindGift(bagGiftInfo: BagGiftInfo) {
            val layoutParams = binding.root.layoutParams
            layoutParams.width = ITEM_WIDTH
            // Keeps a 110:153 width-to-height ratio with integer math; a width of 330 gives
            // 330*153/110 = 459.
            layoutParams.height = ITEM_WIDTH * 153 / 110
            binding.root.layoutParams = layoutParams
            binding.ivFrames.setImageUrl(bagGiftInfo.pic)
            // 未激活的显示过期时间、激活之后的显示剩余时间，进行隐藏显示
            when (bagGiftInfo.status) {
                BagGiftStatus.INIT.status -> {
                    // 非阿语，显示en时间
                    if (getLanguageManager().currentLocale != LocaleManager.CONSTANTS.arabic) {
                        binding.tvExpiredTime.text =
                            ResourceUtils.getString(R.string.bag_expired) + ":" + SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(bagGiftInfo.expireTimestamp)
                    } else {
                        // 阿语环境显示阿语的时间
                        binding.tvExpiredTime.text =
                            ResourceUtils.getString(R.string.bag_expired) + ":" + SimpleDateFormat("yyyy.MM.dd", LocaleManager.CONSTANTS.arabic).format(bagGiftInfo.expireTimestamp)
                    }
                }
                else -> {
                    // Every status other than INIT clears the expiry text, so a recycled card
                    // shows no old date.
                    binding.tvExpiredTime.text = ""
                }
            }
            // Only the exact string "send" shows the send badge; any other value, null included,
            // hides it.
            if (bagGiftInfo.from == "send") {
                binding.ivSendGift.visibility = View.VISIBLE
            } else {
                binding.ivSendGift.visibility = View.GONE
            }
            // 礼物的剩余时长单位是秒
            when (bagGiftInfo.status) {
                // INIT shows the server-provided effectiveStr, whereas both activated states
                // format effectiveSeconds through BagGiftDialogUtils.
                BagGiftStatus.INIT.status -> {
                    binding.tvRemainTime.visibility = View.VISIBLE
                    binding.tvRemainTime.text = bagGiftInfo.effectiveStr
                    binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                    binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_not_use_bg)
                    binding.btn.text = ResourceUtils.getString(R.string.bag_actived)
                }
                BagGiftStatus.ACTIVATE_IN_USE.status -> {
                    binding.tvRemainTime.visibility = View.VISIBLE
                    BagGiftDialogUtils.showRemainTime(binding.tvRemainTime, bagGiftInfo.effectiveSeconds)
                    binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                    binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_in_use_bg)
                    binding.btn.text = ResourceUtils.getString(R.string.bag_remove)
                }
                BagGiftStatus.ACTIVATE_NOT_USE.status -> {
                    binding.tvRemainTime.visibility = View.VISIBLE
                    BagGiftDialogUtils.showRemainTime(binding.tvRemainTime, bagGiftInfo.effectiveSeconds)
                    binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
                    binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_not_use_bg)
                    binding.btn.text = ResourceUtils.getString(R.string.bag_use_it)
                }
                // EXPIRE hides the remaining time and greys the button; a status matching no
                // branch changes none of these views.
                BagGiftStatus.EXPIRE.status -> {
                    binding.tvRemainTime.visibility = View.GONE
                    binding.btn.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_ABACB8))
                    binding.btn.background = ResourceUtils.getDrawable(R.drawable.bag_expire_bg)
                    binding.btn.text = ResourceUtils.getString(R.string.bag_expired)
                }
            }
            // A gift is new when its bag id is above bagFramesMaxId; with a max of 120, id 121
            // shows the marker and 120 does not.
            if (bagGiftInfo.bagId > BagLocalService.bagFramesMaxId) {
                binding.tvNew.visibility = View.VISIBLE
            } else {
                binding.tvNew.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: BagGiftViewHolder, item: BagGiftItem) {
        holder.bindGift(item.gift)
        holder.binding.btnPreview.setOnClickListener {
            itemListener.onPreviewClick(item.gift)
        }
        holder.binding.btn.setOnClickListener {
            // False only for INIT gifts, telling the listener whether the button acts on an
            // already activated gift.
            val isClickUse = item.gift.status != BagGiftStatus.INIT.status
            itemListener.onUseClick(item.gift, isClickUse)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BagGiftViewHolder {
        val binding = BagItemFramesBinding.inflate(inflater, parent, false)
        return BagGiftViewHolder(binding)
    }
}
