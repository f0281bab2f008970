/*
 * Describes one global headline effect for the effect framework. It carries a path and the
 * broadcast notification, and when asked for a view it builds a GlobalHeadlineEffectView wired to
 * the optional click listener.
 */
package app.headline.effect

import android.content.Context
import android.util.AttributeSet
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.headline.listener.HeadlineClickListener
import com.calviren.misu.globalheadline.effect.GlobalHeadlineEffectView
import effect.core.EffectEntity
import effect.core.IdGenerator

class HeadlineEffectFactory(
    override val path: String,
    override val priority: String = IdGenerator.createKey(),
    val headlineNotify: GlobalRoomBroadcastNotify,
    private val headlineOpListener: HeadlineClickListener? = null
) : EffectEntity<GlobalHeadlineEffectView>() {

    override fun createView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): GlobalHeadlineEffectView {
        // Passes the framework's attrs and style straight through and sets the listener, which may
        // be null.
        return GlobalHeadlineEffectView(context, attrs, defStyleAttr).apply {
            this.headlineOpListener = this@HeadlineEffectFactory.headlineOpListener
        }
    }
}
