/*
 * Describes one emotion effect for the effect.core framework, carrying its path, a priority key
 * and the EmotionNotify that triggered it.
 */
package app.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.emotion.data.EmotionNotify
import com.calviren.misu.room.emotion.effect.EmotionEffectView
import effect.core.EffectEntity
import effect.core.IdGenerator

class EmotionEffectItem(
    override val path: String,
    override val priority: String = IdGenerator.createKey(),
    val emotionNotify: EmotionNotify
) : EffectEntity<EmotionEffectView>() {
    /**
     * The framework's context, attributes and style go straight into the new EmotionEffectView.
     */
    override fun createView(context: Context, attrs: AttributeSet?, defStyle: Int) =
        EmotionEffectView(context, attrs, defStyle)
}
