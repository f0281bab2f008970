/*
 * Sets up a QMUI bubble popup by chained calls. Most setters pass their value straight to the
 * wrapped popup and return the builder. The content view and its padding are held in fields until
 * showAtAnchor applies them and shows the popup.
 */
package core.view.popup.bubble.builder

import android.view.View
import android.widget.PopupWindow
import com.qmuiteam.qmui.widget.popup.QMUIPopup

/** A bubble popup with an arrow, built in steps and shown at an anchor (QMUI's popup). */
class PopupBuilder(private val popup: QMUIPopup) {
    /**
     * This is held until showAtAnchor, and while it is null no view is set on the popup there.
     */
    private var contentView: View? = null
    private var horizontalPadding = 0
    private var verticalPadding = 0

    fun setAnimationStyle(style: Int) = apply { popup.animStyle(style) }
    fun setContentView(view: View?) = apply { contentView = view }
    fun setCornerRadius(radius: Int) = apply { popup.radius(radius) }
    fun setHorizontalPadding(padding: Int) = apply { horizontalPadding = padding }
    fun setVerticalPadding(padding: Int) = apply { verticalPadding = padding }
    /**
     * When enabled, the screen behind is dimmed by half, and when disabled the dim amount is zero.
     */
    fun setDimEnabled(enabled: Boolean) = apply { popup.dimAmount(if (enabled) 0.5f else 0f) }
    fun setFocusable(focusable: Boolean) = apply { popup.setFocusable(focusable) }
    fun setOutsideTouchable(touchable: Boolean) = apply { popup.dismissIfOutsideTouch(touchable) }
    fun setBackgroundColor(color: Int) = apply { popup.bgColor(color) }
    /**
     * The arrow colour is set as the popup's border colour.
     */
    fun setArrowColor(color: Int) = apply { popup.borderColor(color) }
    fun setArrowSize(width: Int, height: Int) = apply { popup.arrow(true).arrowSize(width, height) }
    fun setArrowGravity(gravity: Int) = this
    fun setClippingEnabled(enabled: Boolean) = this
    fun setOnDismissListener(listener: PopupWindow.OnDismissListener) = apply { popup.onDismiss(listener) }

    fun showAtAnchor(anchor: View) = apply {
        contentView?.let {
            // The horizontal padding goes on both left and right and the vertical padding on top
            // and bottom, so 12 and 8 give 12, 8, 12, 8.
            it.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            popup.view(it)
        }
        popup.show(anchor)
    }

    fun dismiss() = popup.dismiss()
}
