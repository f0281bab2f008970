// Stand-in for AlphaPlayer's IPlayerAction: the start, size and end of each play.
package com.ss.ugc.android.alpha_player

import com.ss.ugc.android.alpha_player.model.ScaleType

interface IPlayerAction {
    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, scaleType: ScaleType)

    fun startAction()

    fun endAction()
}
