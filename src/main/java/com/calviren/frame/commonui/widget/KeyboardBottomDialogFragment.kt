package com.calviren.frame.commonui.widget

import android.view.WindowManager
import androidx.annotation.LayoutRes

/**
 * A bottom dialog that holds a text input: the window resizes above the soft keyboard, and the
 * keyboard shows with the dialog.
 */
open class KeyboardBottomDialogFragment(@LayoutRes layoutId: Int) : BottomDialogFragment(layoutId) {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }
}
