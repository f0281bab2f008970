/*
 * An effect entity whose createView builds a LuckyGiftRewardEffectView. It also carries the effect
 * path and the lottery notification for that effect.
 */
package room.reward.luckygift

import android.content.Context
import android.util.AttributeSet
import com.calviren.misu.gift.data.LuckyGiftLotteryNotify
import com.calviren.misu.room.reward.luckygift.LuckyGiftRewardEffectView
import effect.core.EffectEntity

class LuckyGiftRewardEffectFactory(
    override val path: String,
    val rewardNotify: LuckyGiftLotteryNotify
) : EffectEntity<LuckyGiftRewardEffectView>() {

    /**
     * Passes the constructor arguments through unchanged; rewardNotify is not handed to the view
     * here.
     */
    override fun createView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): LuckyGiftRewardEffectView =
        LuckyGiftRewardEffectView(context, attrs, defStyleAttr)
}
