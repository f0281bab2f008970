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
     * Colours the text for the theme of the dialog the button sits in: dark on the light themes,
     * white on the dark ones.
     */
    fun applyThemeColor(themeColor: CommonThemeColor) {
        setTextColor(if (themeColor == CommonThemeColor.WHITE || themeColor == CommonThemeColor.YELLOW) Color.BLACK else Color.WHITE)
    }
}
