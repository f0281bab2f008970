/*
 * Describes one gift animation for the effect queue by carrying the asset path, size, sender and
 * recipients, plus lambdas that resolve views and window positions only when the animation plays.
 */
package gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calviren.misu.gift.effect.CommonGiftEffectView
import effect.core.EffectEntity
import effect.core.IdGenerator

data class CommonGiftEffectEntity(
    override val path: String,
    val giftImgSizePx: Int,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val startView: (fromUid: Long) -> View,
    val endViews: (toUidSet: Set<Long>) -> Set<View>,
    val windowLocation: () -> IntArray,
    val windowCenterLocation: () -> IntArray,
    override val priority: String = IdGenerator.createKey(),
    private val timeoutMS: Long = 6 * 1000L,
) :
    EffectEntity<CommonGiftEffectView>() {

    /**
     * The default timeout is 6 * 1000 = 6000 ms.
     */
    override val timeoutMs: Long get() = timeoutMS

    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): CommonGiftEffectView {
        return CommonGiftEffectView(context, attrs, defStyleAttr)
    }
}
