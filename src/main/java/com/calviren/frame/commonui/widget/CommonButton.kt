package com.calviren.frame.commonui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.calviren.frame.commonui.widget.data.CommonThemeColor

/**
 * The app's text button: centred text, clickable, drawn at half opacity while disabled so the two
 * states read apart.
 */
open class CommonButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Text colour for the dialog theme the button sits on (a CommonThemeColor value): light text
     * on the green and black themes, dark text on the others.
     */
    fun applyThemeColor(themeColor: Int) {
        val light = themeColor == CommonThemeColor.GREEN.value || themeColor == CommonThemeColor.BLACK.value
        setTextColor(if (light) Color.WHITE else Color.parseColor("#212121"))
    }
}
