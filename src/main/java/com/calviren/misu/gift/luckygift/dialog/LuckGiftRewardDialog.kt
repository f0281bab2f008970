/*
 * Shows the result of a lucky-gift lottery as a centered, dimmed dialog. The dialog is built from
 * a `LuckyGiftLotteryNotify` held in `rewardInfo`. `Router.inject` fills that field in `onCreate`,
 * and `updateUI` (called from `initViews`) only writes the views when the field is already set, so
 * injection must happen first. The confirm button closes the dialog and toasts the coin amount
 * won.
 */
package com.calviren.misu.gift.luckygift.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import app.util.dp
import app.route.Router
import app.ui.toast.showToast
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.gift.R
import com.calviren.misu.gift.data.LuckyGiftLotteryNotify
import app.gift.binding.GiftRewardBinding

class LuckGiftRewardDialog : BaseDialogFragment(R.layout.fragment_lucky_gift_reward) {

    var rewardInfo: LuckyGiftLotteryNotify? = null

    override fun getCanceledOnTouchOutside(): Boolean = false

    private val binding by viewBinding(GiftRewardBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.apply {
            // The dialog is dismissed first; the toast appears only when `rewardInfo` is non-null,
            // using its `lotteryCoins`.
            btnConfirm.setOnClickListener {
                dismiss()
                rewardInfo?.apply {
                    showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_get_reward_coin, lotteryCoins))
                }
            }
        }
        updateUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills rewardInfo from the fragment arguments
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is fixed at 303dp and the height follows the content. The transparent
            // background lets the layout's own shape show instead of the default dialog frame.
            setLayout(303f.dp, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The attributes are read, changed and assigned back so the window applies the new
            // gravity and dim amount of 0.7.
            val attrs = attributes
            attrs.gravity = Gravity.CENTER
            attrs.dimAmount = 0.7f
            attributes = attrs
        }
    }

    /**
     * When `rewardInfo` is null, every view keeps its layout defaults.
     */
    private fun updateUI() {
        rewardInfo?.apply {
            binding.apply {
                tvRewardDesc.text = ResourceUtils.getString(com.calviren.misu.R.string.common_lucky_gift_reward, giftInfo.name, lotteryRatio)
                tvRewardTimes.text = ResourceUtils.getString(com.calviren.misu.R.string.common_times, lotteryRatio)
                // The amount is passed as a product string, e.g. price 10 and ratio 50 give
                // "10*50".
                tvGetReward.text = ResourceUtils.getString(com.calviren.misu.R.string.common_get_coin, "${giftInfo.price}*$lotteryRatio")
                // A ratio of 150 picks the 101–300 image. A ratio of 0, a negative ratio or any
                // ratio above 300 falls to the last image.
                ivRewardImg.setImageResource(
                    when (lotteryRatio) {
                        in 1..100 -> R.drawable.gift_luck_gift_reward_coin_1_100
                        in 101..300 -> R.drawable.gift_luck_gift_reward_coin_101_300
                        else -> R.drawable.gift_luck_gift_reward_coin_300
                    }
                )
            }
        }
    }

}
