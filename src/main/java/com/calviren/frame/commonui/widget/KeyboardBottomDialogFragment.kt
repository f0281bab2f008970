package com.calviren.frame.commonui.widget

import android.view.WindowManager
import androidx.annotation.LayoutRes

/**
 * A bottom dialog that types text: the keyboard opens with it and the dialog sits above the
 * keyboard.
 */
open class KeyboardBottomDialogFragment(@LayoutRes contentLayoutId: Int = 0) :
    BottomDialogFragment(contentLayoutId) {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }
}
