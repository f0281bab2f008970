/*
 * Runs the phone-number step of login or sign-up. It sets the region from the SIM, using "IN" when
 * the region is blank or unsupported. It asks for the phone-number permission and pre-fills a
 * valid device number. It enables the button only while the typed text is valid for that region.
 * On submit it confirms the international form in a dialog, checks whether the number is
 * registered, and routes to phone login or to sign-up verification. The shared state is
 * countryCode, which is read by validation, formatting and routing and is written only by
 * setCountryCode.
 */
package com.calviren.misu.account.login.phone

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import account.binding.PhoneInputBinding
import account.login.countryselect.viewmodel.CountryViewModel
import account.stat.AccountCheckPhoneStatEvent
import account.stat.LoginPhonenumInputStatEvent
import app.account.viewmodel.AccountViewModelFactory
import app.frame.ui.helper.ActivityInitHelper
import app.lib.ui.util.KeyboardUtils
import app.locale.region.RegionHelper
import app.log.Logger2
import app.resource.ResourceUtils
import app.result.Result2
import app.route.Router
import app.ui.toast.showFailure
import app.util.FormatUtils
import app.util.PhoneUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.permission.PermissionUtils
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.account.R
import com.calviren.misu.account.constant.AccountNoRegisterError
import com.calviren.misu.account.login.BaseLoginActivity
import com.calviren.misu.account.login.component.LoginTitleComp
import com.calviren.misu.account.login.component.LoginWayComp
import com.calviren.misu.account.login.countryselect.CountrySelectFragment
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.stat.AccountLoginStatEvent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

internal class PhoneInputActivity : BaseLoginActivity() {
    // View
    private val binding: PhoneInputBinding by lazy(LazyThreadSafetyMode.NONE) {
        PhoneInputBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in initView; onActivityResult dereferences it, so initView must have run before any
     * activity result arrives.
     */
    private lateinit var loginWayComp: LoginWayComp

    // ViewModel
    private val loginViewModel by viewModels<LoginViewModel> { AccountViewModelFactory() }
    private val countryViewModel by viewModels<CountryViewModel>()

    // Other
    private var countryCode: String? = null

    override fun initView() {
        LoginTitleComp(this, binding.loginTitle).attach()
        // Only Facebook and Google are offered as alternative sign-in ways on this screen.
        loginWayComp = LoginWayComp(this, binding.layoutLoginWay, hashSetOf(ThirdType.FB, ThirdType.GOOGLE)).apply { attach() }
    }

    override fun initViewModel() {
        ActivityInitHelper.init(this)
        setContentView(binding.root)
        binding.areaCodeLayout.setOnClickListener {
            showCountrySelect()
        }
        binding.loginButton.setOnClickListener {
            onSubmit()
        }
        // The watcher re-runs updateSubmitButton after every edit, so the button tracks each
        // keystroke.
        binding.phoneEdit.addTextChangedListener(PhoneTextWatcher(this))
    }

    override fun initListener() {
        setCountryCode(RegionHelper.getSimCountry())

        if (countryCode == null) {
            showCountrySelect()
        }

        // 获取手机号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and above request READ_PHONE_NUMBERS, older versions request
            // READ_PHONE_STATE. A denial leaves the field empty, and an error from the request is
            // only logged.
            PermissionUtils.createPermissionRequest(this).request(Manifest.permission.READ_PHONE_NUMBERS).subscribe({ granted ->
                if (granted) {
                    showPhoneNumber(PhoneUtil.getPhoneNumber())
                }
            }, {
                Logger2.warn("tag_account_login_phone", "getRxPermissions error")
            })
        } else {
            PermissionUtils.createPermissionRequest(this).request(Manifest.permission.READ_PHONE_STATE).subscribe({ granted ->
                if (granted) {
                    showPhoneNumber(PhoneUtil.getPhoneNumber())
                }
            }, {
                Logger2.warn("tag_account_login_phone", "getRxPermissions error")
            })
        }
    }

