package app.anim.vap.effect

import android.content.Context
import android.util.AttributeSet
import com.calviren.frame.effect.video.VideoEffectView
import effect.callback.ProgressListener
import effect.core.EffectEntity
import effect.core.IdGenerator

/**
 * Describes one video effect to play; equality covers every constructor field, so two requests for
 * the same path differ unless their priority keys also match.
 */
class VideoEffectEntity(
    private val path: String,
    val isLooping: Boolean = false,
    val mute: Boolean = false,
    val width: Int? = null,
    val height: Int? = null,
    private val priority: String = IdGenerator.createKey(),
    private val playListener: ProgressListener? = null,
    private val timeoutMS: Long = 10000,
) : EffectEntity<VideoEffectView>() {
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): VideoEffectView {
        return VideoEffectView(context, attrs, defStyleAttr)
    }

    override fun getPriority(): String {
        return priority
    }

    override fun getPath(): String {
        return path
    }

    override fun getCallback(): ProgressListener? {
        return playListener
    }

    override fun getTimeoutMs(): Long {
        return timeoutMS
    }

    /**
     * Compares through the getters so the fields seen by the base class are the ones compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoEffectEntity) return false

        if (getPath() != other.getPath()) {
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
        if (getPriority() != other.getPriority()) {
            return false
        }
        // Listeners are compared with their own equals, so two lambdas with the same body usually
        // compare unequal.
        if (getCallback() != other.getCallback()) {
            return false
        }
        return getTimeoutMs() == other.getTimeoutMs()
    }

    /**
     * Uses the same fields in the same order as equals, so equal entities get equal hashes; null
     * width, height or callback contribute 0.
     */
    override fun hashCode(): Int {
        var result = getPath().hashCode()
        result = 31 * result + (if (isLooping) 1 else 0)
        result = 31 * result + (if (mute) 1 else 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + getPriority().hashCode()
        result = 31 * result + (getCallback()?.hashCode() ?: 0)
        result = 31 * result + getTimeoutMs().hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoEffectEntity(" +
                "path=${getPath()}, " +
                "isLooping=$isLooping, " +
                "mute=$mute, " +
                "width=$width, " +
                "height=$height, " +
                "priority=${getPriority()}, " +
                "playListener=${getCallback()}, " +
                "timeoutMS=${getTimeoutMs()})"
    }
}
