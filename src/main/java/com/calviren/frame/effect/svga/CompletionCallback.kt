/*
 * Adapts the SVGA player callback so that only the finish event reaches the optional listener, as
 * onComplete. Step, repeat and pause events are ignored.
 */
package com.calviren.frame.effect.svga

import effect.callback.ProgressListener
import com.opensource.svgaplayer.SVGACallback

internal class CompletionCallback(private val callback: ProgressListener?) : SVGACallback {
    override fun onFinished() {
        callback?.onComplete()
    }

    override fun onStep(frame: Int, percentage: Double) = Unit
    override fun onRepeat() =Unit
    override fun onPause() = Unit
}
