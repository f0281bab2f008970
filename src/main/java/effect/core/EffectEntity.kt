package effect.core

import android.content.Context
import android.util.AttributeSet
import app.video.listener.VideoEffectPlayer
import effect.callback.ProgressListener

abstract class EffectEntity<V : VideoEffectPlayer> {
    abstract val path: String
    /**
     * Default priority is a fresh unique key for each entity instance.
     */
    open val priority: String = IdGenerator.createKey()
    abstract fun createEffectView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): V
    /**
     * Fixed at ten seconds and not overridable by subclasses.
     */
    val timeoutMs: Long = 10000
    var callback: ProgressListener? = null
}
