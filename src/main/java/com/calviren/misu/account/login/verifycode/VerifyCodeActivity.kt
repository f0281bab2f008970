/*
 * Runs an SMS verification-code screen for registering or resetting a password. onPreCreate calls
 * Router.bindObject to fill phone, countryCode and verifyCodeReason, and records startTime.
 * requestVerifyCode asks loginViewModel.phoneVerifyCode for a code. A successful send starts a
 * 60-second countdown that holds the send button disabled. A complete six-digit entry calls
 * phoneVerifyCodeRegister, and a successful register result on registerLiveData opens the
 * set-password route with the same phone data.
 */
package com.calviren.misu.account.login.verifycode

import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import account.binding.VerifyCodeBinding
import account.stat.AccountCheckVercodeStatEvent
import app.account.viewmodel.AccountViewModelFactory
import app.result.Result2
import app.log.Logger2
import app.resource.ResourceUtils
import app.route.Router
import app.ui.toast.showFailure
import app.ui.toast.showResultToast
import app.util.PhoneUtil
import app.frame.ui.helper.ActivityInitHelper
import app.ui.view.ViewUtils
import com.calviren.frame.commonui.widget.pinedittext.PinField
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.account.R
import com.calviren.misu.account.login.BaseLoginActivity
import com.calviren.misu.account.login.component.LoginTitleComp
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.data.LoginResult
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.stat.AccountLoginStatEvent

class VerifyCodeActivity : BaseLoginActivity() {

    /**
     * Needed by showPhoneNumber and submitLogin, which log and return when it is null or empty.
     */
    var countryCode: String? = null

    var phone: String? = null

    /**
     * REGISTER makes initListener request a code at once; any other value leaves the send button
     * for the user, and statReason maps it to RESET_PASSWORD.
     */
    var verifyCodeReason: GetVerifyCodeReason? = null

    private val binding: VerifyCodeBinding by lazy(LazyThreadSafetyMode.NONE) {
        VerifyCodeBinding.inflate(layoutInflater)
    }

    private val loginViewModel: LoginViewModel by viewModels { AccountViewModelFactory() }

    /**
     * Built on first use, ticking once a second for 60 seconds; onDestroy cancels it.
     */
    private val countDownTimer: ResendCountDownTimer by lazy {
        ResendCountDownTimer(
            this,
            60 * 1000L
        )
    }

    /**
     * Latest pin text, possibly partial; submitLogin runs only after the field reports completion.
     */
    private var verifyCode: String? = null

    private val statSource = loginSource

    /**
     * Set in onPreCreate and measured with elapsedRealtime, which is monotonic, so wall-clock
     * changes do not skew the durations.
     */
    private var startTime: Long = 0
    /**
     * Updated on each code request; if none was requested it stays 0 and the second duration
     * passed by submitLogin becomes the whole elapsedRealtime.
     */
    private var lastSendTime: Long = 0

    override fun initView() {
        LoginTitleComp(
            this,
            binding.loginTitle
        ).attach()
    }

    override fun initViewModel() {
        ActivityInitHelper.init(this)
        setContentView(binding.root)
        binding.verifyCodeEdit.numberOfFields = 6 // the SMS code's six digits (the field holds four unless told)
        binding.verifyCodeEdit.requestFocus()

        // Every change is stored, but only a complete entry submits.
        binding.verifyCodeEdit.setOnInputListener(object : PinField.InputListener {
            override fun onInputChanged(isComplete: Boolean, enteredText: String) {
                verifyCode = enteredText
                if (isComplete) {
                    onCodeEntered()
                }
            }
        })

        binding.sendButton.setOnClickListener {
            onSendClick(it)
        }

        showPhoneNumber()
    }

    override fun initListener() {
        // Registration sends the first code automatically; other reasons show an enabled send
        // button labelled as the first send.
        if (verifyCodeReason == GetVerifyCodeReason.REGISTER) {
            requestVerifyCode()
        } else {
            binding.sendButton.isEnabled = true
            binding.sendButton.text = ResourceUtils.instance.getString(R.string.account_send)
        }
    }

    override fun initObserver() {
        // Codes the view model supplies are written straight into the pin field.
        loginViewModel.verifyCodeLiveData.observe(this) { code -> setPinText(code) }
        // Register results arrive here, which also closes the progress dialog opened in
        // submitLogin.
        loginViewModel.registerLiveData.observe(this) { result -> handleLoginResult(result) }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
        startTime = SystemClock.elapsedRealtime()
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from touching the binding after the screen is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }

    private fun setPinText(verifyCode: String?) {
        binding.verifyCodeEdit.setText(verifyCode)
    }

    private fun onSendClick(view: View) {
        requestVerifyCode()
    }

    private fun onCodeEntered() {
        submitLogin()
    }

    private fun requestVerifyCode() {
        // The click stat is reported before validation, so it is recorded even when the request
        // returns early.
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            typeStat.set(AccountLoginStatEvent.Type.PHONE)
            btnStat.set(AccountLoginStatEvent.Btn.GET_VERIFY_CODE)
            phoneStat.set(phone)
            countryCodeStat.set(countryCode)
            reasonStat.set(statReason)
            sourceStat.set(statSource)
        }.report()

