// Stand-in for VAP's AnimView (not served; the real one decodes on a GL surface). A renderer: it is a plain
// view, and a started file that exists plays out at once (start, one frame, complete, destroy); a missing
// file is reported through onFailed. Stopping a running play reports onVideoDestroy.
package com.tencent.qgame.animplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

class AnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var listener: IAnimListener? = null
    private var mute = false
    private var scaleType = ScaleType.FIT_XY

    var isRunning = false
        private set

    fun setAnimListener(listener: IAnimListener?) {
        this.listener = listener
    }

    fun setMute(isMute: Boolean) {
        mute = isMute
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    fun startPlay(file: File) {
        if (!file.isFile) {
            listener?.onFailed(ERROR_TYPE_FILE_ERROR, "file not found: $file")
            return
        }
        isRunning = true
        listener?.onVideoStart()
        post {
            if (!isRunning) return@post
            listener?.onVideoRender(0, AnimConfig().apply { width = this@AnimView.width; height = this@AnimView.height })
            isRunning = false
            listener?.onVideoComplete()
            listener?.onVideoDestroy()
        }
    }

    fun stopPlay() {
        if (!isRunning) return
        isRunning = false
        listener?.onVideoDestroy()
    }

    companion object {
        const val ERROR_TYPE_FILE_ERROR = 10007
    }
}
