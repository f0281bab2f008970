/*
 * Describes one video effect to play: its source path, looping and mute flags, optional size,
 * priority key, optional progress listener and timeout. It supplies the VideoEffectView that
 * renders it, and it exposes the listener and timeout through the EffectEntity base overrides.
 * Equality, hashing and toString are hand-written over the same eight values, so two entities
 * built with identical arguments compare equal and hash alike.
 */
package app.anim.vap.effect

import android.content.Context
import android.util.AttributeSet
import com.calviren.frame.effect.video.VideoEffectView
import effect.callback.ProgressListener
import effect.core.EffectEntity
import effect.core.IdGenerator

class VideoEffectEntity(
    override val path: String,
    val isLooping: Boolean = false,
    val mute: Boolean = false,
    val width: Int? = null,
    val height: Int? = null,
    override val priority: String = IdGenerator.createKey(),
    private val playListener: ProgressListener? = null,
    private val timeoutMS: Long = 10000,
) : EffectEntity<VideoEffectView>() {
    /**
     * Builds a new view on each call from the given context, attributes and style.
     */
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): VideoEffectView {
        return VideoEffectView(context, attrs, defStyleAttr)
    }

    override val callback: ProgressListener?
        get() = playListener

    override val timeoutMs: Long
        get() = timeoutMS

    /**
     * Compares all eight values in turn and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoEffectEntity) return false

        if (path != other.path) {
            return false
        }
        if (isLooping != other.isLooping) {
            return false
        }
        if (mute != other.mute) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        if (priority != other.priority) {
            return false
        }
        // The listener is compared by its own equals, so two distinct listener objects make the
        // entities unequal unless that listener overrides equals.
        if (callback != other.callback) {
            return false
        }
        return timeoutMs == other.timeoutMs
    }

    /**
     * Folds each field into the result with a 31 multiplier, following the same fields as equals,
     * so equal entities always hash the same. A null width, height or listener adds 0.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        // Booleans add 1 or 0, so with a path hash of h and looping on, the result is 31*h+1.
        result = 31 * result + (if (isLooping) 1 else 0)
        result = 31 * result + (if (mute) 1 else 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + timeoutMs.hashCode()
        return result
    }

    /**
     * The listener and timeout are labeled with the constructor names playListener and timeoutMS.
     */
    override fun toString(): String {
        return "VideoEffectEntity(" +
                "path=${path}, " +
                "isLooping=$isLooping, " +
                "mute=$mute, " +
                "width=$width, " +
                "height=$height, " +
                "priority=${priority}, " +
                "playListener=${callback}, " +
                "timeoutMS=${timeoutMs})"
    }
}
