/*
 * Shows the Teen Pattie rules in a centered dialog that the close icon and the got-it button both
 * dismiss. Its window is resized in onStart every time it becomes visible.
 */
package com.calviren.misu.room.sud.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import app.resource.ResourceUtils
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import app.util.DisplayUtils
import com.calviren.misu.room.R
import app.room.binding.RulesBinding

class TeenPattieRulesDialog : BaseDialogFragment(R.layout.room_teen_pattie_rules_dialog) {

    private val binding by viewBinding(RulesBinding::bind)

    // Centered dialog with a 20dp margin on each side and half the screen height
    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            val screenWidth = DisplayUtils.screenWidth()
            val screenHeight = DisplayUtils.screenHeight()

            // Width keeps a 20dp margin per side and height is fixed at half the screen, e.g. a
            // 2340px-high screen gives 1170px.
            setLayout(screenWidth - DisplayUtils.dp2px(20f) * 2, screenHeight / 2)
            setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(com.calviren.misu.R.color.color_99000000)))

            val params = attributes
            // Gravity.CENTER already includes horizontal centering, so the combined value centers
            // on both axes.
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
            setWindowAnimations(R.style.RoomCloseTipDialogAnim)

            attributes = params
        }
    }

    /**
     * Both buttons only dismiss; nothing is read or written here.
     */
    override fun initViews() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnGotIt.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
