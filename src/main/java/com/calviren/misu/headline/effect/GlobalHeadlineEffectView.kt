/*
 * Shows one headline notification at a time as a banner that slides across the screen, driven
 * through the VideoEffectPlayer interface. play builds a view for the holder's notification,
 * replaces the previous banner and chains three animations (slide in, hold, slide out) before it
 * reports completion. stop cancels that chain and detaches the banner; the current banner is the
 * state the two share.
 */
package com.calviren.misu.headline.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import effect.callback.ProgressListener
import effect.core.EffectEntity
import app.video.listener.VideoEffectPlayer
import app.util.DisplayUtils
import app.headline.effect2.HeadlineEffectHolder
import app.headline.listener.HeadlineClickListener
import com.calviren.misu.headline.view.BaseHeadlineView
import app.headline.builder.HeadlineViewBuilder

class GlobalHeadlineEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoEffectPlayer {

    /**
     * Read once, when the view is created; it sets how far off-screen a banner starts and ends.
     */
    var screenWidth = DisplayUtils.screenWidth()

    /**
     * The banner that play added last; the next play and stop both remove it.
     */
    var curHeadlineView: BaseHeadlineView? = null

    var headlineOpListener: HeadlineClickListener? = null

    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) VISIBLE else GONE)
    }

    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeView(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun isVisibility(): Boolean {
        return getVisibility() == VISIBLE
    }

    override fun play(entity: EffectEntity<out VideoEffectPlayer>?, progressListener: ProgressListener?) {
        val headlineHolder = entity as? HeadlineEffectHolder

        val headlineNotify = headlineHolder?.headlineNotify

        // If there is no notification, or the builder returns no view, the call reports progress
        // 100 and adds no banner.
        if (headlineNotify == null) {
            progressListener?.onProgress(100)
            return
        }

        val view = HeadlineViewBuilder().setContext(context).setHeadlineNotify(headlineNotify)
            .setHeadlineOpListener(headlineOpListener).createHeadlineView()

        if (view == null) {
            progressListener?.onProgress(100)
            return
        }

        // The previous headline, finished or stopped, leaves the container before the next one.
        curHeadlineView?.let { removeView(it as View) }
        curHeadlineView = view

        // The banner starts one screen width off the edge and leaves by the opposite edge. With a
        // width of 1080 it starts at 1080 and leaves at -1080; in RTL the signs swap.
        var translationX = screenWidth.toFloat()

        if (DisplayUtils.isRtl()) {
            translationX = -screenWidth.toFloat()
        }

        view.translationX = translationX

        // A width of -1 is MATCH_PARENT, so the banner spans the container, and its height wraps
        // its content.
        addView(view, -1, ViewGroup.LayoutParams.WRAP_CONTENT)

        view.bindHeadline(headlineNotify)

        //滑入，停留5秒后滑出
        view.animate().translationX(0f).setDuration(300).withEndAction {

            // This step animates no property and only waits 5000 ms before the slide-out.
            view.animate().setDuration(5000).withEndAction {
                view.animate().translationX(-translationX).setDuration(300).withEndAction {
                    progressListener?.onComplete()
                }.start()
            }.start()

        }.start()
    }

    override fun pause() {

    }

    override fun stop() {
        // This cancels the running slide chain and removes the headline view from this container.
        curHeadlineView?.let {
            // Cancelling skips the pending end actions, so onComplete is not called for a stopped
            // banner.
            it.animate().cancel()
            removeView(it as View)
            it.clearAnimation()
        }
    }
}
