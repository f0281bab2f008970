/*
 * Bottom sheet for setting or changing a room password. In onCreate, the router binding sets
 * isChangeRoomPassword, which picks the title and, after success, the result tip. The PIN field
 * fills enteredPassword and enables the button only when the entry is complete. A click sends the
 * password through RoomAttrViewModel and observes the result. On success it hides the keyboard,
 * shows a tip on the host activity and dismisses.
 */
package com.calviren.misu.room.lock.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.resource.ResourceUtils
import app.result.Result2
import app.route.Router
import app.room.factory.RoomViewModelFactory
import app.ui.toast.showResultToast
import app.util.UiHelper
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.widget.KeyboardBottomDialogFragment
import com.calviren.frame.commonui.widget.pinedittext.PinField
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import app.room.binding.SetPasswordDialogBinding
import com.calviren.misu.room.lock.data.LockRoomResult

/**
 *
 * 设置房间密码弹窗
 */
class SetRoomPasswordDialog :
    KeyboardBottomDialogFragment(R.layout.room_dialog_set_room_password) {
    /**
     * Defaults to true, so without arguments the dialog acts as a password change.
     */
    var isChangeRoomPassword: Boolean? = true

    override val fgTag: String
        get() = TAG
    private val binding by viewBinding(SetPasswordDialogBinding::bind)
    var enteredPassword: String = ""
    private val attrViewModel by viewModels<RoomAttrViewModel> {
        RoomViewModelFactory()
    }

    private fun onSetPasswordClick() {
        attrViewModel.setRoomPassword(enteredPassword)
            .observe(viewLifecycleOwner) {
                // A toast shows for every result, failures included. On failure the dialog stays
                // open so the user can try again.
                showResultToast(it)
                if (it is Result2.Success) {
                    UiHelper.hideKeyboard(binding.passwordField)
                    // A change shows the white tick. A first-time set shows the lock icon, since
                    // the room is now locked.
                    if (isChangeRoomPassword == true) {
                        showResultDialog(LockRoomResult.ChangePWDSuccess)
                    } else {
                        showResultDialog(LockRoomResult.BeLocked)
                    }
                    dismiss()
                }
            }
    }

    private fun showResultDialog(result: LockRoomResult) {
        // The tip needs a BaseActivity host. With any other host no tip is shown, but the dialog
        // still dismisses.
        val activity = this.activity as? BaseActivity ?: return
        when (result) {
            LockRoomResult.ChangePWDSuccess -> {
                activity.showResultTips(
                    com.calviren.misu.R.drawable.commonui_success_white_tick_ic,
                    com.calviren.misu.R.string.common_success
                )
            }

            LockRoomResult.BeLocked -> {
                activity.showResultTips(
                    R.drawable.room_lock_result_ic,
                    com.calviren.misu.R.string.common_success
                )
            }
            else -> {

            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.passwordField.requestFocus()
        binding.dialogTitle.text = if (isChangeRoomPassword == true) {
            ResourceUtils.getString(R.string.room_change_password)
        } else {
            ResourceUtils.getString(R.string.room_set_password)
        }
        binding.passwordField.setOnInputListener(object : PinField.OnInputListener {
            override fun onInput(isCompleted: Boolean, enteredText: String) {
                binding.setPwdButton.isEnabled = isCompleted
                // Cleared when the PIN becomes incomplete again, matching the disabled button.
                enteredPassword = if (isCompleted) enteredText else ""
            }
        })
        binding.setPwdButton.setOnClickListener {
            onSetPasswordClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.bindObject(this)
    }

    companion object {
        const val TAG = "SetRoomPasswordFragment"
    }
}
