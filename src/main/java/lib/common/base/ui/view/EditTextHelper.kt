package lib.common.base.ui.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.EditText

/**
 * Rounds an input field's corners by clipping it to a rounded outline.
 */
object EditTextHelper {
    fun setCornerRadius(editText: EditText, radius: Int) {
        editText.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        editText.clipToOutline = true
    }
}
