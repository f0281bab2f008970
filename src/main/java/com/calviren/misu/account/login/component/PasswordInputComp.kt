/*
 * Manages a password field. Tapping the eye icon switches the field between masked and plain text
 * and swaps the icon to match. A text watcher enables rootView once the input reaches 6
 * characters. The soft keyboard is requested for the field on creation, with 200 passed as the
 * second argument.
 */
package com.calviren.misu.account.login.component

import account.binding.PasswordInputBinding
import app.lib.ui.util.KeyboardUtils
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.misu.account.R

class PasswordInputComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: PasswordInputBinding,
    val rootView: View?
) : ViewComponent(lifecycleOwner) {
    /**
     * Set to false at construction, so the first tap switches the field to plain text.
     */
    private var passwordVisible = false

    override fun onCreate() {
        super.onCreate()
        binding.eyeIcon.setOnClickListener {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.eyeIcon.setImageResource(R.drawable.account_eye_open_ic)
            } else {
                binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.eyeIcon.setImageResource(R.drawable.account_eye_close_ic)
            }
            // Puts the cursor at the end of the current text after the transformation is swapped.
            binding.passwordEdit.setSelection(binding.passwordEdit.text.toString().length)
        }
        binding.passwordEdit.addTextChangedListener(PasswordTextWatcher())
        KeyboardUtils.showSoftInput(binding.passwordEdit, 200)
    }

    fun getPasswordText(): String {
        return binding.passwordEdit.text.toString()
    }

    /**
     * Accepts lengths 6 through 12. For example, "abcde" (5) fails and "abcdef" (6) passes. A
     * 13-character entry also fails here, even though the watcher already enables rootView for it.
     */
    fun isValidPassword(password: String): Boolean {
        val length = password.length
        return length >= 6 && length < 13
    }

    private inner class PasswordTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val password = s.toString()
            // Updates on every edit, so deleting below 6 characters disables rootView again. If
            // rootView is null, nothing happens.
            rootView?.isEnabled = password.length >= 6
        }
    }
}
