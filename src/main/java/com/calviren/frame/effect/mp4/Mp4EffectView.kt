/*
 * Plays transparent MP4 effects inside a FrameLayout through an alpha video player controller.
 * initPlayer must run first to build the controller and attach this view; until then the playback
 * calls do nothing. play() hands the effect's URL or file path to the shared parser, and applyItem
 * turns a parsed result into a DataSource with portrait and landscape tracks. The end of playback
 * flows back through the player action to the listener from the latest play() call. Detaching from
 * the window releases the controller.
 */
package com.calviren.frame.effect.mp4

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.calviren.frame.effect.mp4.data.Mp4PathType
import com.google.gson.Gson
import java.net.URL
import effect.callback.ProgressListener
import effect.core.EffectEntity
import effect.mp4.config.Mp4Config
import effect.mp4.Mp4EffectEntity
import lib.frame.common.effect.mp4.player.VideoMediaPlayer
import app.video.listener.VideoEffectPlayer
import app.log.Logger2

/**
 * Shared callbacks live in the companion, so the suppression covers this static
 * state.
 */
@SuppressLint("StaticFieldLeak")
class Mp4EffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoEffectPlayer {

    companion object {
        /**
         * One monitor is shared by every instance, and it only logs the player's state reports.
         */
        private val monitor = // 监控事件回传
            object : IMonitor {
                override fun monitor(state: Boolean, playType: String, what: Int, extra: Int, errorInfo: String) {
                    Logger2.i(
                        "Mp4EffectView",
                        "call monitor(), state: $state, playType = $playType, what = $what, extra = $extra, errorInfo = $errorInfo"
                    )
                }
            }
    }

    /**
     * Only the most recent play() caller of this view is held; a later play() replaces it.
     */
    private var currentListener: ProgressListener? = null

    /**
     * Default player action handed to the controller. Only endAction does more than log: it
     * forwards completion to the current listener.
     */
    private val playerAction = object : IPlayerAction {
        override fun startAction() {
            Logger2.i("Mp4EffectView", "call startAction()")
        }

        override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, scaleType: ScaleType) {
            Logger2.i(
                "Mp4EffectView",
                "call onVideoSizeChanged(), videoWidth = $videoWidth, videoHeight = $videoHeight, scaleType = $scaleType"
            )
        }

        override fun endAction() {
            Logger2.i("Mp4EffectView", "call endAction")
            currentListener?.onComplete()
        }
    }

    private var alphaPlayerView: IPlayerController? = null

    /**
     * Inserts this view into the given parent, the reverse of ViewGroup.addView, where the
     * receiver is the parent.
     */
    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    fun attachView() {
        alphaPlayerView?.attachAlphaView(this)
        Logger2.d("Mp4EffectView", "attachView: attach alphaVideoView")
    }

    fun detachView() {
        alphaPlayerView?.detachAlphaView(this)
        Logger2.d("Mp4EffectView", "detachView: detach alphaVideoView")
    }

    /**
     * Builds the controller once, with a VideoMediaPlayer and the given callbacks, then attaches
     * this view. Later calls return at once while a controller exists.
     */
    fun initPlayer(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        playerAction: IPlayerAction = this.playerAction,
        monitor: IMonitor = Mp4EffectView.monitor,
        alphaVideoViewType: AlphaVideoViewType = AlphaVideoViewType.GL_TEXTURE_VIEW,
    ) {
        if (alphaPlayerView != null) {
            return
        }
        val configuration = Configuration(context, lifecycleOwner)
        configuration.alphaVideoViewType = alphaVideoViewType
        alphaPlayerView = PlayerController.get(configuration, VideoMediaPlayer(context))
        alphaPlayerView?.apply {
            setPlayerAction(playerAction)
            setMonitor(monitor)
        }
        attachView()
    }

    /**
     * Reads the argument as JSON text describing the effect's tracks. Gson throws on malformed
     * text.
     */
    fun parseMp4Item(path: String): Mp4Config? {
        return Gson().fromJson(path, Mp4Config::class.java)
    }

    /**
     * Detaches this view, then releases the controller. Does nothing when initPlayer never ran.
     */
    fun releasePlayer() {
        alphaPlayerView?.let {
            detachView()
            it.release()
        }
    }

    /**
     * An invalid source is only logged as a warning; start is still requested.
     */
    fun startDataSource(source: DataSource) {
        if (!source.isValid()) {
            Logger2.w("TAG", "startDataSource: dataSource is invalid.")
        }
        alphaPlayerView?.start(source)
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * filePath becomes the base directory and path holds the JSON config. For example, a config
     * whose portrait and landscape entries both have paths starts one non-looping play. An empty
     * argument or a missing entry returns without playing or notifying anyone.
     */
    private fun applyItem(filePath: String, path: String) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(path)) {
            return
        }
        val mp4Config = parseMp4Item(path)
        val landscape = mp4Config?.landscape
        val portrait = mp4Config?.portrait
        if (landscape == null || portrait == null) {
            return
        }
        val portraitPath = portrait.path
        val landscapePath = landscape.path
        // A null path inside either entry means nothing plays; a missing align reads as 0.
        if (portraitPath == null || landscapePath == null) {
            return
        }
        startDataSource(
            DataSource().setBaseDir(filePath).setPortraitPath(portraitPath, portrait.align)
                .setLandscapePath(landscapePath, landscape.align).setLooping(false)
        )
    }

    /**
     * Releasing here ties the player's lifetime to this view's attachment to the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.d("Mp4EffectView", "onDetachedFromWindow: Mp4EffectView detach from window")
        releasePlayer()
    }

    override fun pause() {
        alphaPlayerView?.pause()
    }

    /**
     * The listener is stored before the type check, so even a rejected effect replaces the
     * previous listener.
     */
    override fun play(effect: EffectEntity<out VideoEffectPlayer>?, listener: ProgressListener?) {
        currentListener = listener
        // A non-MP4 effect is not played; its listener only receives progress 100.
        if (effect !is Mp4EffectEntity) {
            listener?.onProgress(100)
            return
        }
        // Both path kinds are handled the same way: a parse failure reports progress 101, and a
        // successful parse goes to applyItem. Any other path type does nothing and calls no
        // listener.
        when (effect.pathType) {
            Mp4PathType.URL -> {
                // URL() throws MalformedURLException right here, synchronously, if the path is not
                // a valid URL.
                mp4Parser.parseUrl(
                    URL(effect.path),
                    object : Mp4Parser.ParseCallback {
                        override fun onFailed() {
                            listener?.onProgress(101)
                        }

                        override fun onParsed(info: Mp4EffectEntity) {
                            applyItem(info.path, info.config)
                        }
                    }
                )
            }

            Mp4PathType.FILE -> {
                mp4Parser.parseFile(
                    effect.path,
                    object : Mp4Parser.ParseCallback {
                        override fun onFailed() {
                            listener?.onProgress(101)
                        }

                        override fun onParsed(info: Mp4EffectEntity) {
                            applyItem(info.path, info.config)
                        }
                    }
                )
            }

            else -> Unit
        }
    }

    /**
     * false maps to GONE, so the view gives up its layout space instead of keeping it reserved.
     */
    override fun setVisibility(visibility: Boolean) {
        setVisibility(if (visibility) VISIBLE else GONE)
    }

    override fun stop() {
        alphaPlayerView?.stop()
    }
}
