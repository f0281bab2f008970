/*
 * Shows a lucky gift win banner with the winner's avatar and a message built from the winner name,
 * gift name and lottery ratio. It slides in from one screen edge, holds, then slides out past the
 * opposite edge. The steps are chained through animation end actions, so the listener gets
 * onComplete only after the exit ends, about 4600 ms after play. Any other entity type gets
 * onProgress(100) and nothing is shown.
 */
package com.calviren.misu.room.reward.luckygift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import effect.callback.ProgressListener
import effect.core.EffectEntity
import app.video.listener.VideoEffectPlayer
import app.resource.ResourceUtils
import app.util.DisplayUtils
import app.room.binding.LuckyGiftRewardBinding
import room.reward.luckygift.LuckyGiftRewardEffectFactory
import com.calviren.misu.R

/**
 * 幸运礼物中奖播报View
 */
class LuckyGiftRewardEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoEffectPlayer {

    private val binding = LuckyGiftRewardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun play(entity: EffectEntity<out VideoEffectPlayer>?, listener: ProgressListener?) {
        val luckyGiftRewardEffectFactory = entity as? LuckyGiftRewardEffectFactory
        if (luckyGiftRewardEffectFactory == null) {
            listener?.onProgress(100)
            return
        }
        val userName = luckyGiftRewardEffectFactory.rewardNotify.userInfo.name
        val avatar = binding.avatar
        avatar.setImageUrl(luckyGiftRewardEffectFactory.rewardNotify.userInfo.url)
        // The format slots are filled in this order: user name, gift name, lottery ratio. The
        // result is set as plain text, without HTML parsing.
        binding.rewardText.text = ResourceUtils.getString(R.string.common_lucky_congratulations_gift_reward, userName, luckyGiftRewardEffectFactory.rewardNotify.giftInfo.name, luckyGiftRewardEffectFactory.rewardNotify.lotteryRatio)

        // 获取屏幕宽度用于动画
        val screenWidth = DisplayUtils.getScreenWidth().toFloat()
        // RTL 镜像兼容: 根据方向反转动画起点
        val isRtl = DisplayUtils.isRtl()
        // A positive value in LTR starts the banner off the right edge. For example, width 720
        // gives start 720, rest 0 and exit -720; RTL negates all three.
        val translateDistance = if (isRtl) -screenWidth else screenWidth

        // 初始位置
        binding.root.translationX = translateDistance

        // 第一阶段:滑入 (300ms)
        binding.root.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                // 第二阶段:保持显示 (4000ms)
                holdThenSlideOut(translateDistance, listener)
            }
            .start()
    }

    /**
     * Only a duration is set, so this step moves nothing and simply holds the banner in place
     * before the exit.
     */
    private fun holdThenSlideOut(translateDistance: Float, listener: ProgressListener?) {
        // 停留 4000ms 后滑出
        binding.root.animate()
            .setDuration(4000)
            .withEndAction {
                // 第三阶段:滑出 (300ms)
                slideOutThenFinish(translateDistance, listener)
            }
            .start()
    }

    private fun slideOutThenFinish(translateDistance: Float, listener: ProgressListener?) {
        binding.root.animate()
            .translationX(-translateDistance)  // 反方向滑出
            .setDuration(300)
            .withEndAction {
                notifyComplete(listener)
            }
            .start()
    }

    private fun notifyComplete(listener: ProgressListener?) {
        listener?.onComplete()
    }

    override fun stop() {
    }

    override fun pause() {
    }

    /**
     * Attaches this view itself to the given parent with the caller's layout params.
     */
    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * False maps to GONE, which removes the banner from layout rather than only hiding it.
     */
    override fun setVisibility(isVisible: Boolean): Unit = setVisibility(if (isVisible) View.VISIBLE else View.GONE)

    override fun isVisibility(): Boolean = visibility == View.VISIBLE
}