        val phoneNum = phone
        if (phoneNum.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "verify code, get verify code, phone is null")
            return
        }

        val verifyCodeReason = verifyCodeReason
        if (verifyCodeReason == null) {
            Logger2.log(
                "tag_account_login_phone",
                "verify code, get verify code, getVerifyCodeReason is null"
            )
            return
        }

        // Stamped before the request, so a failed send still counts as the last send time.
        lastSendTime = SystemClock.elapsedRealtime()
        loginViewModel.startSmsRetriever(this)

        // Stays disabled until a result arrives: failure re-enables it, success hands it to the
        // countdown.
        binding.sendButton.isEnabled = false
        val newPhoneNum = PhoneUtil.addCountryCode(phoneNum, countryCode!!)
        loginViewModel.phoneVerifyCode(
            newPhoneNum,
            verifyCodeReason
        ).observe(this) { result: Result2<*> -> this.handleSendCodeResult(result) }
    }

    private fun handleSendCodeResult(result: Result2<*>) {
        if (result is Result2.Success) {
            // Success is reported with 200, failure with the server's error code.
            AccountCheckVercodeStatEvent.reporter.report(true, 200)
            countDownTimer.start()
            ViewUtils.show(binding.verifyCodeEdit)
        } else if (result is Result2.Failure) {
            AccountCheckVercodeStatEvent.reporter.report(
                false,
                result.error.serverCode
            )
            binding.sendButton.setEnabled(true)
        }
        // The toast is shown for every result, whether Success or Failure.
        result.showResultToast()
    }

    private fun handleLoginResult(result: Result2<*>) {
        dismissProgressDialog()
        if (result is Result2.Success) {
            // On success the returned LoginResult is carried to the set-password screen.
            navigateToSetPassword(result.data as LoginResult)
        } else if (result is Result2.Failure) {
            result.showFailure()
        }
    }

    private fun submitLogin() {
        val phoneNum = phone
        if (phoneNum.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "verify code, login, phone is null")
            return
        }

        val verifyCodeValue = this.verifyCode
        if (verifyCodeValue.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "verify code, login, verify code is null")
            return
        }

        val countryCode = this.countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "verify code, login, country code is null")
            return
        }

        showProgressDialog()
        // Example: screen opened at 10000 ms, last code sent at 40000 ms, submit at 55000 ms
        // passes durations 45000 and 15000.
        val currentTime = SystemClock.elapsedRealtime()
        val newPhoneNum = PhoneUtil.addCountryCode(phoneNum, countryCode)
        loginViewModel.phoneVerifyCodeRegister(
            newPhoneNum, verifyCodeValue, countryCode,
            statReason,
            currentTime - startTime,
            currentTime - lastSendTime
        )
    }

    private fun showPhoneNumber() {
        val phoneNum = phone
        if (phoneNum.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "verify code, show phone, phone is null")
            return
        }

        val countryCode = this.countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "verify code, show phone, country code is null")
            return
        }

        // An empty or null formatted result leaves the phone label unchanged.
        val formatPhone = PhoneUtil.formatInternational(phoneNum, countryCode)
        if (formatPhone.isNullOrEmpty()) {
            Logger2.log(
                "tag_account_login_phone", "verify code, show phone, format phone is null"
                        + ", phone:" + phone + ", countryCode:" + this.countryCode
            )
            return
        }
        binding.phone.text = formatPhone
    }

    private fun showResendButton() {
        binding.sendButton.isEnabled = true
        binding.sendButton.text = ResourceUtils.instance.getString(R.string.account_resend)
    }

    /**
     * REGISTER maps to REGISTER and every other value, null included, to RESET_PASSWORD.
     */
    private val statReason: AccountLoginStatEvent.Reason
        get() = if (verifyCodeReason == GetVerifyCodeReason.REGISTER)
            AccountLoginStatEvent.Reason.REGISTER
        else
            AccountLoginStatEvent.Reason.RESET_PASSWORD

    /**
     * Holds the activity to reach its private binding and methods; onFinish restores the resend
     * label.
     */
    private class ResendCountDownTimer(private val activity: VerifyCodeActivity, millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Keeps the button disabled for the whole countdown, writing only when it is enabled.
            if (activity.binding.sendButton.isEnabled) {
                activity.binding.sendButton.isEnabled = false
            }
            activity.updateResendTime(millisUntilFinished)
        }

        override fun onFinish() {
            activity.onCountDownFinish()
        }
    }

    private fun updateResendTime(remainingInMillis: Long) {
        binding.sendButton.text = ResourceUtils.instance.getString(
            R.string.account_resend_left_time,
            remainingInMillis / 1000
        )
    }

    private fun onCountDownFinish() {
        showResendButton()
    }

    private fun navigateToSetPassword(loginResult: LoginResult?) {
        // This screen's own launch extras are forwarded first, then the phone, login result and
        // stat source are added under explicit keys.
        Router.instance.buildRequest(this, "account/phone/set_password")
            .putIntentExtras(intent)
            .putString("key_country_code", countryCode)
            .putString("key_phone", phone)
            .putParcelable("key_login_result", loginResult)
            .putSerializable("key_stat_source", statSource)
            .navigate()
    }

}
