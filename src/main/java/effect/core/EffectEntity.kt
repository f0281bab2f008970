/*
 * Base class for effect descriptions: each subclass supplies a source path and builds its own
 * player view of type V, with a priority key, timeout and optional listener.
 */
package effect.core

import android.content.Context
import android.util.AttributeSet
import app.video.listener.VideoEffectPlayer
import effect.callback.ProgressListener

abstract class EffectEntity<V : VideoEffectPlayer> {
    abstract val path: String
    open val priority: String = IdGenerator.createKey()
    abstract fun createView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): V
    /**
     * Ten seconds unless a subclass gives its own.
     */
    open val timeoutMs: Long = 10000
    open val callback: ProgressListener? = null
}
