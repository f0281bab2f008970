package app.settings.club

import android.graphics.drawable.Drawable
import app.res.ResourceUtils
import app.util.DisplayUtils
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.misu.R

/**
 * Both drawables are built once, the first time this object is touched, and every caller shares
 * the same instances. Changing the state of one changes it everywhere it is used.
 */
object ToolbarDrawables {

    val yellowBackground: Drawable = DrawableBuilder()
        .z()
        .F(ResourceUtils.getColor(R.color.color_FCE54D))
        .j(DisplayUtils.dpToPx(16f))
        .e()

    val grayBorder: Drawable = DrawableBuilder()
        .z()
        .p()
        .J(ResourceUtils.getColor(R.color.color_E1E4E6))
        .K(1)
        .j(DisplayUtils.dpToPx(16f))
        .e()
}
