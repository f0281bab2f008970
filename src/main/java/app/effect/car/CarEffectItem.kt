/*
 * Describes one car entry effect for a room user. It carries the animation path, a priority key
 * that `IdGenerator.createKey()` makes fresh for each instance unless one is passed, playback
 * flags and optional SVGA dynamic content. It builds the `CarEffectView` that shows it.
 */
package app.effect.car

import android.content.Context
import android.util.AttributeSet
import com.calviren.misu.effect.CarEffectView
import effect.callback.ProgressListener
import effect.core.EffectEntity
import effect.core.IdGenerator
import com.opensource.svgaplayer.SVGADynamicEntity
import room.enter.RoomUserEnterAttr

class CarEffectItem(
    override val path: String,
    override val priority: String = IdGenerator.createKey(),
    val userEnterAttr: RoomUserEnterAttr,
    val autoPlay: Boolean = false,
    val config: SVGADynamicEntity? = null,
    val looping: Boolean = true,
    val clearOnEnd: Boolean = true,
    val listener: ProgressListener? = null
) : EffectEntity<CarEffectView>() {

    /**
     * Hands the constructor's listener to the base entity as its progress callback. It is null
     * when none was given.
     */
    override val callback: ProgressListener? get() = listener

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): CarEffectView {
        return CarEffectView(ctx, attrs, defStyleAttr)
    }
}
