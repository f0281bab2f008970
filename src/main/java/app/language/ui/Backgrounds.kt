package app.language.ui

import android.graphics.drawable.Drawable
import app.resource.ResourceUtils
import app.util.DisplayUtils
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.misu.R

/**
 * Top-level values are built once, on first access to this file's class, so the colors resolve at
 * that moment.
 */
val dotBackground: Drawable =
    DrawableBuilder().z().F(ResourceUtils.getColor(R.color.color_FF00D9C8))
        .j(DisplayUtils.dp(2f)).e()

val dividerBackground: Drawable =
    DrawableBuilder().z().F(ResourceUtils.getColor(R.color.color_FFE0E2E5))
        .j(DisplayUtils.dp(2f)).e()

/**
 * The radius values are in dp, converted to pixels through DisplayUtils.dp.
 */
val roundedBackground = DrawableBuilder().z()
    .F(ResourceUtils.getColor(R.color.color_f3f5f6))
    .j(DisplayUtils.dp(12f))
    .e()

/**
 * Uses one fill color plus two further builder calls with the same secondary color.
 */
val selectedBackground = DrawableBuilder().z()
    .F(ResourceUtils.getColor(R.color.color_fce54d))
    .H(ResourceUtils.getColor(R.color.color_FFF3F5F6))
    .G(ResourceUtils.getColor(R.color.color_FFF3F5F6))
    .j(DisplayUtils.dp(23f))
    .e()

/**
 * The 55dp radius makes small views render as circles.
 */
val circleBackground = DrawableBuilder().z()
    .F(ResourceUtils.getColor(R.color.color_fce54d))
    .j(DisplayUtils.dp(55f))
    .e()
