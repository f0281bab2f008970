/*
 * Shows a formatted count below the name decor, centred horizontally on the avatar. The text is a
 * single line at 14dp with a vertical colour gradient, and a diamond icon sits beside it. The icon
 * goes on the right when the current language equals the RTL constant and on the left otherwise.
 * onSeatUid hides the view when the count is null and shows it otherwise.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calviren.frame.locale.language.languageManager
import com.calviren.misu.room.R
import app.result.lazyNone
import app.locale.LocaleManager
import app.resource.ResourceUtils
import app.util.FormatUtils
import app.util.DisplayUtils.dpToPx
import app.room.micseat.view.BaseSeatDecor
import app.room.micseat.view.SeatUidListener

class CalculatorDecorView(context: Context) : BaseSeatDecor(context),SeatUidListener{

    override val viewId: Int = R.id.id_mic_seat_cal_count_decor

    private val textView by lazyNone {
        AppCompatTextView(context).apply {
            // 设置 TextView 的 大小
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14F).toFloat())

            // 设置 TextView 文字的位置
            gravity = Gravity.CENTER

            // 设置使用 android:ellipsize = "end"，以使文本末尾就能显示一个省略号。
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(dpToPx(2F), 0, dpToPx(2F), 0)
            // Requests the named family in bold.
            typeface = Typeface.create("rubik_mediumItalic", Typeface.BOLD)
            // The gradient runs from the first colour at y = 0 to the second at y = textSize. At a
            // density of 3, 14dp is 42 px, so the colours blend over 42 px, and CLAMP holds the
            // end colours beyond that range.
            val linearGradientLight = LinearGradient(0f, 0f, 0f, paint.textSize, Color.parseColor("#ffffee54"), Color.parseColor("#ffffa030"), Shader.TileMode.CLAMP)
            paint.shader = linearGradientLight
        }
    }

    private val layoutParams by lazyNone {
        ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            // Sits directly under the name decor with a 1dp gap.
            topToBottom = R.id.id_mic_seat_name_decor
            topMargin = dpToPx(1F)
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParams
    }

    override fun createView(): AppCompatTextView {
        return textView
    }

    /**
     * A null count hides the whole view, including the icon.
     */
    override fun onSeatUid(count: Long?) {
        if (count == null) {
            textView.visibility = android.view.View.GONE
        } else {
            textView.visibility = android.view.View.VISIBLE
            // A 16dp square is set explicitly because setCompoundDrawables uses the drawable's
            // current bounds rather than its intrinsic size.
            val drawable = ResourceUtils.getDrawable(R.drawable.ic_diamond_filled_copy)
            drawable.setBounds(0,0,dpToPx(16F),dpToPx(16F))
            textView.compoundDrawablePadding = dpToPx(1F)
            // Only an exact match with the single RTL language constant moves the icon to the end
            // side.
            if (languageManager.currentLanguage() == LocaleManager.CONSTANTS.rtlLanguage()) {
                textView.setCompoundDrawables(null,null,drawable,null)
            } else {
                textView.setCompoundDrawables(drawable,null,null,null)
            }
            // The displayed number is the count passed in, formatted for display.
            textView.text = FormatUtils.formatNumber(count)
        }
    }
}
