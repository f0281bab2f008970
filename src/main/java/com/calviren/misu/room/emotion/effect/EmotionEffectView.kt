/*
 * Plays an emotion effect as stacked layers inside a FrameLayout: a dimmed rounded mask, an SVGA
 * animation and a slot-machine result panel. play() accepts only EmotionEffectItem entities. It
 * shows the mask and runs the SVGA file. When the animation completes, it either finishes at once
 * (resultIndex 0) or shows a result image for resultDuration milliseconds through a posted
 * Runnable. curEntity and resultRunnable are shared by play, the completion callback and stop(),
 * which cancels any pending result Runnable. Each result path ends in endPlay, which hides the
 * mask, stops SVGA and calls the caller's onComplete.
 */
package com.calviren.misu.room.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.result.lazyNone
import app.util.dp
import effect.callback.ProgressListener
import effect.core.EffectEntity
import app.video.listener.VideoEffectPlayer
import effect.svga.SVGAEffectEntity
import app.resource.ResourceUtils
import app.emotion.EmotionModule
import app.emotion.data.EmotionNotify
import profile.module.ProfileModule
import app.room.emotion.effect.EmotionEffectItem
import com.opensource.svgaplayer.SVGAImageView
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.frame.effect.svga.SVGAEffectView
import com.calviren.frame.effect.svga.data.PathType
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.R
import com.calviren.misu.emotion.data.EmotionType

class EmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    VideoEffectPlayer {

    private val svgaEffectView by lazyNone { SVGAEffectView(context) }

    /**
     * Translucent black rounded rectangle drawn behind the animation; its size and gravity are set
     * later in showAvatarMaskView, because they depend on this view's measured width.
     */
    private val avatarMaskView by lazyNone {
        View(context).apply {
            background = DrawableBuilder()
                .rectangle()
                .rounded()
                .solidColor(ResourceUtils.getColor(R.color.color_7F000000))
                .build()
        }
    }

    private val slotMachineView by lazyNone { SlotMachineResultView(context) }

    private var curEntity: EmotionEffectItem? = null

    private var resultRunnable: Runnable? = null

