/*
 * Plays one headline banner at a time inside this FrameLayout as a VideoEffectPlayer. play() reads
 * the notify from a HeadlineEffectFactory entity, builds a view for it through
 * HeadlineViewBuilder, and chains a slide-in, a five-second hold and a slide-out before calling
 * onComplete. When there is no notify, or the builder returns null, the listener gets
 * onProgress(100) and nothing is shown. curHeadlineView is the only shared state: each play()
 * swaps it for the new view, and stop() cancels its animation and detaches it.
 */
package com.calviren.misu.globalheadline.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calviren.misu.headline.view.BaseHeadlineView
import app.headline.listener.HeadlineClickListener
import app.headline.builder.HeadlineViewBuilder
import app.headline.effect.HeadlineEffectFactory
import effect.callback.ProgressListener
import effect.core.EffectEntity
import app.video.listener.VideoEffectPlayer
import app.util.DisplayUtils

class GlobalHeadlineEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoEffectPlayer {
    var curHeadlineView: BaseHeadlineView? = null
    var headlineOpListener: HeadlineClickListener? = null
    /**
     * Read once at construction and used as both the start and end offset of every slide, so it is
     * not refreshed if the screen size changes later.
     */
    var screenWidth = DisplayUtils.getScreenWidth()

    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun play(entity: EffectEntity<out VideoEffectPlayer>?, listener: ProgressListener?) {
        val headlineEntity = entity as? HeadlineEffectFactory
        val headlineNotify = headlineEntity?.headlineNotify
        if (headlineNotify == null) {
            listener?.onProgress(100)
            return
        }

        val headlineViewTmp = HeadlineViewBuilder()
            .setContext(context)
            .setHeadlineNotify(headlineNotify)
            .setHeadlineOpListener(headlineOpListener)
            .createHeadlineView()
        if (headlineViewTmp == null) {
            listener?.onProgress(100)
            return
        }
        // The previous headline, finished or stopped, leaves the container before the next one.
        curHeadlineView?.let { removeView(it as View) }
        curHeadlineView = headlineViewTmp
        // Starts fully off screen, to the right in LTR and to the left in RTL; with a width of
        // 1080 that is 1080 or -1080.
        val translationX =
            if (DisplayUtils.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        headlineViewTmp.translationX = translationX
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(headlineViewTmp, -1, -2)
        headlineViewTmp.bindHeadline(headlineNotify)
        // 滑入，停留 5 秒后向另一侧滑出
        headlineViewTmp.animate().translationX(0f).setDuration(300).withEndAction {
            // This animation changes no property, so it only waits its 5,000 ms before the
            // slide-out starts.
            headlineViewTmp.animate().setDuration(5_000).withEndAction {
                // Mirrors the start offset so the banner leaves on the opposite side: 1080 becomes
                // -1080.
                val finalTranslationX = -translationX / 1f
                headlineViewTmp.animate().translationX(finalTranslationX).setDuration(300)
                    .withEndAction { listener?.onComplete() }
                    .start()
            }.start()
        }.start()
    }

    override fun removeView(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        this.visibility = if (visible) VISIBLE else GONE
    }

    override fun stop() {
        // A finished child stays until the next play() removes it; stop() cancels the running
        // slide and removes the current one from this container.
        curHeadlineView?.run {
            // Cancelling before removal keeps the pending end actions from running, so onComplete
            // is not called for a stopped headline.
            animate().cancel()
            this@GlobalHeadlineEffectView.removeView(this as View)
            clearAnimation()
        }
    }

    override fun pause() {
    }

}
