/*
 * Plays a video effect inside this FrameLayout using one of two child players: an AnimView when
 * hasVapcBox(entity.path) is true, or a WPVideoView otherwise. play runs that check on the IO
 * dispatcher, then hands off on the UI dispatcher to playAnimVideo or playNormalVideo. Each of
 * those creates its child view on first use, sizes and centres it, and wires callbacks that report
 * completion or failure to the ProgressListener. The job field holds the last launched coroutine,
 * and releaseVideo, stop and detach cancel it. stop hides and tears down both players, while pause
 * only halts them.
 */
package com.calviren.frame.effect.video

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import effect.core.EffectEntity
import effect.callback.ProgressListener
import app.anim.vap.hasVapcBox
import app.anim.vap.effect.VideoEffectEntity
import app.video.listener.VideoEffectPlayer
import app.util.DisplayUtils
import app.util.ImageUtil
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.runOnUiThread
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Log tag shared by every message in this file.
 */
private const val TAG_EFFECT_VIEW_VIDEO = "tag_effect_view_video"

@SuppressLint("ViewConstructor")
class VideoEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), VideoEffectPlayer {

    /**
     * Created on the first VAP playback and reused after that; once added it stays a child of this
     * view.
     */
    private var animView: AnimView? = null
    /**
     * Created inside playNormalVideo's coroutine on the first plain playback and reused after
     * that; releaseVideo clears its listeners but keeps the object.
     */
    private var videoView: WPVideoView? = null
    /**
     * Holds only the latest coroutine. play assigns it, and playNormalVideo then overwrites it
     * with its own, so a later cancel reaches the inner coroutine and not play's outer one.
     */
    private var job: Job? = null

    /**
     * Inserts this view into the given parent; this differs from ViewGroup.addView(View,
     * LayoutParams), which adds children to this view further down.
     */
    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    private fun playNormalVideo(entity: VideoEffectEntity, listener: ProgressListener?) {
        // Runs in its own scope with a SupervisorJob on the UI dispatcher, and the previous value
        // of job is replaced.
        job = CoroutineScope(SupervisorJob() + Dispatcher.uiDispatcher).launch {
            //调整尺寸
            val videoLayoutParams = (videoView?.layoutParams as? LayoutParams)
                ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // An explicit size on the entity wins; only when either dimension is null is the file
            // measured.
            if (entity.width != null && entity.height != null) {
                videoLayoutParams.width = entity.width!!
                videoLayoutParams.height = entity.height!!
            } else {
                // Measuring runs on the IO dispatcher; a missing or zero width falls back to the
                // screen width, and a missing or zero height to the screen height.
                withContext(Dispatcher.ioDispatcher) {
                    val videoWidthAndHeight = ImageUtil.getVideoSize(entity.path)
                    val w = DisplayUtils.getScreenWidth()
                    val width = if (videoWidthAndHeight.first ?: 0 == 0) {
                        w
                    } else {
                        videoWidthAndHeight.first!!
                    }
                    val height = if (videoWidthAndHeight.second ?: 0 == 0) {
                        DisplayUtils.getScreenHeight()
                    } else {
                        videoWidthAndHeight.second!!
                    }
                    // Scales to full screen width while keeping the aspect ratio. For example, a
                    // 1080x1920 video on a 720 px wide screen gives h = 1920*720/1080 = 1280.
                    // Multiplying before dividing keeps integer precision.
                    val h = height * w / width
                    videoLayoutParams.height = h
                    videoLayoutParams.width = w
                }
            }
            // Only the first call creates and centres the view; later calls reuse the same params
            // object, so the gravity set here is kept.
            if (videoView == null) {
                videoView = WPVideoView(context)
                videoLayoutParams.gravity = Gravity.CENTER
                addView(videoView, videoLayoutParams)
            } else {
                videoView?.layoutParams = videoLayoutParams
            }

            // The view is made opaque only once prepared. If start throws, this reports 102, the
            // same code as the error listener.
            videoView?.setOnPreparedListener {
                try {
                    videoView?.alpha = 1.0f
                    videoView?.visibility = View.VISIBLE
                    it.isLooping = entity.isLooping
                    it.start()
                } catch (e: Exception) {
                    Log.e(
                        TAG_EFFECT_VIEW_VIDEO,
                        "play, MediaPlayer start exception:${e}"
                    )
                    listener?.onProgress(102)
                }
            }
            // Errors log what and extra, release the player and report 102.
            videoView?.setOnErrorListener { _, what, extra ->
                Log.e(
                    TAG_EFFECT_VIEW_VIDEO,
                    "play error:${what},${extra}"
                )
                // Released first: a next play started from onProgress must not be cancelled here.
                releaseVideo()
                listener?.onProgress(102)
                return@setOnErrorListener false
            }
            // Completion releases the player before calling onComplete, the same order as the
            // error path.
            videoView?.setOnCompletionListener {
                releaseVideo()
                listener?.onComplete()
            }
            videoView?.setMute(entity.mute)
            // All listeners are registered before the path is set, so the prepared callback finds
            // them in place.
            videoView?.setVideoPath(entity.path)
            // stays transparent until the player is prepared
            videoView?.alpha = 0.0f
            videoView?.visibility = View.VISIBLE
        }
    }

