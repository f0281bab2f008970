/*
 * A top-anchored, full-width dialog with two buttons. Each button forwards to the ActionCallback
 * and then dismisses. The callback lives in a plain field set by newInstance, not in the fragment
 * arguments, so a recreated instance has a null listener and its buttons only dismiss.
 */
package com.calviren.misu.room.minimize.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.misu.room.R
import app.room.binding.MinimizableDialogBinding
import app.room.callback.ActionCallback

class RoomCloseTipDialog :
    BaseDialogFragment(R.layout.room_dialog_room_close_tip) {

    override val fgTag = "RoomCloseTipDialog"
    var closeRoomActionListener: ActionCallback? = null

    private val binding: MinimizableDialogBinding by viewBinding(MinimizableDialogBinding::bind)

    companion object {
        fun newInstance(closeRoomActionListener: ActionCallback): RoomCloseTipDialog {
            val fragment = RoomCloseTipDialog()
            fragment.closeRoomActionListener = closeRoomActionListener
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, com.calviren.misu.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists only by then; resetDialogAttributes
        // returns quietly if the dialog or window is missing.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window: Window = dialog.window ?: return
        // The height is 160dp converted to pixels plus the status bar height, so the top-anchored
        // panel also covers the status bar area.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.dp2px(160f) + DisplayUtils.getWindowStatusBarHeight(window)
        )
        // The transparent background removes the default dialog frame, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.TOP
        window.setWindowAnimations(com.calviren.misu.room.R.style.RoomCloseTipDialogAnim)
        // Writing the attributes back is what applies the TOP gravity.
        window.attributes = windowParams
    }


    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener {
            // The close button calls onHide on the callback.
            closeRoomActionListener?.onHide()
            dismiss()
        }
        binding.minimizeBtn.setOnClickListener {
            // The minimize button calls onShow on the callback.
            closeRoomActionListener?.onShow()
            dismiss()
        }
    }

}
