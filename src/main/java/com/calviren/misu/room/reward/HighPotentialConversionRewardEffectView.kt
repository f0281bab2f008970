/*
 * Shows a reward banner for a high potential conversion notice built from the notice's uid and
 * nickname. The banner slides in from one screen edge, waits, then slides out past the opposite
 * edge. The three steps are chained through animation end actions, so onComplete reaches the
 * listener only after the exit ends, about 3600 ms after play. Any other entity type gets
 * onProgress(100) and nothing is shown.
 */
package com.calviren.misu.room.reward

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
import app.util.FormatUtils
import app.room.binding.RewardBinding
import room.reward.HighPotentialRewardEffectFactory
import com.calviren.misu.room.R

/**
 * 高潜转化奖励特效View
 */
class HighPotentialConversionRewardEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoEffectPlayer {

    private val binding = RewardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun play(entity: EffectEntity<out VideoEffectPlayer>?, listener: ProgressListener?) {
        val factory = entity as? HighPotentialRewardEffectFactory
        if (factory == null) {
            listener?.onProgress(100)
            return
        }

        // 设置文本
        val uid = factory.rewardNotify.uid
        val nickname = factory.rewardNotify.nickname
        // The formatted string is parsed as HTML, so markup in the resource shows as styled text.
        val text = ResourceUtils.getString(R.string.room_high_potential_conversion_reward, uid, nickname)
        binding.rewardTv.text = FormatUtils.fromHtml(text)

        // 获取屏幕宽度用于动画
        val screenWidth = DisplayUtils.getScreenWidth().toFloat()
        // RTL 镜像兼容: 根据方向反转动画起点
        val isRtl = DisplayUtils.isRtl()
        // The sign picks the entry edge. On a 1080 px wide LTR screen the banner starts at +1080
        // (off the right edge), rests at 0 and leaves at -1080; in RTL all three signs flip.
        val translateDistance = if (isRtl) -screenWidth else screenWidth

        // 初始位置
        binding.root.translationX = translateDistance

        // 第一阶段:滑入 (300ms)
        binding.root.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                // 第二阶段:保持显示 (3000ms)
                holdThenSlideOut(translateDistance, listener)
            }
            .start()
    }

    /**
     * No property is animated here, so the 3000 ms duration works only as a delay before the exit
     * step.
     */
    private fun holdThenSlideOut(translateDistance: Float, listener: ProgressListener?) {
        // 停留 3000ms 后滑出
        binding.root.animate()
            .setDuration(3000)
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

    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * False maps to GONE, which also frees the banner's layout space. isVisibility is true only
     * for VISIBLE.
     */
    override fun setVisibility(isVisible: Boolean): Unit = setVisibility(if (isVisible) View.VISIBLE else View.GONE)

    override fun isVisibility(): Boolean = visibility == View.VISIBLE
}
