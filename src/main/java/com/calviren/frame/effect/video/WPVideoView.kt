package com.calviren.frame.effect.video

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The platform VideoView with mute and release: the volume is applied to the player once it is
 * prepared and again on each setMute.
 */
class WPVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VideoView(context, attrs) {

    private var player: MediaPlayer? = null
    private var mute = false

    init {
        setOnPreparedListener(null)
    }

    override fun setOnPreparedListener(l: MediaPlayer.OnPreparedListener?) {
        super.setOnPreparedListener { mp ->
            player = mp
            applyVolume()
            l?.onPrepared(mp)
        }
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
        applyVolume()
    }

    fun release() {
        stopPlayback()
        player = null
    }

    private fun applyVolume() {
        val volume = if (mute) 0f else 1f
        player?.setVolume(volume, volume)
    }
}
