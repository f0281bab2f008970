/*
 * Describes an MP4 effect and builds an Mp4EffectView for it, passing attrs and defStyle straight
 * to the view constructor.
 */
package effect.mp4

import android.content.Context
import android.util.AttributeSet
import com.calviren.frame.effect.mp4.Mp4EffectView
import com.calviren.frame.effect.mp4.data.Mp4PathType
import effect.core.EffectEntity
import effect.core.IdGenerator

class Mp4EffectEntity(
    override val path: String,         //路径或 Url path
    val pathType: Mp4PathType,        //路径 或 Url
    val config: String = "",           //动画配置
    val loopCount: Int = 1,            //播放次数
    override val priority: String = IdGenerator.createKey(),   //优先级 唯一值
): EffectEntity<Mp4EffectView>() {
    override fun createView(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): Mp4EffectView {
        return Mp4EffectView(context, attrs, defStyle)
    }
}
