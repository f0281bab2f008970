/*
 * Collects a verification code sent to a routed phone number, checks it, then moves on to one of
 * three next screens. Router.bindObject in onPreCreate fills phoneNumber and the two flags before
 * initViewModel reads them. initViewModel wires the send and done buttons, restores the resend
 * button from CountdownManager, and requests a code at once. The done button picks a flow from the
 * flags; each flow shows a progress dialog, observes a SetPasswordViewModel result and routes with
 * key_phone on success. CountdownManager's listener is shared state that this screen sets, and
 * clears on destroy.
 */
package com.calviren.misu.setting.security.vercode

import androidx.activity.viewModels

import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.R
import com.calviren.misu.setting.security.password.SetPasswordViewModel

import app.frame.ui.helper.ActivityInitHelper
import app.resource.ResourceUtils
import app.result.Result2 as Result
import app.ui.toast.showToastRes
import app.route.Router
import app.settings.account.PhoneUtils
import app.countdown.CountdownManager
import app.setting.binding.VerCodeBinding

class VerCodeActivity : BaseActivity() {

    /**
     * Filled by the route binder from key_phone; while it is null, both sending and verifying
     * return without doing anything.
     */
    var phoneNumber: String? = null

    /**
     * Chooses the password-change flow on the done button, but only when isChangePhone is not
     * true.
     */
    var isChangePassword: Boolean? = null

    var isChangePhone: Boolean? = null

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        VerCodeBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity, so the three verify flows and the send request share one instance.
     */
    val viewModel by viewModels<SetPasswordViewModel>()

    override fun onPreCreate() {
        super.onPreCreate()
        // Must run before initViewModel so the tip text and the automatic code request see the
        // routed phone number and flags.
        Router.bindObject(this)
    }