    /**
     * Children are added in z-order: mask lowest, SVGA above it, result panel on top. The mask
     * gets FrameLayout's default params, which is why showAvatarMaskView can cast them to
     * FrameLayout.LayoutParams.
     */
    init {
        avatarMaskView.isVisible = false
        slotMachineView.isVisible = false
        addView(avatarMaskView)
        addView(
            svgaEffectView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(
            slotMachineView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun pause() {
        svgaEffectView.pause()
    }

    /**
     * A null or non-EmotionEffectItem effect reports progress 100 and returns without calling
     * onComplete; curEntity is still overwritten, even with null.
     */
    override fun play(effect: EffectEntity<out VideoEffectPlayer>?, listener: ProgressListener?) {
        val item = effect as? EmotionEffectItem
        curEntity = item
        if (null == item) {
            listener?.onProgress(100)
            return
        }
        showAvatarMaskView()
        if (EmotionType.SLOT_MACHINE.value == item.emotionNotify.emotionInfo.type) {
            // 停止后保留首帧，不清空
            svgaEffectView.fillMode = SVGAImageView.FillMode.Backward
            svgaEffectView.clearsAfterStop = false
        }
        svgaEffectView.play(
            SVGAEffectEntity(item.path, PathType.FILE),
            object : ProgressListener {
                override fun onProgress(progress: Int) {
                    listener?.onProgress(progress)
                }

                // The completion notice goes out before any result phase. A resultIndex of 0 skips
                // the result phase and ends straight away; any other value shows a slot-machine or
                // single result image.
                override fun onComplete() {
                    notifyEmotionAnimationPlayComplete()
                    if (item.emotionNotify.resultIndex == 0) {
                        endPlay(listener)
                    } else {
                        if (EmotionType.SLOT_MACHINE.value == item.emotionNotify.emotionInfo.type) {
                            playSlotMachineResult(item, listener)
                        } else {
                            playNormalResult(item, listener)
                        }
                    }
                }
            },
        )
    }

    /**
     * Interface overload with a parent argument: it inserts this view into the parent rather than
     * adding a child here.
     */
    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeView(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun isVisibility(): Boolean {
        return isVisible
    }

    override fun setVisibility(visible: Boolean) {
        isVisible = visible
    }

    /**
     * Removing resultRunnable keeps a pending result from calling endPlay after the stop. The
     * listener's onComplete is not called on this path.
     */
    override fun stop() {
        svgaEffectView.stop()
        svgaEffectView.setImageURI(null)
        hideAvatarMaskView()
        hideSlotMachineResult()
        resultRunnable?.apply { removeCallback(this) }
    }

    /**
     * Reports completion only when the local user sent the emotion, matched by comparing fromUid
     * with the cached uid.
     */
    private fun notifyEmotionAnimationPlayComplete() {
        val emotionNotify = curEntity?.emotionNotify ?: return
        if (emotionNotify.fromUid == ProfileModule.getCachedUid()) {
            // 通知播放完成事件
            EmotionModule.notifyEmotion(emotionNotify)
        }
    }

    /**
     * A null path from formatNotify ends playback with no result. Otherwise the image stays on the
     * SVGA view for resultDuration ms; e.g. 2000 posts a Runnable that clears it and ends 2 s
     * later.
     */
    private fun playNormalResult(entity: EmotionEffectItem, listener: ProgressListener?) {
        val path = EmotionModule.formatNotify(entity.emotionNotify) ?: run {
            endPlay(listener)
            return
        }
        svgaEffectView.setImageURI(Uri.parse(path))
        val resultDuration = entity.emotionNotify.emotionInfo.resultDuration
        resultRunnable = Runnable {
            svgaEffectView.setImageURI(null)
            endPlay(listener)
        }
        resultRunnable?.apply { postDelayedOnUiThread(this, resultDuration.toLong()) }
    }

    /**
     * If the panel cannot show all three reels, it is hidden and playback ends at once. Otherwise
     * it stays up for resultDuration ms before the posted Runnable hides it and ends.
     */
    private fun playSlotMachineResult(entity: EmotionEffectItem, listener: ProgressListener?) {
        val show = showSlotMachineResult(entity.emotionNotify)
        if (!show) {
            hideSlotMachineResult()
            endPlay(listener)
            return
        }
        val resultDuration = entity.emotionNotify.emotionInfo.resultDuration
        resultRunnable = Runnable {
            hideSlotMachineResult()
            endPlay(listener)
        }
        resultRunnable?.apply { postDelayedOnUiThread(this, resultDuration.toLong()) }
    }

    private fun endPlay(listener: ProgressListener?) {
        hideAvatarMaskView()
        svgaEffectView.stop()
        listener?.onComplete()
    }

    /**
     * Deferred with post so width is known after layout. Size is width/1.22 truncated plus 1f.dp;
     * e.g. width 366 gives 300 plus 1f.dp, used for both sides and centred.
     */
    private fun showAvatarMaskView() {
        post {
            val layoutParams = avatarMaskView.layoutParams as LayoutParams
            val size = (width / 1.22f).toInt() + 1f.dp
            layoutParams.height = size
            layoutParams.width = size
            layoutParams.gravity = Gravity.CENTER
            avatarMaskView.layoutParams = layoutParams
            avatarMaskView.isVisible = true
        }
    }

    private fun hideAvatarMaskView() {
        avatarMaskView.isVisible = false
    }

    private fun showSlotMachineResult(emotionNotify: EmotionNotify): Boolean {
        return slotMachineView.showEmotionResult(emotionNotify)
    }

    private fun hideSlotMachineResult() {
        slotMachineView.isVisible = false
    }
}
