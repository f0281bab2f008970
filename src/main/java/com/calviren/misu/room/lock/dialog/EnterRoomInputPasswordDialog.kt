/*
 * Bottom sheet that asks for a room's password before the room is entered. In onCreate,
 * Router.bindObject fills enterRoomInfo and finishDeepLinkActivity from the arguments. The PIN
 * field enables the confirm button only when the entry is complete. Confirm writes the password
 * into the room info, routes to /room with both values and then dismisses. If the dialog is
 * dismissed without a complete password while a deep-link activity is on top, that activity is
 * finished.
 */
package com.calviren.misu.room.lock.dialog

import android.content.DialogInterface
import android.os.Bundle
import app.route.Router
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.widget.KeyboardBottomDialogFragment
import com.calviren.frame.commonui.widget.pinedittext.PinField
import com.calviren.frame.router.RouterDeepLinkActivity
import com.calviren.frame.util.AppUtil
import com.calviren.misu.room.R
import com.calviren.misu.room.data.EnterRoomInfo
import app.room.binding.PasswordDialogBinding

class EnterRoomInputPasswordDialog :
    KeyboardBottomDialogFragment(R.layout.room_dialog_enter_room_input_password) {
    var enterRoomInfo: EnterRoomInfo? = null

    var finishDeepLinkActivity: Boolean? = null

    override val fgTag: String
        get() = TAG
    /**
     * Holds the PIN only while the field is complete. onDismiss reads an empty value as a
     * cancelled entry.
     */
    private var enterPassword: String = ""

    private val binding by viewBinding(PasswordDialogBinding::bind)
    override fun initViews() {
        super.initViews()
        binding.etPassword.requestFocus()
        binding.etPassword.setOnInputListener(object : PinField.OnInputListener {
            override fun onInput(isCompleted: Boolean, enteredText: String) {
                binding.confirmButton.isEnabled = isCompleted
                enterPassword = if (isCompleted) enteredText else ""
            }
        })
        binding.confirmButton.setOnClickListener {
            onConfirmPwdClick()
        }
    }

    private fun onConfirmPwdClick() {
        // With no attached activity or no room info, the click does nothing and the dialog stays
        // open.
        val context = activity ?: return
        val mEnterRoomInfo = enterRoomInfo ?: return
        mEnterRoomInfo.password = enterPassword
        Router.instance.buildRequest(context, "/room")
            .withParcelable("extra_enter_room_info", mEnterRoomInfo)
            .withBoolean("extra_finish_deeplink_activity", finishDeepLinkActivity).navigate()
        // Dismiss runs after navigate with a non-empty password, so onDismiss leaves the deep-link
        // activity open.
        dismiss()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.bindObject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (enterPassword.isEmpty() && AppUtil.topActivity is RouterDeepLinkActivity) {
            AppUtil.topActivity?.finish()
        }
    }

    companion object {
        const val TAG = "EnterRoomInputPasswordDialog"
    }
}
