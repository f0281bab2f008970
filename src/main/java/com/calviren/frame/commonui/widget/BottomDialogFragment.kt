package com.calviren.frame.commonui.widget

import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment

/**
 * A dialog along the bottom of the screen, as wide as the screen; its height wraps the content
 * unless getHeight or setDialogAttributes gives one.
 */
open class BottomDialogFragment(@LayoutRes contentLayoutId: Int = 0) : BaseDialogFragment(contentLayoutId) {
    private var dialogHeight: Int? = null

    /**
     * The height the dialog opens with, until setDialogAttributes gives another.
     */
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setDialogAttributes(height: Int) {
        dialogHeight = height
        applyWindowAttributes()
    }

    override fun onStart() {
        super.onStart()
        applyWindowAttributes()
    }

    private fun applyWindowAttributes() {
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight ?: getHeight())
    }
}
