/*
 * Shows the account's current phone number masked and, on tap, asks the server whether the number
 * may be changed before routing to code verification. Router.bindObject in onPreCreate fills
 * phoneNumber from the launching intent, and initViewModel reads it to show the masked form.
 * requestPhoneVerification opens a progress dialog, and handleResult closes it on both success and
 * failure.
 */
package com.calviren.misu.setting.security.phone

import androidx.activity.viewModels
import app.result.Result2
import app.route.Router
import app.resource.ResourceUtils
import app.setting.binding.ChangePhoneNumberBinding
import app.settings.account.PhoneUtils
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.setting.R
import com.calviren.misu.setting.security.password.SetPasswordViewModel
import app.frame.ui.helper.ActivityInitHelper

class ChangePhoneNumberActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChangePhoneNumberBinding.inflate(layoutInflater)
    }

    // Filled from the launching intent by ChangePhoneNumberActivity_IBinder.
    var phoneNumber: String? = null
    val setPasswordViewModel: SetPasswordViewModel by viewModels()

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bindObject(this)
    }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.init(this)
        setContentView(binding.root)
        binding.topBar.setTitle(ResourceUtils.getString(R.string.setting_change_phone_number))
        // The label stays unset when no "key_phone" was passed, because phoneNumber is then null.
        phoneNumber?.let {
            binding.phoneNumberTv.text = PhoneUtils.maskPhone(it)
        }
        binding.changePhoneNumberCl.setOnClickListener {
            requestPhoneVerification()
        }
    }

    fun requestPhoneVerification() {
        showProgressDialog()
        setPasswordViewModel.checkCanChangePhoneNumber()
            .observe(this) { handleResult(it) }
    }

    fun handleResult(result: Result2<Any>) {
        dismissProgressDialog()
        when (result) {
            is Result2.Success<Any> -> {
                // Sends the unmasked number. Unlike the bind fragment's change flow, this request
                // adds no is_change_phone flag.
                Router.buildRequest(this, "/verCode")
                    .withString("key_phone", phoneNumber)
                    .navigate()
            }

            is Result2.Failure -> {
                PhoneUtils.handleBindResult(this, result)
            }
        }
    }
}
