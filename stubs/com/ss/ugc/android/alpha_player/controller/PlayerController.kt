// Stand-in for AlphaPlayer's PlayerController (not served; the real one decodes on a GL surface). A
// renderer: it shows a plain view in the parent, and a started video whose file exists plays out at once
// (startAction, endAction, monitor told of success); a missing file is reported to the monitor.
package com.ss.ugc.android.alpha_player.controller

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.ss.ugc.android.alpha_player.player.IMediaPlayer
import java.io.File

class PlayerController(private val configuration: Configuration, private val mediaPlayer: IMediaPlayer?) : IPlayerController {
    private val handler = Handler(Looper.getMainLooper())
    private val videoView = View(configuration.context)
    private var monitor: IMonitor? = null
    private var playerAction: IPlayerAction? = null

    override fun setMonitor(monitor: IMonitor) {
        this.monitor = monitor
    }

    override fun setPlayerAction(playerAction: IPlayerAction) {
        this.playerAction = playerAction
    }

    override fun attachAlphaView(parentView: ViewGroup) {
        if (videoView.parent == null) parentView.addView(videoView)
    }

    override fun detachAlphaView(parentView: ViewGroup) {
        parentView.removeView(videoView)
    }

    override fun start(dataSource: DataSource) {
        val path = dataSource.portraitPath
        if (!File(path).isFile) {
            monitor?.monitor(false, "MediaPlayer", 0, 0, "dataPath is invalid: $path")
            return
        }
        handler.post {
            playerAction?.startAction()
            playerAction?.onVideoSizeChanged(videoView.width, videoView.height, ScaleType.ScaleAspectFitCenter)
            playerAction?.endAction()
            monitor?.monitor(true, "MediaPlayer", 0, 0, "")
        }
    }

    override fun pause() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun release() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        fun get(configuration: Configuration, mediaPlayer: IMediaPlayer? = null): PlayerController =
            PlayerController(configuration, mediaPlayer)
    }
}
