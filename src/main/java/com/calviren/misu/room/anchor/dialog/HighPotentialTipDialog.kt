/*
 * Shows a centered tip dialog with an avatar image and a confirm button that only dismisses it.
 * initViews reads avatar once, so avatar must be set before that call; a later change does not
 * reach the image.
 */
package com.calviren.misu.room.anchor.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import app.route.Router
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.FragmentViewBindings
import com.calviren.misu.room.R
import app.room.binding.HighPotentialDialogBinding

class HighPotentialTipDialog : BaseDialogFragment(R.layout.room_dialog_high_potential_tip_dialog) {

    var avatar: String? = null
    private val binding: HighPotentialDialogBinding by FragmentViewBindings.bindView(this) {
        HighPotentialDialogBinding.bind(it)
    }

    override fun initViews() {
        super.initViews()
        binding.ivAvatar.setImageUrl(avatar)
        binding.btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this dialog to the router's binder before the views are set up.
        Router.instance.bindObject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * Returns early if the dialog or its window is not there yet. Otherwise the width becomes
     * 303dp in pixels, the height wraps content, the window background turns transparent so the
     * layout's own background shows, and the screen behind is dimmed by 0.7.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setLayout(DisplayUtils.dp(303f), LinearLayout.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }
}
