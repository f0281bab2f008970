/*
 * Contract for a player that attaches to a parent view group and plays, pauses and stops effects.
 * Visibility, removal and mute default to no-ops.
 */
package app.video.listener

import android.view.ViewGroup
import effect.callback.ProgressListener
import effect.core.EffectEntity

interface VideoEffectPlayer {
    fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams)
    /**
     * Both arguments default to null.
     */
    fun play(effect: EffectEntity<out VideoEffectPlayer>? = null, listener: ProgressListener? = null)
    fun pause()
    fun stop()
    fun isVisibility(): Boolean
    fun setVisibility(visibility: Boolean) {}
    fun removeView(parent: ViewGroup) {}
    fun setMute(mute: Boolean) {}
}
