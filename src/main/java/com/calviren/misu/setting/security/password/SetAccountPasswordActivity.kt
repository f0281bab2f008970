/*
 * Lets the user set an account password after entering a 4-character verification code sent to a
 * phone number. initViewModel wires the fields and buttons, copies the resend state from the
 * shared CountdownManager and asks for a code at once. Both text watchers feed updateSubmitState,
 * which gates the submit button. Code requests and submission go through SetPasswordViewModel,
 * each under a progress dialog that the observed result dismisses. The countdown listener captures
 * this activity, so onDestroy must clear it.
 */
package com.calviren.misu.setting.security.password

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import app.result.Result2
import app.route.Router
import app.ui.toast.showToastRes
import app.resource.ResourceUtils
import app.setting.binding.SetPasswordBinding
import app.settings.account.PhoneUtils
import app.countdown.CountdownManager
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.R
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class SetAccountPasswordActivity : BaseActivity() {
    /**
     * Filled from the "key_phone" extra by SetAccountPasswordActivity_IBinder; while it is null,
     * requestCode and submitPhoneBinding do nothing.
     */
    var phone: String? = null
    private val viewModel: SetPasswordViewModel by viewModels()
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SetPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Only afterTextChanged does work; the other two callbacks go to a proxy whose handler returns
     * Unit for every call, which is ignored because those methods return nothing.
     */
    private inner class PasswordTextWatcher : TextWatcher {
        private val delegate: TextWatcher

        init {
            // No-op proxy that handles the callbacks not used here
            val dynamicProxy = Proxy.newProxyInstance(TextWatcher::class.java.classLoader, arrayOf<Class<*>>(TextWatcher::class.java), InvocationHandler { _, _, _ -> Unit })
            dynamicProxy as TextWatcher
            this.delegate = dynamicProxy
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            this.delegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            this.delegate.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            updateSubmitState()
        }
    }

    /**
     * Same shape as PasswordTextWatcher but attached to the code field, so an edit in either field
     * re-runs updateSubmitState.
     */
    private inner class CodeTextWatcher : TextWatcher {
        private val delegate: TextWatcher

        init {
            // No-op proxy that handles the callbacks not used here
            val dynamicProxy = Proxy.newProxyInstance(TextWatcher::class.java.classLoader, arrayOf<Class<*>>(TextWatcher::class.java), InvocationHandler { _, _, _ -> Unit })
            dynamicProxy as TextWatcher
            this.delegate = dynamicProxy
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            this.delegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            this.delegate.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            updateSubmitState()
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bind(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops later ticks from reaching this activity's views through the shared manager.
        CountdownManager.listener = null
    }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.init(this)
        setContentView(this.binding.root)
        this.binding.eyeIv.setOnClickListener { view ->
            onVisibilityToggleClick(view)
        }
        this.binding.passwordEdit.addTextChangedListener(PasswordTextWatcher())
        this.binding.verLayout.edit.addTextChangedListener(CodeTextWatcher())
        this.binding.verLayout.sendTv.setOnClickListener { view ->
            onResendClick(view)
        }
        this.binding.nextTv.setOnClickListener { view ->
            onSubmitClick(view)
        }
        // Runs once while both fields are empty, so the submit button starts disabled and grey.
        updateSubmitState()
        val countdownManager = CountdownManager
        // Ticks update the label only while the activity is alive: 0 re-enables sending, and any
        // other value, e.g. 30, shows the resend text followed by "(30)".
        countdownManager.listener = (object : CountdownManager.CountdownListener {
            override fun onCountdown(remainingSeconds: Int) {
                if (!this@SetAccountPasswordActivity.isFinishing && !this@SetAccountPasswordActivity.isDestroyed) {
                    if (remainingSeconds == 0) {
                        this@SetAccountPasswordActivity.binding.verLayout.sendTv.setEnabled(true)
                        this@SetAccountPasswordActivity.binding.verLayout.sendTv.setText(ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_enter_resend))
                    } else {
                        this@SetAccountPasswordActivity.binding.verLayout.sendTv.setEnabled(false)
                        var text = ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_enter_resend)
                        text = text + "(" + remainingSeconds + ")"
                        this@SetAccountPasswordActivity.binding.verLayout.sendTv.setText(text)
                    }
                }
            }
        })
        // The listener only reacts to later ticks, so the current state is copied here: with
        // secondsLeft at 42 the button is disabled and reads the resend text plus "(42)", while 0
        // shows the send text enabled.
        if (countdownManager.secondsLeft != 0) {
            this.binding.verLayout.sendTv.setEnabled(false)
            val remainingSeconds = countdownManager.secondsLeft
            var text = ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_enter_resend)
            text = text + "(" + remainingSeconds + ")"
            this.binding.verLayout.sendTv.setText(text)
        } else {
            this.binding.verLayout.sendTv.setEnabled(true)
            this.binding.verLayout.sendTv.setText(ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_enter_send))
        }
        setPasswordVisible(false)
        // Asks for a code on entry; requestCode skips this while a countdown is still running,
        // e.g. when the screen is reopened during the wait.
        requestCode()
    }

    override fun initObserver() {
        super.initObserver()
        // booleanState alone decides password visibility; the eye tap only flips the value and
        // this observer applies it.
        this.viewModel.booleanState.observe(this) { bool ->
            setPasswordVisible(bool)
        }
    }

    private fun onVisibilityToggleClick(view: View) {
        // An unset value counts as hidden, so the first tap makes the password visible.
        val isPasswordVisible = this.viewModel.booleanState.value ?: false
        this.viewModel.setBooleanState(!isPasswordVisible)
    }

    private fun onResendClick(view: View) {
        requestCode()
    }

    private fun onSubmitClick(view: View) {
        submitPhoneBinding()
    }

    private fun requestCode() {
        // While the countdown runs, no new code is requested.
        if (CountdownManager.isRunning) {
            return
        }
        val phoneNumber = this.phone
        if (phoneNumber != null) {
            showProgressDialog()
            // Each call adds a fresh observer to the object requestVerCode returns;
            // showRequestCodeResult dismisses the dialog.
            val request = this.viewModel.requestVerCode(phoneNumber)
            request.observe(this) { result ->
                showRequestCodeResult(result)
            }
        }
    }

    private fun showRequestCodeResult(result: Result2<*>) {
        this.dismissProgressDialog()
        // Any result other than Failure is reported as a successful request.
        if (result is Result2.Failure) {
            showToastRes(R.string.common_net_error)
        } else {
            showToastRes(com.calviren.misu.setting.R.string.setting_bind_account_request_code_success)
        }
    }

    private fun updateSubmitState() {
        val code = this.binding.verLayout.edit.getText().toString()
        val password = this.binding.passwordEdit.getText().toString()
        // The code must be exactly 4 characters and the password 6 to 20 inclusive: "1234" with
        // "abcdef" enables the button, while "123" or a 21-character password disables it and
        // greys the text.
        if (code.length == 4 && password.length >= 6 && password.length <= 20) {
            this.binding.nextTv.setEnabled(true)
            this.binding.nextTv.setTextColor(ResourceUtils.getColor(R.color.color_593D3D))
        } else {
            this.binding.nextTv.setEnabled(false)
            this.binding.nextTv.setTextColor(ResourceUtils.getColor(R.color.color_A0A0A0))
        }
    }

    private fun submitPhoneBinding() {
        val phoneNumber = this.phone
        if (phoneNumber != null) {
            showProgressDialog()
            // The texts are read at submit time; the enabled state from updateSubmitState is the
            // only length check before this call.
            val code = this.binding.verLayout.edit.getText().toString()
            val password = this.binding.passwordEdit.getText().toString()
            val result = this.viewModel.checkVerCodeAndSetPassword(phoneNumber, code, password)
            result.observe(this) { result2 ->
                showBindResult(result2)
            }
        }
    }

    private fun showBindResult(result: Result2<Any>) {
        dismissProgressDialog()
        if (result is Result2.Success) {
            showToastRes(R.string.common_success)
            // On success the phone number is passed to the "/security" route under the same
            // "key_phone" extra this screen reads.
            Router.build(this, "/security").withString("key_phone", this.phone).navigate()
        } else {
            // Every non-success result goes to PhoneUtils.handleBindResult.
            PhoneUtils.handleBindResult(this, result)
        }
    }

    private fun setPasswordVisible(visible: Boolean) {
        if (visible) {
            // Plain text pairs with icon_ic_no_eye, and masked text with icon_ic_eye.
            this.binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            this.binding.eyeIv.setImageResource(com.calviren.misu.setting.R.drawable.icon_ic_no_eye)
        } else {
            this.binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance())
            this.binding.eyeIv.setImageResource(com.calviren.misu.setting.R.drawable.icon_ic_eye)
        }
    }
}
