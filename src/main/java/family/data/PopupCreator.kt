package family.data

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.calviren.misu.R
import j.j.a.k.d
import j.j.a.l.d.b

/**
 * Builds a popup anchored to the given view, filled with the common popup background colour and
 * with offsets of 16 and 8 converted through the dimension helper.
 */
fun createPopup(view: View, context: Context): b<*> {
    return j.j.a.l.d.d.d(context, -1)
        .a0(true)
        .m(QMUISkinManager.h(context))
        .P(d.a(context, 16))
        .f0(view)
        .X(d.a(context, 8))
        .G(0)
        .U(1)
        .H(false)
        .J(ContextCompat.getColor(context, R.color.commonui_pop_bg))
        .L(0)
}
