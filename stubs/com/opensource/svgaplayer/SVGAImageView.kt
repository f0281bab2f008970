// Stand-in for SVGAPlayer's SVGAImageView (the library is not served). A renderer: it shows its
// drawable as an ImageView does, and a started animation finishes at once, calling the callback.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    enum class FillMode { Backward, Forward, Clear }

    var loops = 0
    var clearsAfterStop = true
    var clearsAfterDetached = true
    var fillMode = FillMode.Forward
    var callback: SVGACallback? = null

    var isAnimating = false
        private set

    fun startAnimation() {
        if (drawable !is SVGADrawable) return
        isAnimating = true
        post {
            if (isAnimating) {
                isAnimating = false
                callback?.onFinished()
                if (clearsAfterStop && fillMode == FillMode.Clear) setImageDrawable(null)
            }
        }
    }

    fun pauseAnimation() {
        if (!isAnimating) return
        isAnimating = false
        callback?.onPause()
    }

    fun stopAnimation() = stopAnimation(clearsAfterStop)

    fun stopAnimation(clear: Boolean) {
        isAnimating = false
        if (clear) setImageDrawable(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterDetached)
    }
}
