/*
 * Each Effect stores itself as the shared ViewRemover when it is built, and it keeps a set of
 * VideoEffectPlayer views it can remove. requireInstance creates one on demand through the
 * registered factory and throws if none is set. It returns the instance only when that factory
 * actually built an Effect, and any later construction replaces the stored instance.
 */
package app.effect

import effect.api.EffectMarker
import app.video.listener.VideoEffectPlayer

class Effect(
    private val config: EffectMarker
) : EffectApi, ViewRemover {

    companion object {

        private var factory: (() -> EffectApi)? = null

        private var instance: ViewRemover? = null

        fun getFactory(): (() -> EffectApi)? = factory

        fun setFactory(factory: (() -> EffectApi)?) {
            Effect.factory = factory
        }

        fun requireInstance(): ViewRemover? {
            if (instance == null) {
                val f = factory ?: throw IllegalArgumentException("Effect no init")
                // The factory is expected to create an Effect, which registers itself as the instance.
                f.invoke()
            }
            return instance
        }

    }

    private val views = HashSet<VideoEffectPlayer>()

    init {
        instance = this
    }

    override fun removeView(view: VideoEffectPlayer) {
        views.remove(view)
    }

}