    override fun initObserver() {
        // Each country picked replaces the region and re-validates whatever number is already
        // typed.
        countryViewModel.selectedCountry.observe(this) {
            setCountryCode(it.countryCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the third-party sign-in component receives results of the flows it started.
        loginWayComp.handleActivityResult(requestCode, resultCode, data)
    }

    private fun showCountrySelect() {
        val bundle = Bundle()
        // 表示当前是从手机号页面点击区号进入的选择国家页面
        bundle.putString("from", "phone")
        BaseDialogFragment.newInstance<CountrySelectFragment>(bundle).show(supportFragmentManager)
    }

    /**
     * Pre-fills only when the number is non-empty, a region is set and the number is valid for
     * that region. Any failed check is logged and leaves the field unchanged.
     */
    private fun showPhoneNumber(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty()) {
            Logger2.warn("tag_account_login_phone", "phone input, show phone, phone number is null")
            return
        }

        if (countryCode.isNullOrEmpty()) {
            Logger2.warn("tag_account_login_phone", "phone input, show phone, country code is null")
            return
        }

        if (!PhoneUtil.isValidPhone(phoneNumber, countryCode!!)) {
            Logger2.warn("tag_account_login_phone", "phone input, show phone, phone valid, phoneNumber:${phoneNumber}, currentCountryCode:${countryCode}")
            return
        }

        // Uses the national format without spaces, or the raw number when formatting yields null.
        // The cursor is then placed at the end of the text.
        val displayNumber = PhoneUtil.formatNationalNoSpaces(phoneNumber, countryCode!!)
            ?: phoneNumber
        binding.phoneEdit.setText(displayNumber)
        binding.phoneEdit.setSelection(displayNumber.length)
    }

    /**
     * Example: with region "IN", the button is enabled only once PhoneUtil accepts the text as an
     * Indian number.
     */
    private fun updateSubmitButton() {
        if (countryCode.isNullOrEmpty()) {
            binding.loginButton.isEnabled = false
        } else {
            val phone = binding.phoneEdit.text.toString()
            binding.loginButton.isEnabled = PhoneUtil.isValidPhone(phone, countryCode!!)
        }
    }

    /**
     * Resolves the region in two steps: blank input becomes "IN", and a region the country view
     * model rejects also becomes "IN". It then refreshes the dialling code, the flag and the
     * button state.
     */
    private fun setCountryCode(code: String?) {
        // 空则默认印度
        countryCode = if (code.isNullOrBlank()) {
            "IN" // default country code
        } else {
            code
        }

        // 若不支持则默认印度
        if (!countryViewModel.isValidCountryCode(countryCode)) {
            countryCode = "IN"
        }

        val phoneUtil = PhoneNumberUtil.getInstance()
        // getCountryCodeForRegion returns 0 for a region it does not know, which is shown as an
        // empty code. A known region gives its code, for example "IN" gives 91.
        val areaCode = phoneUtil.getCountryCodeForRegion(countryCode).let {
            if (it == 0) "" else it.toString()
        }
        binding.areaCodeTv.text = ResourceUtils.getString(R.string.account_area_code, areaCode)
        countryCode?.let { binding.nationalFlagTv.text = FormatUtils.countryCodeToFlagEmoji(it) }

        // Needed because typed text that was valid for the old region may be invalid for the new
        // one.
        updateSubmitButton()
    }

    /**
     * Keeps a strong reference to the activity, and its lifetime is tied to the EditText it is
     * attached to. Kotlin interface delegation sends every TextWatcher method it does not override
     * to the proxy.
     */
    private class PhoneTextWatcher(
        private val activity: PhoneInputActivity
    ) : TextWatcher by createNoOp() {
        override fun afterTextChanged(s: Editable) {
            activity.updateSubmitButton()
        }

        companion object {
            // Only afterTextChanged is handled; the other callbacks go to a proxy that does nothing.
            private fun createNoOp(): TextWatcher {
                // Creates a dynamic proxy implementing TextWatcher, so beforeTextChanged and
                // onTextChanged need no empty bodies.
                return Proxy.newProxyInstance(
                    TextWatcher::class.java.classLoader,
                    arrayOf(TextWatcher::class.java),
                    NoOpInvocationHandler
                ) as TextWatcher
            }
        }

        private object NoOpInvocationHandler : InvocationHandler {
            /**
             * Returns Unit for any call, which is acceptable because the TextWatcher callbacks
             * return nothing.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? = Unit
        }
    }

    private fun onSubmit() {
        // The click statistic is reported even when the dialog does not appear. It records the raw
        // field text, the region and loginSource.
        showPhoneConfirmDialog()
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            typeStat.set(AccountLoginStatEvent.Type.PHONE)
            btnStat.set(AccountLoginStatEvent.Btn.SIGN_UP_LOG_IN)
            phoneStat.set(binding.phoneEdit.text.toString())
            countryCodeStat.set(countryCode)
            sourceStat.set(loginSource)
        }.report()
    }

    /**
     * Normalizes the typed number and formats it internationally. A null or empty format is logged
     * and no dialog is shown. Confirming sends the normalized number to login, and editing reopens
     * the keyboard on the field.
     */
    private fun showPhoneConfirmDialog() {
        if (countryCode.isNullOrEmpty()) return
        val phoneNumber = binding.phoneEdit.text.toString()
        val normalizedNumber = PhoneUtil.normalizeNumber(phoneNumber, countryCode!!)
        val formatPhone = PhoneUtil.formatInternational(normalizedNumber, countryCode!!)
        if (formatPhone.isNullOrEmpty()) {
            Logger2.warn("tag_account_login_phone",
                "phone input, show phone confirm dialog, format phone is null, phone:$normalizedNumber, currentCountryCode:$countryCode")
            return
        }

        CommonDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.account_confirm_phone_right, formatPhone))
            .setPositiveText(ResourceUtils.getString(com.calviren.misu.R.string.commonui_confirm))
            .setOnPositive {
                login(normalizedNumber)
            }
            .setNegativeText(ResourceUtils.getString(com.calviren.misu.R.string.common_edit))
            .setOnNegative {
                KeyboardUtils.showSoftInput(binding.phoneEdit, 0)
            }
            .build()
            .show(supportFragmentManager, "PhoneConfirmDialog")
    }

    private fun login(phone: String) {
        // The progress dialog is dismissed at the start of the observer, so it closes for every
        // emitted result, including the ignored branch.
        showProgressDialog()
        // The registration check receives the number with the country code added by PhoneUtil. The
        // routes receive the bare number and the region as separate extras.
        loginViewModel.checkPhoneRegistered(PhoneUtil.addCountryCode(phone, countryCode!!)).observe(this@PhoneInputActivity) {
            dismissProgressDialog()
            when (it) {
                is Result2.Success -> {
                    // 该手机号已经注册
                    LoginPhonenumInputStatEvent(CommonEventValue.Action.BTN_CLICK).report(1)
                    AccountCheckPhoneStatEvent.reporter.report(true, 200)
                    routeToPhoneLogin(phone)
                }
                is Result2.Failure -> {
                    if (it.error is AccountNoRegisterError) {
                        // 该手机号未注册
                        LoginPhonenumInputStatEvent(CommonEventValue.Action.BTN_CLICK).report(0)
                        // An unregistered number counts as a successful check and passes the
                        // server code along.
                        AccountCheckPhoneStatEvent.reporter.report(true, it.error.serverCode)
                        routeToVerifyCode(phone)
                    } else {
                        LoginPhonenumInputStatEvent(CommonEventValue.Action.BTN_CLICK).report(2)
                        // Any other failure is reported as a failed check and shown to the user.
                        AccountCheckPhoneStatEvent.reporter.report(false, it.error.serverCode)
                        showFailure(it)
                    }
                }
                else -> {}
            }
        }
    }

    private fun routeToPhoneLogin(phone: String) {
        // putIntentExtras forwards the extras this activity was started with before the
        // phone-specific keys are added.
        Router.instance.buildRequest(this, "account/phone/login")
            .putIntentExtras(intent)
            .putString("key_country_code", countryCode)
            .putString("key_phone", phone)
            .navigate()
    }

    /**
     * Same extras as routeToPhoneLogin, plus a REGISTER reason, because this route is taken only
     * for unregistered numbers.
     */
    private fun routeToVerifyCode(phone: String) {
        Router.instance.buildRequest(this, "account/phone/verify_code")
            .putIntentExtras(intent)
            .putString("key_country_code", countryCode)
            .putString("key_phone", phone)
            .putExtra("key_get_verify_code_reason", GetVerifyCodeReason.REGISTER)
            .navigate()
    }
}
