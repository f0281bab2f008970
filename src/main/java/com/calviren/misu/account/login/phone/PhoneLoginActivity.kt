/*
 * Runs the phone-and-password login screen for a number and country code that arrive already
 * chosen. onPreCreate hands the activity to the router, and the other init hooks then inflate the
 * layout, attach the title and password components, and show the formatted number. A throttled
 * login click goes through performLogin, which checks its inputs, opens a progress dialog and asks
 * the view model to log in. The observer on passwordLoginLiveData closes the dialog and passes a
 * success to handleLoginResult or shows the failure. The forgot-password link opens the
 * verify-code screen for a password reset. Both buttons report a click stat event.
 */
package com.calviren.misu.account.login.phone

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calviren.frame.ext.clicks
import com.calviren.frame.ext.throttleFirst
import com.calviren.frame.statistics.CommonEventValue.Action
import com.calviren.misu.account.login.BaseLoginActivity
import com.calviren.misu.account.login.component.LoginTitleComp
import com.calviren.misu.account.login.component.PasswordInputComp
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.data.LoginResult
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.stat.AccountLoginStatEvent
import app.frame.ui.helper.ActivityInitHelper
import app.result.Result2 as Result
import app.ui.toast.showFailure
import app.util.PhoneUtil
import app.log.Logger2
import app.route.Router
import account.binding.PhoneLoginBinding
import app.account.viewmodel.AccountViewModelFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 类概述：手机密码登录页面，包含密码输入框、手机号显示、登录按钮和忘记密码文本
 */
class PhoneLoginActivity : BaseLoginActivity() {

    /**
     * Public and nullable so that PhoneLoginActivity_IBinder can assign them from the
     * "key_country_code" and "key_phone" intent extras. Every reader checks both values for null
     * or empty before using them.
     */
    var countryCode: String? = null
    var phone: String? = null

    /**
     * Assigned only in initView. A login click must not reach performLogin before initView has
     * run, or this lateinit read throws.
     */
    private lateinit var passwordInputComp: PasswordInputComp

    /**
     * Inflated on first access with no locking, so it must be touched only from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PhoneLoginBinding.inflate(layoutInflater)
    }

    private val loginViewModel: LoginViewModel by viewModels {
        AccountViewModelFactory()
    }

    public override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    override fun initView() {
        val loginTitleComp = LoginTitleComp(this, binding.loginTitle)
        loginTitleComp.attach()

        passwordInputComp = PasswordInputComp(this, binding.layoutPasswordInput, binding.loginButton)
        passwordInputComp.attach()
    }

    override fun initViewModel() {
        ActivityInitHelper.init(this)
        setContentView(binding.root)

        lifecycleScope.launch {
            // throttleFirst with 1000L lets only one click through per second, so a quick double
            // tap starts one login request.
            binding.loginButton.clicks().throttleFirst(1000L)
                .collect(object : FlowCollector<Unit> {
                    override suspend fun emit(value: Unit) {
                        performLogin()

                        // The event is reported even when performLogin returned early because of a
                        // missing phone or an invalid password.
                        val event = AccountLoginStatEvent(Action.BTN_CLICK)
                        event.typeStat.set(AccountLoginStatEvent.Type.PHONE)
                        event.btnStat.set(AccountLoginStatEvent.Btn.LOG_IN)
                        event.phoneStat.set(phone)
                        event.countryCodeStat.set(countryCode)
                        event.sourceStat.set(loginSource)
                        event.report()
                    }
                })
        }

        binding.forgetPassword.setOnClickListener { view ->
            onForgetPasswordClicked(view)
        }

        // Runs after setContentView, so the binding's views are already on screen when the number
        // is written.
        updatePhoneDisplay()
    }

    override fun initObserver() {
        loginViewModel.passwordLoginLiveData.observe(this) { result ->
            handleLoginState(result)
        }
    }

    private fun updatePhoneDisplay() {
        val phone = this.phone
        if (phone.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "phone login, show phone, phone is null")
            return
        }
        val countryCode = this.countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "phone login, show phone, country code is null")
            return
        }
        // If formatting returns null or empty, phoneTv keeps whatever text the layout gave it.
        val displayPhone = PhoneUtil.formatInternational(phone, countryCode)
        if (displayPhone.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "phone login, show phone, format phone is null, phone:$phone, countryCode:$countryCode")
            return
        }
        binding.phoneTv.text = displayPhone
    }

    /**
     * All three checks run before showProgressDialog, so an early return never leaves a dialog
     * open. The view model gets the number with its country code added, plus the bare code as its
     * own argument.
     */
    private fun performLogin() {
        val phone = this.phone
        if (phone.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "phone login, login, phone is null")
            return
        }
        val countryCode = this.countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger2.log("tag_account_login_phone", "phone login, login, country code is null")
            return
        }
        val password = passwordInputComp.getPasswordText()
        if (!passwordInputComp.isValidPassword(password)) {
            Logger2.log("tag_account_login_phone", "phone login, login, password invalid")
            return
        }
        showProgressDialog()
        val phoneWithCode = PhoneUtil.addCountryCode(phone, countryCode)
        loginViewModel.phonePasswordLogin(phoneWithCode, password, countryCode)
    }

    private fun handleLoginState(result: Result<*>?) {
        // Closes the dialog for every result, including null and any type other than Success or
        // Failure. This pairs with the showProgressDialog call in performLogin.
        dismissProgressDialog()
        when (result) {
            is Result.Success<*> -> {
                // The success payload must be a LoginResult. Any other type makes this cast throw.
                handleLoginResult(result.data as LoginResult, ThirdType.PHONE, AccountLoginStatEvent.Source.LOGIN)
            }
            is Result.Failure -> { showFailure(result) }
            else -> {}
        }
    }

    private fun onForgetPasswordClicked(view: View?) {
        navigateToVerifyCode()

        val event = AccountLoginStatEvent(Action.BTN_CLICK)
        event.typeStat.set(AccountLoginStatEvent.Type.PHONE)
        event.btnStat.set(AccountLoginStatEvent.Btn.FORGET_PASSWORD)
        event.phoneStat.set(phone)
        event.countryCodeStat.set(countryCode)
        event.sourceStat.set(loginSource)
        event.report()
    }

    private fun navigateToVerifyCode() {
        // Forwards all of this screen's launch extras. It also adds the current country code, the
        // phone and RESET_PASSWORD under their own keys, which the verify-code screen reads.
        Router.instance.buildRequest(this, "account/phone/verify_code")
            .putIntentExtras(intent)
            .putString("key_country_code", countryCode)
            .putString("key_phone", phone)
            .putSerializable("key_get_verify_code_reason", GetVerifyCodeReason.RESET_PASSWORD)
            .start()
    }
}