    override fun initViewModel() {
        super.initViewModel()

        ActivityInitHelper.init(this)

        setContentView(binding.root)

        binding.tipTv.text = ResourceUtils.getString(
            com.calviren.misu.setting.R.string.setting_enter_vercode_phone,
            PhoneUtils.maskPhone(phoneNumber)
        )
        binding.verLayout.sendTv.setOnClickListener {
            sendVerificationCode()
        }
        binding.doneTv.setOnClickListener {
            val phone = phoneNumber ?: return@setOnClickListener
            // isChangePhone is tested first: with both flags true the security bind flow runs, and
            // with both false or null the phone-change flow runs.
            if (isChangePhone == true) {
                verifyCodeForSecurity(phone)
            } else if (isChangePassword == true) {
                verifyCodeForPasswordChange(phone)
            } else {
                verifyCodeForPhoneChange(phone)
            }
        }
        // The watcher re-checks the done button after each edit of the code field.
        binding.verLayout.edit.addTextChangedListener(VerCodeTextWatcher(this))

        val countdownManager = CountdownManager
        // CountdownManager outlives this screen, so reopening during a cooldown shows a disabled
        // resend label with the seconds left, such as 42, in parentheses, not a fresh send button.
        if (countdownManager.secondsLeft != 0) {
            binding.verLayout.sendTv.isEnabled = false
            binding.verLayout.sendTv.text =
                "${ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_enter_resend)}(${countdownManager.secondsLeft})"
        } else {
            binding.verLayout.sendTv.isEnabled = true
            binding.verLayout.sendTv.text =
                ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_enter_send)
        }
        // Replaces any earlier listener, so only the latest screen receives ticks.
        countdownManager.listener = (object : CountdownManager.CountdownListener {
            override fun onCountdown(seconds: Int) {
                // Ticks can arrive while the activity is being torn down; its views are left alone
                // then.
                if (isFinishing || isDestroyed) return
                // Zero marks the end of the cooldown, when the button re-enables with the plain
                // resend label.
                if (seconds == 0) {
                    binding.verLayout.sendTv.isEnabled = true
                    binding.verLayout.sendTv.text =
                        ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_enter_resend)
                } else {
                    binding.verLayout.sendTv.isEnabled = false
                    binding.verLayout.sendTv.text =
                        "${ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_enter_resend)}(${seconds})"
                }
            }
        })
        // Sets the initial button state, because the watcher reacts only to later edits.
        updateSubmitButton()

        // Requests a code right away; the guard in sendVerificationCode skips it if a cooldown is
        // still running.
        sendVerificationCode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the shared countdown so later ticks no longer reach it.
        CountdownManager.listener = null
    }

    /**
     * Checks the typed code and binds the number in one request. On success it toasts and opens
     * /security with the number, leaving this screen in the back stack. Failures go to
     * PhoneUtils.handleBindResult, and other result states only close the dialog.
     */
    fun verifyCodeForSecurity(phoneNumber: String) {
        showProgressDialog()
        viewModel.checkVerCodeAndBind(phoneNumber, binding.verLayout.edit.text.toString()).observe(this) { result ->
            dismissProgressDialog()
            when (result) {
                is Result.Success -> {
                    showToastRes(R.string.common_success)
                    Router.buildRequest(this@VerCodeActivity, "/security")
                        .withString("key_phone", this@VerCodeActivity.phoneNumber)
                        .navigate()
                }

                is Result.Failure -> {
                    PhoneUtils.handleBindResult(this, result)
                }

                else -> {}
            }
        }
    }

    /**
     * Checks the code without binding; success opens /changePassword without a toast and keeps
     * this screen open.
     */
    fun verifyCodeForPasswordChange(phoneNumber: String) {
        showProgressDialog()
        viewModel.checkVerCode(phoneNumber, binding.verLayout.edit.text.toString()).observe(this) { result ->
            dismissProgressDialog()
            when (result) {
                is Result.Success -> {
                    Router
                        .buildRequest(this@VerCodeActivity, "/changePassword")
                        .withString("key_phone", this@VerCodeActivity.phoneNumber)
                        .navigate()
                }

                is Result.Failure -> {
                    PhoneUtils.handleBindResult(this, result)
                }

                else -> {}
            }
        }
    }

    fun verifyCodeForPhoneChange(phoneNumber: String) {
        showProgressDialog()
        viewModel.checkVerCode(phoneNumber, binding.verLayout.edit.text.toString()).observe(this) { result ->
            dismissProgressDialog()
            when (result) {
                is Result.Success -> {
                    Router
                        .buildRequest(this@VerCodeActivity, "/bindChangePhoneNumberCheck")
                        .withString("key_phone", this@VerCodeActivity.phoneNumber)
                        .navigate()
                    // Unlike the other two flows, this screen closes after routing, so going back
                    // from the next screen skips it.
                    finish()
                }

                is Result.Failure -> {
                    PhoneUtils.handleBindResult(this, result)
                }

                else -> {}
            }
        }
    }

    fun sendVerificationCode() {
        // While a cooldown runs, no new request is made and no dialog or toast is shown.
        if (CountdownManager.isRunning) {
            return
        }
        val phone = phoneNumber ?: return
        showProgressDialog()
        // Only a Failure shows the network-error toast; every other result shows the
        // request-success toast.
        viewModel.requestVerCode(phone).observe(this) { result ->
            dismissProgressDialog()
            when (result) {
                is Result.Failure -> showToastRes(R.string.common_net_error)
                else -> showToastRes(com.calviren.misu.setting.R.string.setting_bind_account_request_code_success)
            }
        }
    }

    fun updateSubmitButton() {
        // Exactly four characters enable the button and use color_593D3D; for example, 3 or 5
        // characters leave it disabled in color_A0A0A0.
        val enable = binding.verLayout.edit.length() == 4
        binding.doneTv.setEnabled(enable)
        val color = if (enable) {
            ResourceUtils.getColor(R.color.color_593D3D)
        }else{
            ResourceUtils.getColor(R.color.color_A0A0A0)
        }
        binding.doneTv.setTextColor(color)
    }
}
