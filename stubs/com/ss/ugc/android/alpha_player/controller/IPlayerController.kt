// Stand-in for AlphaPlayer's IPlayerController (see PlayerController).
package com.ss.ugc.android.alpha_player.controller

import android.view.ViewGroup
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.DataSource

/**
 * Declares the listener setters, view attach and detach, and playback calls a controller offers.
 */
interface IPlayerController {
    fun setMonitor(monitor: IMonitor)

    fun setPlayerAction(playerAction: IPlayerAction)

    fun attachAlphaView(parentView: ViewGroup)

    fun detachAlphaView(parentView: ViewGroup)

    fun start(dataSource: DataSource)

    fun pause()

    fun stop()

    fun release()
}
