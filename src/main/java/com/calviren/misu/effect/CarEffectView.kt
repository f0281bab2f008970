/*
 * Plays an entrance effect for a CarEffectItem by stacking three effect players (SVGA, zipped MP4,
 * plain video) along the bottom with a banner above them, and exposes itself through
 * VideoEffectPlayer so a caller can attach, show, play and stop it. play() binds the banner, then
 * either shows it statically for three seconds (autoPlay) or sizes the SVGA view, optionally
 * slides the banner in, and picks a player from the path text. Each player reports through
 * EffectPlayCallback, which forwards progress and on completion runs the banner's exit animation
 * before telling the caller. stop() hides the banner and cancels any pending dismissal.
 */
package com.calviren.misu.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.calviren.frame.effect.mp4.Mp4EffectView
import com.calviren.frame.effect.mp4.data.Mp4PathType
import com.calviren.frame.effect.svga.SVGAEffectView
import com.calviren.frame.effect.svga.data.PathType
import com.calviren.frame.effect.video.VideoEffectView
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.welnonia.export.R
import com.calviren.misu.view.UserEnterBannerView
import app.resource.ResourceUtils
import app.result.lazyNone
import app.util.DisplayUtils.dpToPx
import app.util.DisplayUtils.isRtl
import app.util.DisplayUtils.screenHeight
import app.util.DisplayUtils.screenWidth
import effect.callback.ProgressListener
import effect.core.EffectEntity
import effect.mp4.Mp4EffectEntity
import app.video.listener.VideoEffectPlayer
import effect.svga.SVGAEffectEntity
import app.anim.vap.effect.VideoEffectEntity
import app.effect.car.CarEffectItem
import app.util.DisplayUtils as ScreenMetrics
import java.io.File

class CarEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), VideoEffectPlayer {

    /**
     * Each player is created on first access, and init touches all of them, so they exist from
     * construction.
     */
    private val carSvgaEffectView: SVGAEffectView by lazyNone {
        SVGAEffectView(context)
    }
    private val carMp4EffectView: Mp4EffectView by lazyNone {
        Mp4EffectView(context)
    }
    private val carVideoEffectView: VideoEffectView by lazyNone {
        VideoEffectView(context)
    }

    private val enterBannerView: UserEnterBannerView by lazyNone {
        UserEnterBannerView(context)
    }

