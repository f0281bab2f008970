/*
 * Effect entry for one global headline broadcast: it carries the notify and the click listener,
 * and builds the view when the effect framework asks for it.
 */
package app.headline.effect2

import android.content.Context
import android.util.AttributeSet
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.headline.listener.HeadlineClickListener
import com.calviren.misu.headline.effect.GlobalHeadlineEffectView
import effect.core.EffectEntity
import effect.core.IdGenerator

class HeadlineEffectHolder(override val path: String, override val priority: String = IdGenerator.createKey(),
                           val headlineNotify: GlobalRoomBroadcastNotify,val listener: HeadlineClickListener? = null
) : EffectEntity<GlobalHeadlineEffectView>() {

    /**
     * Each call builds a new view wired to this holder's listener, which may be null.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?,defStyle: Int): GlobalHeadlineEffectView =
        GlobalHeadlineEffectView(ctx, attrs,defStyle).apply {
            headlineOpListener = listener
        }
}
