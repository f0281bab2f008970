package app.message.popup

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.skin.QMUISkinManager
import com.calviren.misu.message.R

import j.j.a.l.d.b
import j.j.a.l.d.d

/**
 * Builds a popup anchored to the view, with dimensions 16 and 8 converted using the context and a
 * background color from resources.
 */
fun createPopup(view: View, context: Context): b<*> =
    d.c(context)
        .a0(true)
        .m(QMUISkinManager.h(context))
        .P(j.j.a.k.d.a(context, 16))
        .f0(view)
        .X(j.j.a.k.d.a(context, 8))
        .G(3)
        .U(0)
        .H(false)
        .J(ContextCompat.getColor(context, R.color.color_msg_pop_bg))
        .L(0)
