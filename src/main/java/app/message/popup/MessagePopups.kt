/*
 * Builds the message popup around a given view, with a shadow, the default skin manager, 16dp edge
 * protection, 8dp corners, no arrow, no border and the message popup background color.
 */
package app.message.popup

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.skin.QMUISkinManager
import com.calviren.misu.message.R

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

/**
 * The dp values are converted with the given context, so the pixel sizes follow that context's
 * screen density.
 */
fun createPopup(view: View, context: Context): QMUIPopup =
    QMUIPopups.popup(context)
        .shadow(true)
        .skinManager(QMUISkinManager.defaultInstance(context))
        .edgeProtection(QMUIDisplayHelper.dp2px(context, 16))
        .view(view)
        .radius(QMUIDisplayHelper.dp2px(context, 8))
        .animStyle(3)
        .preferredDirection(0)
        .arrow(false)
        .bgColor(ContextCompat.getColor(context, R.color.color_msg_pop_bg))
        .borderWidth(0)
