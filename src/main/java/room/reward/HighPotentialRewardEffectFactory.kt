/*
 * An effect entity whose createView builds a HighPotentialConversionRewardEffectView. It also
 * carries the effect path and the AnchorState notification for that effect.
 */
package room.reward

import android.content.Context
import android.util.AttributeSet
import app.anchor.model.AnchorState
import com.calviren.misu.room.reward.HighPotentialConversionRewardEffectView
import effect.core.EffectEntity

class HighPotentialRewardEffectFactory(
    override val path: String,
    val rewardNotify: AnchorState
) :
    EffectEntity<HighPotentialConversionRewardEffectView>() {

    /**
     * Passes the view constructor arguments through unchanged; rewardNotify is not given to the
     * view here.
     */
    override fun createView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): HighPotentialConversionRewardEffectView =
        HighPotentialConversionRewardEffectView(context, attrs, defStyleAttr)
}
