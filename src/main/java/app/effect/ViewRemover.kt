/*
 * Contract for dropping a VideoEffectPlayer view from the set that tracks it.
 */
package app.effect

import app.video.listener.VideoEffectPlayer

interface ViewRemover {

    fun removeView(view: VideoEffectPlayer)

}
