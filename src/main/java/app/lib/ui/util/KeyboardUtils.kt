package app.lib.ui.util

import android.view.View
import app.util.showKeyboard

object KeyboardUtils {
    /** Focuses [view] and opens the soft keyboard on it after [delayMillis]. */
    fun showSoftInput(view: View, delayMillis: Long) {
        view.postDelayed({ showKeyboard(view) }, delayMillis)
    }

    fun hideSoftInput(view: View?) = view?.let { app.util.hideKeyboard(it) }
}
