/*
 * Builds a ready-to-show QMUI popup around a given view, with shadow, rounded corners, no arrow,
 * the default skin manager and the shared popup background colour.
 */
package family.data

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.calviren.misu.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

fun createPopup(view: View, context: Context): QMUIPopup {
    // The 16dp screen-edge margin and 8dp corner radius go through dp2px, so they scale with
    // display density; the popup comes back unshown, and the caller must show it.
    return QMUIPopups.popup(context, -1)
        .shadow(true)
        .skinManager(QMUISkinManager.defaultInstance(context))
        .edgeProtection(QMUIDisplayHelper.dp2px(context, 16))
        .view(view)
        .radius(QMUIDisplayHelper.dp2px(context, 8))
        .animStyle(0)
        .preferredDirection(1)
        .arrow(false)
        .bgColor(ContextCompat.getColor(context, R.color.commonui_pop_bg))
        .borderWidth(0)
}