    /**
     * Called on the UI thread from play's coroutine. Unlike the plain path, a missing size falls
     * back to MATCH_PARENT instead of being measured.
     */
    private fun playAnimVideo(entity: VideoEffectEntity, listener: ProgressListener?) {
        if (animView == null) {
            animView = AnimView(context)
        }
        animView?.setMute(entity.mute)
        val layoutParam = (animView?.layoutParams as? LayoutParams)
            ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParam.width = entity.width ?: LayoutParams.MATCH_PARENT
        layoutParam.height = entity.height ?: LayoutParams.MATCH_PARENT
        if (animView?.parent == null) {
            layoutParam.gravity = Gravity.CENTER
            addView(animView, layoutParam)
        } else {
            animView?.layoutParams = layoutParam
        }
        animView?.visibility = View.VISIBLE
        animView?.setScaleType(ScaleType.CENTER_CROP)
        // Only failure and completion reach the ProgressListener, both routed through
        // runOnUiThread; start, destroy and render callbacks are only logged or ignored.
        val completeListener = object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                Log.e(
                    TAG_EFFECT_VIEW_VIDEO,
                    "play error,errorType:${errorType}, errorMsg:${errorMsg}"
                )
                runOnUiThread {
                    listener?.onProgress(102)
                }
            }

            override fun onVideoComplete() {
                Log.d(TAG_EFFECT_VIEW_VIDEO, "onVideoComplete")
                runOnUiThread {
                    animView?.visibility = View.GONE
                    listener?.onComplete()
                }
            }

            override fun onVideoDestroy() {
                Log.d(TAG_EFFECT_VIEW_VIDEO, "onVideoDestroy")
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

            }

            override fun onVideoStart() {
                Log.d(TAG_EFFECT_VIEW_VIDEO, "onVideoStart")
            }
        }
        if (animView?.isRunning == true) {
            // stop the running animation first and start the new one once it is destroyed
            animView?.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {}

                override fun onVideoStart() {}

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

                override fun onVideoComplete() {}

                // completeListener is swapped in only after the old session is destroyed, so that
                // session's callbacks never reach the new ProgressListener.
                override fun onVideoDestroy() {
                    Log.d(TAG_EFFECT_VIEW_VIDEO, "onVideoDestroy")
                    animView?.setAnimListener(completeListener)
                    animView?.startPlay(File(entity.path))
                }
            })
            // The throwaway listener must be set before this call, because its onVideoDestroy is
            // what starts the new file.
            animView?.stopPlay()
        } else {
            animView?.setAnimListener(completeListener)
            animView?.startPlay(File(entity.path))
        }
    }

    /**
     * Checks only this view's own visibility, not whether a child player is showing.
     */
    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Hides and releases the player and clears all three listeners, so a released player no longer
     * calls back; the view object stays for the next playback.
     */
    private fun releaseVideo() {
        videoView?.visibility = View.GONE
        videoView?.release()
        videoView?.setOnPreparedListener(null)
        videoView?.setOnErrorListener(null)
        videoView?.setOnCompletionListener(null)
        job?.cancel()
    }

    /**
     * Hides, stops and detaches the listener, leaving the AnimView attached for reuse.
     */
    private fun resetAnimView() {
        animView?.visibility = View.GONE
        animView?.stopPlay()
        animView?.setAnimListener(null)
    }

    /**
     * Only the coroutine is cancelled here; neither player is released on detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    /**
     * The anim player is stopped outright while the plain player is only paused.
     */
    override fun pause() {
        animView?.stopPlay()
        videoView?.pause()
    }

    /**
     * Any entity that is not a VideoEffectEntity, including null, reports 100 at once and touches
     * no views.
     */
    override fun play(entity: EffectEntity<out VideoEffectPlayer>?, listener: ProgressListener?) {
        if (entity !is VideoEffectEntity) {
            listener?.onProgress(100)
            return
        }
        // Unlike playNormalVideo's scope, this one has no SupervisorJob; playNormalVideo reassigns
        // job once it runs.
        job = CoroutineScope(Dispatcher.uiDispatcher).launch {
            val isVapVideo = withContext(Dispatcher.ioDispatcher) {
                hasVapcBox(entity.path)
            }
            if (isVapVideo) {
                playAnimVideo(entity, listener)
            } else {
                playNormalVideo(entity, listener)
            }
        }
    }

    /**
     * Existing players get the new mute flag; players created later take it from entity.mute
     * instead.
     */
    override fun setMute(mute: Boolean) {
        super.setMute(mute)
        animView?.setMute(mute)
        videoView?.setMute(mute)
    }

    /**
     * false maps to GONE, not INVISIBLE, so the view gives up its layout space.
     */
    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hides this view first, then tears down both players; the final cancel covers a pending play
     * coroutine when neither player has started.
     */
    override fun stop() {
        Log.d(TAG_EFFECT_VIEW_VIDEO, "stop")
        visibility = View.GONE
        releaseVideo()
        resetAnimView()
        job?.cancel()
    }
}
