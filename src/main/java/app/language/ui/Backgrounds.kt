/*
 * Builds shared Drawable backgrounds for the language screens from app colors and dp-converted
 * corner radii. Each top-level val holds one instance created when these properties are first
 * initialized, so every view that uses it gets the same object.
 */
package app.language.ui

import android.graphics.drawable.Drawable
import app.resource.ResourceUtils
import app.util.DisplayUtils
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.misu.R

val dotBackground: Drawable =
    DrawableBuilder().rectangle().solidColor(ResourceUtils.getColor(R.color.color_FF00D9C8))
        .cornerRadius(DisplayUtils.dp(2f)).build()

val dividerBackground: Drawable =
    DrawableBuilder().rectangle().solidColor(ResourceUtils.getColor(R.color.color_FFE0E2E5))
        .cornerRadius(DisplayUtils.dp(2f)).build()

val roundedBackground = DrawableBuilder().rectangle()
    .solidColor(ResourceUtils.getColor(R.color.color_f3f5f6))
    .cornerRadius(DisplayUtils.dp(12f))
    .build()

/**
 * Separate fill and stroke colors for the disabled state make this drawable look different when
 * its view is disabled.
 */
val selectedBackground = DrawableBuilder().rectangle()
    .solidColor(ResourceUtils.getColor(R.color.color_fce54d))
    .solidColorDisabled(ResourceUtils.getColor(R.color.color_FFF3F5F6))
    .strokeColorDisabled(ResourceUtils.getColor(R.color.color_FFF3F5F6))
    .cornerRadius(DisplayUtils.dp(23f))
    .build()

/**
 * A 55dp radius on a rectangle gives fully rounded ends only for views up to 110dp tall.
 */
val circleBackground = DrawableBuilder().rectangle()
    .solidColor(ResourceUtils.getColor(R.color.color_fce54d))
    .cornerRadius(DisplayUtils.dp(55f))
    .build()
