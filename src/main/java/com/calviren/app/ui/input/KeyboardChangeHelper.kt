package com.calviren.app.ui.input

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells a listener when the soft keyboard opens or closes over an activity, with its height: the
 * part of the content view the visible frame leaves out. release() stops listening.
 */
class KeyboardChangeHelper(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    interface OnKeyboardChangeListener {
        fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int)
    }

    private var contentView: View? = activity.findViewById(android.R.id.content)
    private var listener: OnKeyboardChangeListener? = null
    private var keyboardShown = false

    init {
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    fun setKeyboardChangeListener(listener: OnKeyboardChangeListener?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val view = contentView ?: return
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val keyboardHeight = view.rootView.height - visible.bottom
        // Less than a sixth of the screen is a navigation or status bar, not a keyboard.
        val shown = keyboardHeight > view.rootView.height / 6
        if (shown != keyboardShown) {
            keyboardShown = shown
            listener?.onKeyboardChange(shown, if (shown) keyboardHeight else 0)
        }
    }

    fun release() {
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        contentView = null
        listener = null
    }
}
