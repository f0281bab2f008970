/*
 * Collects a phone number and its region, checks the number with the server and, once it is
 * approved, routes on to the next binding step. The region comes from the SIM in loadData or from
 * the country picker, whose result arrives through childFragmentManager under "requestKey".
 * updateCountryCode stores the region and redraws the area code and flag. Text changes and region
 * changes both go through switchLoginBtnStatus, which enables the next button only for a number
 * valid in that region. A click joins the dialling code and the typed digits and sends them
 * through the view model; on success, bindPhoneNumber reuses the checked string.
 */
package com.calviren.misu.setting.security.phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.setting.R
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import app.util.FormatUtils
import app.util.PhoneUtil
import app.locale.region.RegionHelper
import app.route.Router
import app.result.Result2
import app.settings.account.PhoneUtils
import app.setting.binding.PhoneInputBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class BindPhoneNumberFragment : BaseFragment(R.layout.fragment_bind_phone_number) {

    /**
     * Holds a region code such as "IN", not a dialling code. While it is null or empty,
     * switchLoginBtnStatus keeps the next button disabled.
     */
    private var currentCountryCode: String? = null
    /**
     * Holds the exact string last sent for checking. It is set just before checkResult runs, so
     * bindPhoneNumber can read it.
     */
    private var checkedPhone: String? = null
    private val viewModel: BindPhoneNumberViewModel by viewModels()
    val binding: PhoneInputBinding by viewBinding(PhoneInputBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.areaCl.setOnClickListener { showCountrySelectFragment() }
        // Matches the picker shown on childFragmentManager in showCountrySelectFragment. A result
        // without "countryCode" falls back to "IN" in updateCountryCode.
        childFragmentManager.setFragmentResultListener("requestKey", this) { _, bundle ->
            val countryCode = bundle.getString("countryCode")
            updateCountryCode(countryCode)
        }
        binding.edit.addTextChangedListener(LoginTextWatcher(this))
        switchLoginBtnStatus()
        binding.nextTv.setOnClickListener { checkPhoneNumber() }
    }

    override fun loadData() {
        super.loadData()
        updateCountryCode(RegionHelper.getSimCountry())
    }

    private fun checkPhoneNumber() {
        // This is the dialling code for the region with no plus sign, e.g. 91 for "IN". Joined
        // with field text "9876543210", it gives "919876543210".
        val phoneNumber = PhoneNumberUtil.getInstance().getCountryCodeForRegion(currentCountryCode)
        val phone = StringBuilder()
            .append(phoneNumber)
            .append(binding.edit.text)
            .toString()
        // Each click gets a new LiveData from the view model and observes it for the fragment's
        // lifecycle.
        viewModel.checkPhoneNumber(phone)
            .observe(this) { result ->
                checkedPhone = phone
                checkResult(result)
            }
    }

    private fun checkResult(result: Result2<Any>) {
        when (result) {
            is Result2.Success<Any> -> {
                bindPhoneNumber()
            }

            is Result2.Failure -> {
                PhoneUtils.handleBindResult(requireActivity(), result)
            }
        }
    }

    private fun bindPhoneNumber() {
        val context = context ?: return
        // Reused from the check, so the number sent is the one the server approved, even if the
        // field was edited while the check was running.
        val phone = checkedPhone ?: return
        // The hosting activity decides the flow. The change-number host goes to code verification
        // flagged as a change; any other host goes on to set a password.
        if (requireActivity() is ChangePhoneNumberCheckActivity) {
            Router.buildRequest(context, "/verCode")
                .withString("key_phone", phone)
                .withBoolean("is_change_phone", true)
                .navigate()
        } else {
            Router.buildRequest(context, "/setAccountPassword")
                .withString("key_phone", phone)
                .navigate()
        }
    }

    private fun showCountrySelectFragment() {
        // Passes "from" = "phone" to the picker as an argument. If the router returns null,
        // nothing is shown.
        val fragment = Router.newTarget<Any>("/register_country_select")
            .let { (it as BottomDialogFragment?)?.apply { arguments = Bundle().apply { putString("from", "phone") } } }
        fragment?.show(childFragmentManager)
    }

    /**
     * This is public so LoginTextWatcher can call it. Without a region, the button is disabled and
     * grey. Otherwise it is enabled and coloured only when PhoneUtil accepts the typed text for
     * that region.
     */
    fun switchLoginBtnStatus() {
        if (currentCountryCode.isNullOrEmpty()) {
            binding.nextTv.isEnabled = false
            binding.nextTv.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_A0A0A0))
            return
        }
        val isValidPhone = PhoneUtil.isValidPhone(binding.edit.text.toString(), currentCountryCode!!)
        binding.nextTv.isEnabled = isValidPhone
        if (isValidPhone) {
            binding.nextTv.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593D3D))
            return
        }
        binding.nextTv.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_A0A0A0))
    }

    private fun updateCountryCode(countryCode: String?) {
        // Null or blank input, such as an empty SIM country or a picker result without a code,
        // falls back to "IN".
        currentCountryCode = if (countryCode.isNullOrBlank()) "IN" else countryCode
        val areaTvText =
            PhoneNumberUtil.getInstance().getCountryCodeForRegion(currentCountryCode).let {
                // getCountryCodeForRegion returns 0 for a region it does not know, so the label
                // gets an empty code instead of "0".
                if (it == 0) "" else it.toString()
            }
        binding.areaTv.text =
            ResourceUtils.getString(com.calviren.misu.setting.R.string.setting_area_code, areaTvText)
        currentCountryCode?.let { binding.flagTv.text = FormatUtils.countryCodeToFlagEmoji(it) }
        // Re-run because the same digits can be valid in one region and invalid in another.
        switchLoginBtnStatus()
    }

    // Answers every proxied call with Unit, so the unused TextWatcher callbacks do nothing.
    internal object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?) = Unit
    }

    /**
     * Only afterTextChanged does any work. The other two callbacks are forwarded to a proxy built
     * on NoOpInvocationHandler, so they have no effect.
     */
    class LoginTextWatcher(private val owner: BindPhoneNumberFragment) : android.text.TextWatcher {
        private val proxy = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            owner.switchLoginBtnStatus()
        }
    }
}