    init {
        //坐骑特效
        addView(carSvgaEffectView, -1, dpToPx(667f))
        // This one LayoutParams (full width, 667dp high, bottom gravity) is then assigned to the
        // MP4 and video views as well, so later edits to it in play() reach all three.
        val layoutParams = carSvgaEffectView.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.BOTTOM
        carSvgaEffectView.layoutParams = layoutParams
        carSvgaEffectView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(carMp4EffectView, -1, dpToPx(667f))
        carMp4EffectView.layoutParams = layoutParams
        addView(carVideoEffectView, -1, dpToPx(667f))
        carVideoEffectView.layoutParams = layoutParams
        // The banner starts fully transparent and becomes visible only when play() sets alpha to 1
        // or fades it in.
        enterBannerView.alpha = 0f
        addView(enterBannerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val enterLayoutParams = enterBannerView.layoutParams as LayoutParams
        enterLayoutParams.gravity = Gravity.CENTER
        enterBannerView.layoutParams = enterLayoutParams
    }

    /**
     * VideoEffectPlayer hooks that let the caller attach or detach this whole view into a parent
     * it owns.
     */
    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this@CarEffectView, params)
    }

    override fun removeView(parent: ViewGroup) {
        parent.removeView(this@CarEffectView)
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Holds the pending dismissal from the autoPlay branch so stop() can remove it before it
     * fires.
     */
    private var vipBannerDismissRunnable: Runnable? = null

    /**
     * Given to whichever player runs: progress passes straight through, and completion is held
     * until animatorSet has finished.
     */
    class EffectPlayCallback(
        val animatorSet: AnimatorSet,
        val progressListener: ProgressListener?,
    ) : ProgressListener {

        override fun onProgress(progress: Int) {
            progressListener?.onProgress(progress)
        }

        override fun onComplete() {
            // The caller's onComplete fires from onAnimationEnd, after the banner's exit animation
            // rather than when the effect file ends.
            animatorSet.addListener(CompletionListener(progressListener))
            animatorSet.start()
        }

        class CompletionListener(val listener: ProgressListener?) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                listener?.onComplete()
            }
        }
    }

    override fun play(effectEntity: EffectEntity<out VideoEffectPlayer>?, listener: ProgressListener?) {
        val carEntity = effectEntity as? CarEffectItem
        // A null entity or one that is not a CarEffectItem reports progress 100 and returns
        // without calling onComplete.
        carEntity ?: return listener?.onProgress(100) ?: Unit

        enterBannerView.bind(carEntity.userEnterAttr, ResourceUtils.getString(R.string.enter_effect_enter_room))

        // autoPlay plays no effect file: the banner appears at once at the start edge, then after
        // 3000 ms it is hidden and the listener completes.
        if (carEntity.autoPlay) {
            // 曝光不需要Animation
            enterBannerView.visibility = View.VISIBLE
            enterBannerView.alpha = 1f
            enterBannerView.translationX = 0f
            val enterLayoutParams = enterBannerView.layoutParams as LayoutParams
            enterLayoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // In RTL the right margin gets the 8dp, otherwise the left margin does.
            if (isRtl()) {
                enterLayoutParams.rightMargin = dpToPx(8f)
            } else {
                enterLayoutParams.leftMargin = dpToPx(8f)
            }
            enterBannerView.layoutParams = enterLayoutParams
            vipBannerDismissRunnable = Runnable {
                enterBannerView.visibility = View.GONE
                listener?.onComplete()
            }
            vipBannerDismissRunnable?.let {
                postDelayedOnUiThread(it, 3000)
            }
        } else {
            // clearOnEnd gives full screen width by 667dp at the bottom; otherwise half the screen
            // is used, e.g. a 1080×2340 screen gives 540×1170 centred.
            if (carEntity.clearOnEnd) {
                val layoutParams = carSvgaEffectView.layoutParams as LayoutParams
                layoutParams.width = ScreenMetrics.getScreenWidth()
                layoutParams.height = dpToPx(667f)
                layoutParams.gravity = Gravity.BOTTOM
                carSvgaEffectView.layoutParams = layoutParams
            } else {
                val layoutParams = carSvgaEffectView.layoutParams as LayoutParams
                layoutParams.width = screenWidth() / 2
                layoutParams.height = screenHeight() / 2
                layoutParams.gravity = Gravity.CENTER
                carSvgaEffectView.layoutParams = layoutParams
            }
            // Both sets are always created, but they get animators only in the looping branch;
            // otherwise they stay empty.
            val animatorSetIn = AnimatorSet()
            val animatorSetOut = AnimatorSet()
            if (carEntity.looping) {
                val enterLayoutParams = enterBannerView.layoutParams as LayoutParams
                enterLayoutParams.gravity = Gravity.CENTER
                enterLayoutParams.leftMargin = 0
                enterLayoutParams.rightMargin = 0
                enterBannerView.layoutParams = enterLayoutParams
                enterBannerView.visibility = View.VISIBLE
                enterBannerView.alpha = 0f
                // Posted so that both this view and the banner have been measured before their
                // widths are read.
                enterBannerView.post {
                    // Example: parent 1080px, banner 600px, 8dp = 24px gives (1080 − 600) / 2 − 24
                    // = 216, so the centred banner slides to 24px from the left edge; the exit
                    // then moves it to −624 while it fades.
                    var flyDistance = ((width - enterBannerView.width) / 2).toFloat() - dpToPx(8f)
                    var flyToDistance = (enterBannerView.width + dpToPx(8f)).toFloat()
                    // Negating both distances mirrors the motion so the banner travels toward the
                    // right in RTL.
                    if (isRtl()) {
                        flyDistance = -flyDistance
                        flyToDistance = -flyToDistance
                    }
                    val animator1 = ObjectAnimator.ofFloat(enterBannerView, "translationX", 0f, -flyDistance).setDuration(200)
                    val animator2 = ObjectAnimator.ofFloat(enterBannerView, "alpha", 0f, 1f).setDuration(200)
                    val animator3 = ObjectAnimator.ofFloat(enterBannerView, "translationX", -flyDistance, -flyToDistance).setDuration(200)
                    val animator4 = ObjectAnimator.ofFloat(enterBannerView, "alpha", 1f, 0f).setDuration(200)
                    // The in-set starts here (200 ms slide plus fade); the out-set is only filled
                    // here and is started by EffectPlayCallback.onComplete.
                    animatorSetIn.playTogether(animator1, animator2)
                    animatorSetOut.playTogether(animator3, animator4)
                    animatorSetIn.start()
                }
            }
            val effectPlayCallback = EffectPlayCallback(animatorSetOut, listener)
            // Checks run in order svga, zip, mp4 on substrings anywhere in the path, so
            // "/car/a.mp4.zip" goes to the zipped MP4 player.
            if (carEntity.path.contains("svga")) {
                carSvgaEffectView.play(SVGAEffectEntity(carEntity.path, PathType.FILE, dynamicEntity = carEntity.config), effectPlayCallback)
            } else if (carEntity.path.contains("zip")) {
                // The MP4 player is initialised with the view tree's lifecycle owner before each
                // play; with no owner, play returns here.
                val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
                carMp4EffectView.initPlayer(context, lifecycleOwner)
                // The MP4 player gets the folder that holds the zip, e.g. "/data/car/a.zip" →
                // "/data/car"; a bare name such as "a.zip" has no parent and throws here.
                val parentPath = File(carEntity.path).parent!!
                carMp4EffectView.play(Mp4EffectEntity(parentPath, Mp4PathType.FILE), effectPlayCallback)
            } else if (carEntity.path.contains("mp4")) {
                carVideoEffectView.play(VideoEffectEntity(path = carEntity.path), effectPlayCallback)
            }
        }
    }

    override fun pause() {
        carSvgaEffectView.pause()
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    /**
     * Removing the callback keeps a stopped autoPlay run from later hiding the banner or calling
     * onComplete.
     */
    override fun stop() {
        enterBannerView.visibility = View.GONE
        carSvgaEffectView.stop()
        enterBannerView.clearAnimation()
        vipBannerDismissRunnable?.let { removeCallback(it) }
    }
}
