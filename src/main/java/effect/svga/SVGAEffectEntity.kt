/*
 * Describes an SVGA effect, optionally with dynamic content, and builds an SVGAEffectView. As a
 * data class, its equality covers every constructor field, including priority, so two entities
 * with the same path but default priorities compare unequal.
 */
package effect.svga

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGADynamicEntity
import com.calviren.frame.effect.svga.SVGAEffectView
import com.calviren.frame.effect.svga.data.PathType
import effect.core.EffectEntity
import effect.core.IdGenerator

data class SVGAEffectEntity(
    override val path: String,         //路径或 Url path
    val pathType: PathType,        //路径 或 Url
    val loopCount: Int = 1,            //播放次数
    val dynamicEntity: SVGADynamicEntity? = null,//动态
    override val priority: String = IdGenerator.createKey(),   //优先级 唯一值
): EffectEntity<SVGAEffectView>() {
    override fun createView(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): SVGAEffectView = SVGAEffectView(context, attrs, defStyle)
}
