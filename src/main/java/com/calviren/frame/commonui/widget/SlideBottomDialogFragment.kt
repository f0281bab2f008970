package com.calviren.frame.commonui.widget

import androidx.annotation.LayoutRes

/**
 * A bottom dialog that slides up from the bottom edge when shown and back down when dismissed.
 */
open class SlideBottomDialogFragment(@LayoutRes layoutId: Int) : BottomDialogFragment(layoutId) {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(android.R.style.Animation_InputMethod)
    }
}
