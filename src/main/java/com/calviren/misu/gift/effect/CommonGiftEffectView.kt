/*
 * Plays a gift animation inside a FrameLayout. play waits for the gift image at effect.path to
 * load, then playSingleEffect grows one image at the sender's view and flies it, enlarged, to the
 * window centre. If that set ends without being cancelled, it passes the centre point to
 * playGroupEffect. That phase creates one image per receiver view and flies them all at once from
 * the centre to each receiver, then shrinks them away. Both phases store their running AnimatorSet
 * in animatorSet, so stop cancels whichever phase is current, and the listeners report completion
 * through the ProgressListener.
 */
package com.calviren.misu.gift.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.refresh.ImageLoadListener
import app.refresh.ImageLoader
import app.util.DisplayUtils
import app.util.ViewLocationUtils
import app.video.listener.VideoEffectPlayer
import com.calviren.frame.commonui.fresco.NetworkImageView
import effect.callback.ProgressListener
import effect.core.EffectEntity
import gift.effect.CommonGiftEffectEntity

class CommonGiftEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), VideoEffectPlayer {
    /**
     * Only the latest set is kept: playSingleEffect assigns it first, and playGroupEffect
     * overwrites it when the second phase starts.
     */
    private var animatorSet: AnimatorSet? = null

    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    private fun playGroupEffect(
        effect: CommonGiftEffectEntity,
        windowLocation: IntArray,
        startLocation: IntArray,
        callback: ProgressListener?
    ) {
        // One image and one AnimatorSet are built for each view returned by endViews.
        val toUidSet = effect.endViews(effect.toUidSet)
        val animatorList = ArrayList<AnimatorSet>(toUidSet.size)
        toUidSet.forEach {
            val imageView = NetworkImageView(getContext())
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageUrl(effect.path)
            addView(imageView, LayoutParams(effect.giftImgSizePx, effect.giftImgSizePx))
            //start location
            val location = ViewLocationUtils.getCenterInWindow(it)
            // Targets are in this layout's coordinates: the receiver's window centre minus
            // windowLocation, minus half the image size so the image centre lands on the receiver.
            // For example, a centre of 500, a windowLocation of 20 and a 120 px image give 500 -
            // 20 - 60 = 420.
            val newGoX = location[0] - windowLocation[0] - effect.giftImgSizePx / 2
            val newGoY = location[1] - windowLocation[1] - effect.giftImgSizePx / 2
            val flyX =
                PropertyValuesHolder.ofFloat("x", startLocation[0].toFloat(), newGoX.toFloat())
            val flyY =
                PropertyValuesHolder.ofFloat("y", startLocation[1].toFloat(), newGoY.toFloat())
            // The starting scale of 2 matches the 2.0 scale at which the single phase's zoom ends,
            // so the hand-off at the centre has no jump in size.
            val flyScaleX = PropertyValuesHolder.ofFloat("scaleX", 2f, 0.7f)
            val flyScaleY = PropertyValuesHolder.ofFloat("scaleY", 2f, 0.7f)
            val flyAnimator = ObjectAnimator.ofPropertyValuesHolder(
                imageView,
                flyX,
                flyY,
                flyScaleX,
                flyScaleY
            )
            flyAnimator.duration = 800
            flyAnimator.interpolator = AccelerateDecelerateInterpolator()
            // end
            val settleScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.0f)
            val settleScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.0f)
            val settleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                imageView, settleScaleX, settleScaleY
            )
            settleAnimator.duration = 240
            val shrinkScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.0f)
            val shrinkScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.0f)
            val shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(
                imageView, shrinkScaleX, shrinkScaleY
            )
            shrinkAnimator.duration = 400
            val giftAnimatorSet = AnimatorSet()
            // The two play/before calls chain fly (800 ms), settle (240 ms) and shrink (400 ms)
            // strictly in order, 1440 ms per image.
            giftAnimatorSet.play(flyAnimator)
                .before(settleAnimator)
            giftAnimatorSet.play(settleAnimator)
                .before(shrinkAnimator)
            giftAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    imageView.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    imageView.visibility = GONE
                    // Removal is posted so the child leaves the hierarchy on a later main-thread
                    // message, after this listener callback has returned.
                    post {
                        removeView(imageView)
                    }
                }
            })
            animatorList.add(giftAnimatorSet)
        }

        animatorSet = AnimatorSet()
        var before: AnimatorSet.Builder? = null
        // Every child set is attached with with() to the first one, so all receivers animate in
        // parallel rather than one after another.
        for (i in 0 until animatorList.size) {
            if (i == 0) {
                before = animatorSet!!.play(animatorList[i])
            } else {
                before?.with(animatorList[i])
            }
        }
        // Android calls onAnimationEnd after onAnimationCancel as well; the cancelled flag keeps
        // onComplete to one call per run.
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationEnd(animation: Animator?) {
                if (cancelled) return
                callback?.onComplete()
            }

            override fun onAnimationCancel(animation: Animator?) {
                cancelled = true
                callback?.onComplete()
            }
        })
        animatorSet!!.start()
    }

    private fun playSingleEffect(
        effect: CommonGiftEffectEntity,
        callback: ProgressListener?
    ) {
        // Kept GONE until the set starts, so the image does not show at its default position
        // before x and y are set.
        val imageView = NetworkImageView(getContext())
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.visibility = GONE
        imageView.setImageUrl(effect.path)
        addView(imageView, LayoutParams(effect.giftImgSizePx, effect.giftImgSizePx))
        val fromView = effect.startView(effect.fromUid)
        val windowLocation = effect.windowLocation()
        val location = ViewLocationUtils.getCenterInWindow(fromView)
        //计算动画位置
        val screenLocation = effect.windowCenterLocation()
        // The start is the sender's centre and the target is the window centre, both shifted into
        // this layout's coordinates and offset by half the image size, as the receiver targets are
        // in playGroupEffect.
        val startX = location[0] - windowLocation[0] - effect.giftImgSizePx / 2
        val startY = location[1] - windowLocation[1] - effect.giftImgSizePx / 2
        val centerX = screenLocation[0] - windowLocation[0] - effect.giftImgSizePx / 2
        val centerY = screenLocation[1] - windowLocation[1] - effect.giftImgSizePx / 2
        val scale04In = ObjectAnimator.ofPropertyValuesHolder(
            imageView,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        )
        scale04In.duration = 400
        val scale128Out = ObjectAnimator.ofPropertyValuesHolder(
            imageView,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.7f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.7f)
        )
        scale128Out.duration = 240
        // Window coordinates are already absolute, so the initial x matches the zoom animator's
        // startX in every layout direction.
        if (DisplayUtils.isRtl()) {
            imageView.x = startX.toFloat()
        } else {
            imageView.x = startX.toFloat()
        }
        imageView.y = startY.toFloat()
        val zoomAnimator = ObjectAnimator.ofPropertyValuesHolder(
            imageView,
            PropertyValuesHolder.ofFloat("x", startX.toFloat(), centerX.toFloat()),
            PropertyValuesHolder.ofFloat("y", startY.toFloat(), centerY.toFloat()),
            PropertyValuesHolder.ofFloat("scaleX", 0.7f, 2.0f),
            PropertyValuesHolder.ofFloat("scaleY", 0.7f, 2.0f)
        )
        zoomAnimator.duration = 800
        zoomAnimator.interpolator = AccelerateDecelerateInterpolator()
        animatorSet = AnimatorSet()
        // The image grows from 0 to 1 (400 ms), dips to 0.7 (240 ms), then flies to the centre
        // while growing to 2.0 (800 ms), 1440 ms in total.
        animatorSet!!.play(scale04In)
            .before(scale128Out)
        animatorSet!!.play(scale128Out)
            .before(zoomAnimator)
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                imageView.visibility = VISIBLE
            }

            // The sender image is removed on both a normal end and a cancel. Only a normal end
            // starts the group phase, passing the centre position so the receiver images start
            // where this one stopped.
            override fun onAnimationEnd(animation: Animator) {
                post {
                    removeView(imageView)
                }
                if (cancelled) return
                val endLocation = intArrayOf(
                    centerX, centerY
                )
                playGroupEffect(effect, windowLocation, endLocation, callback)
            }

            // Completion is reported here for a cancelled single phase, because the group phase,
            // which would otherwise report it, is never started.
            override fun onAnimationCancel(animation: Animator?) {
                cancelled = true
                callback?.onComplete()
            }

        })
        animatorSet!!.start()
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    override fun isVisibility(): Boolean {
        return this.visibility == VISIBLE
    }

    override fun play(effect: EffectEntity<out VideoEffectPlayer>?, callback: ProgressListener?) {
        // Any other entity type is not animated: the callback gets progress 100 and nothing is
        // added to the view.
        if (effect !is CommonGiftEffectEntity) {
            callback?.onProgress(100)
            return
        }
        // The animation starts only after effect.path loads; on failure the callback gets 201
        // instead and no image view is created.
        ImageLoader.load(effect.path, object : ImageLoadListener {
            override fun onSuccess(bitmap: Bitmap) {
                super.onSuccess(bitmap)
                playSingleEffect(effect, callback)
            }

            override fun onFailure() {
                super.onFailure()
                callback?.onProgress(201)
            }

        })

    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun pause() {

    }

    /**
     * Cancelling triggers the current set's onAnimationCancel, which reports completion through
     * the callback; before any play, animatorSet is null and this does nothing.
     */
    override fun stop() {
        animatorSet?.cancel()
    }

    companion object
}
