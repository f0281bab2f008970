/*
 * Lets a user set a password for a phone account, then carries on the login already in progress.
 * countryCode, phone, loginResult and statSource are public vars so that
 * SetPasswordActivity_IBinder can assign them from intent extras. Tapping the next button runs
 * submitPassword, which checks the inputs, shows a progress dialog and observes
 * loginViewModel.setPhonePassword. onSetPasswordResult closes that dialog and then either hands
 * loginResult to handleLoginResult or shows the error. passwordInputComp is created in initView,
 * so initView has to run before any click reaches submitPassword.
 */
package com.calviren.misu.account.login.password

import android.view.View

import androidx.activity.viewModels

import account.binding.SetPasswordBinding
import account.stat.AccountSetPasswordResultStatEvent
import app.account.viewmodel.AccountViewModelFactory
import app.log.Logger2
import app.result.Result2
import app.route.Router
import app.ui.toast.showFailure
import app.util.PhoneUtil
import app.frame.ui.helper.ActivityInitHelper

import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.account.login.BaseLoginActivity
import com.calviren.misu.account.login.component.LoginTitleComp
import com.calviren.misu.account.login.component.PasswordInputComp
import com.calviren.misu.account.login.data.LoginResult
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.stat.AccountLoginStatEvent

class SetPasswordActivity : BaseLoginActivity() {

    var countryCode: String? = null

    var phone: String? = null

    var loginResult: LoginResult? = null

    var statSource: AccountLoginStatEvent.Source? = null

    /**
     * Inflated on first use, from either initView or initViewModel. Both see the same instance,
     * and the lock is skipped because access stays on the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SetPasswordBinding.inflate(
            layoutInflater
        )
    }

    private lateinit var passwordInputComp: PasswordInputComp

    private val loginViewModel: LoginViewModel by viewModels {
        AccountViewModelFactory()
    }

    /**
     * Success is reported with a fixed code of 200. A failure reports the server's own code.
     */
    private fun onSetPasswordResult(result: Result2<*>) {
        dismissProgressDialog()
        when (result) {
            is Result2.Success -> {
                AccountSetPasswordResultStatEvent.reporter.report(true, 200)
                // If no loginResult was passed in, success ends here with nothing further done.
                loginResult?.also { loginResult ->
                    handleLoginResult(loginResult, ThirdType.PHONE, statSource)
                }
            }
            is Result2.Failure -> {
                AccountSetPasswordResultStatEvent.reporter.report(false, result.error.serverCode)
                showFailure(result)
            }
        }
    }

    /**
     * The click event is reported even when submitPassword returns early on invalid input. Its
     * source comes from loginSource, not statSource.
     */
    fun onConfirmClick(view: View) {
        submitPassword()
        val event =
            AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.typeStat.set(AccountLoginStatEvent.Type.PHONE)
        event.btnStat.set(AccountLoginStatEvent.Btn.SET_PASSWORD)
        event.phoneStat.set(phone)
        event.countryCodeStat.set(countryCode)
        event.sourceStat.set(loginSource)
        event.report()
    }

    override fun initView() {
        val titleComp = LoginTitleComp(this, binding.loginTitle)
        titleComp.attach()

        passwordInputComp = PasswordInputComp(this, binding.layoutPasswordInput, binding.nextButton)
        passwordInputComp.attach()
    }

    override fun initViewModel() {
        ActivityInitHelper.setup(this)
        setContentView(binding.root)
        //注册点击事件
        binding.nextButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    /**
     * The checks run in this order: phone, then country code, then password. Each failing check
     * logs and returns before the progress dialog is shown, so there is no dialog left to dismiss.
     */
    private fun submitPassword() {
        val phoneNumber = phone
        if (phoneNumber.isNullOrEmpty()) {
            Logger2.warn(
                "tag_account_login_phone",
                "set password, phone is null"
            )
            return
        }

        val code = countryCode
        if (code.isNullOrEmpty()) {
            Logger2.warn(
                "tag_account_login_phone",
                "set password, country code is null"
            )
            return
        }

        val password = passwordInputComp.getPasswordText()
        if (!passwordInputComp.isValidPassword(password)) {
            Logger2.warn(
                "tag_account_login_phone",
                "set password, password invalid"
            )
            return
        }

        showProgressDialog()
        // The local number and country code are merged into one string. The observer is bound to
        // this activity's lifecycle, and each accepted tap starts a new call and a new
        // observation.
        loginViewModel.setPhonePassword(PhoneUtil.addCountryCode(phoneNumber, code), password)
            .observe(this) {
                onSetPasswordResult(it)
            }
    }
}
