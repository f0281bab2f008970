/*
 * Builds two rounded-rectangle drawables with 16dp corners: a yellow fill and a gray outline of
 * width 1. Both are made once, when the object is first used, so each property is one shared
 * instance.
 */
package app.settings.club

import android.graphics.drawable.Drawable
import app.resource.ResourceUtils
import app.util.DisplayUtils
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.misu.R

object ToolbarDrawables {

    val yellowBackground: Drawable = DrawableBuilder()
        .rectangle()
        .solidColor(ResourceUtils.getColor(R.color.color_FCE54D))
        .cornerRadius(DisplayUtils.dpToPx(16f))
        .build()

    val grayBorder: Drawable = DrawableBuilder()
        .rectangle()
        .strokeWidth(1)
        .strokeColor(ResourceUtils.getColor(R.color.color_E1E4E6))
        .strokeWidth(1)
        .cornerRadius(DisplayUtils.dpToPx(16f))
        .build()
}
