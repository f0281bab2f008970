package gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calviren.misu.gift.effect.CommonGiftEffectView
import effect.core.EffectEntity
import effect.core.IdGenerator

data class CommonGiftEffectEntity(
    private val path: String,
    val giftImgSizePx: Int,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val startView: (fromUid: Long) -> View,
    val endViews: (toUidSet: Set<Long>) -> Set<View?>,
    val windowLocation: () -> IntArray,
    val windowCenterLocation: () -> IntArray,
    private val priority: String = IdGenerator.createKey(),
    private val timeoutMS: Long = 6 * 1000L,
) :
    EffectEntity<CommonGiftEffectView>() {

    override fun getPath(): String = path

    override fun getPriority(): String = priority

    override fun getTimeoutMs(): Long = timeoutMS

    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): CommonGiftEffectView {
        return CommonGiftEffectView(context, attrs, defStyleAttr)
    }
}
