/*
 * Paints the TextView's text with a vertical gradient from colorSt at the top to colorEn one text
 * size down. CLAMP keeps colorEn below that point, and invalidate triggers the redraw.
 */
package app.util

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

fun applyGradient(text: TextView, colorSt: Int, colorEn: Int) {
    text.paint.shader = LinearGradient(
        0f,
        0f,
        0f,
        text.paint.textSize,
        colorSt,
        colorEn,
        Shader.TileMode.CLAMP
    )
    text.invalidate()
}
