package app.ui.view

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * Paints the text with a horizontal gradient of the colours across its width, at the given
 * positions (when there is one a colour).
 */
fun applyGradient(text: TextView, colors: List<Int>, positions: List<Float>) {
    text.paint.shader = LinearGradient(
        0f, 0f, text.paint.measureText(text.text.toString()), 0f,
        colors.toIntArray(), positions.takeIf { it.size == colors.size }?.toFloatArray(), Shader.TileMode.CLAMP
    )
    text.invalidate()
}

/** The same gradient, called on the text view. */
fun TextView.setLinearGradientText(colors: List<Int>, positions: List<Float>) = applyGradient(this, colors, positions)
