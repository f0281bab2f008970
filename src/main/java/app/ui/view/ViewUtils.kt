package app.ui.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

/**
 * Hidden views take no room in the layout.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

/** Shows the view when [visible], else hides it (GONE). */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

/** The activity the view was inflated in, or null. */
fun View.getActivity(): Activity? = ViewUtils.getActivity(this)

object ViewUtils {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun visible(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun gone(view: View) = view.hide()

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        if (visible) view.show() else view.hide()
    }

    /**
     * The activity the view was inflated in, through any context wrappers; null when there is none.
     */
    @JvmStatic
    fun getActivity(view: View): Activity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    @JvmStatic
    fun findActivity(view: View): Activity? = getActivity(view)
}
