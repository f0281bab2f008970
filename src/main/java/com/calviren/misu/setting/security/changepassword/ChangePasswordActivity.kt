/*
 * Lets the user enter a new password for the phone number passed in key_phone and submits it
 * through SetPasswordViewModel. The eye icon flips a boolean in the view model, and the observer
 * in initObserver applies the matching masking and icon, so the view model holds the visibility
 * state. PasswordTextWatcher calls updateSubmitButton after every edit, so submit is enabled only
 * for valid lengths. On success the screen toasts and routes to /security with the same number;
 * failures go to PhoneUtils.handleBindResult.
 */
package com.calviren.misu.setting.security.changepassword

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import app.resource.ResourceUtils
import app.result.Result2
import app.route.Router
import app.setting.binding.ChangePasswordBinding
import app.settings.account.PhoneUtils
import app.ui.toast.showToastRes
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.R
import com.calviren.misu.setting.security.password.SetPasswordViewModel
import app.frame.ui.helper.ActivityInitHelper

class ChangePasswordActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChangePasswordBinding.inflate(layoutInflater)
    }

    var phoneNumber: String? = null
    private val viewModel by viewModels<SetPasswordViewModel>()

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.setup(this)
        setContentView(binding.root)

        binding.eyeIv.setOnClickListener {
            // A state that is not yet set counts as hidden, so the first tap makes the password
            // visible.
            val isVisible = viewModel.booleanState.value ?: false
            viewModel.setBooleanState(!isVisible)
        }

        binding.passwordEdit.addTextChangedListener(PasswordTextWatcher(this))

        binding.nextTv.setOnClickListener {
            // Without a phone number the tap does nothing.
            phoneNumber?.let { phone ->
                val password = binding.passwordEdit.text.toString()
                viewModel.changePassword(phone, password).observe(this) { result ->
                    dismissProgressDialog()
                    when (result) {
                        is Result2.Success -> {
                            showToastRes(R.string.common_success)
                            Router
                                .buildRequest(this, "/security")
                                .withString("key_phone", phoneNumber)
                                .navigate()
                        }
                        is Result2.Failure -> PhoneUtils.handleBindResult(this, result)
                        else -> Unit
                    }
                }
            }
        }

        // Sets the starting button state and masks the password before any observer emission.
        updateSubmitButton()
        applyPasswordVisibility(false)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.booleanState.observe(this) { visible ->
            applyPasswordVisibility(visible)
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bindObject(this)
    }

    internal fun updateSubmitButton() {
        val length = binding.passwordEdit.text.toString().length
        // The range is inclusive: 5 characters disables the button, 6 and 20 enable it, 21
        // disables it.
        val enabled = length in 6..20
        binding.nextTv.isEnabled = enabled
        binding.nextTv.setTextColor(
            if (enabled) {
                ResourceUtils.getColor(R.color.color_593D3D)
            } else {
                ResourceUtils.getColor(R.color.color_A0A0A0)
            }
        )
    }

    private fun applyPasswordVisibility(isVisible: Boolean) {
        if (isVisible) {
            // Shows plain text. The icon resources come from the setting module's R, while strings
            // and colors use com.calviren.misu.R.
            binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.eyeIv.setImageResource(com.calviren.misu.setting.R.drawable.icon_ic_no_eye)
        } else {
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.eyeIv.setImageResource(com.calviren.misu.setting.R.drawable.icon_ic_eye)
        }
    }
}
