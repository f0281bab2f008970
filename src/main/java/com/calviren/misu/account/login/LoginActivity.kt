/*
 * Shows the login screen with third-party login buttons, a feedback link, a debug-only test button
 * and an agreement line holding two tappable links. Setup is split across initViewModel (layout,
 * buttons, show stats), initView (the login-way component) and initListener (dispatch-path stat,
 * kick-out notice, country fetches). Facebook and Google taps go through loginByThirdType, which
 * reports stats, shows progress and starts auth in LoginViewModel. onActivityResult hands the auth
 * activity's result back to that view model. The kick-out fields, assigned by
 * LoginActivity_IBinder from intent extras, decide which dialog or ban tip handleKickOut shows.
 */
package com.calviren.misu.account.login

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.frame.ui.helper.ActivityInitHelper
import app.util.DisplayUtils
import app.resource.ResourceUtils
import app.route.Router
import app.ui.util.SpanUtils
import app.widget.LinkColorSpan
import account.binding.LoginActivityBinding
import account.stat.AccountLoginClickStatEvent
import account.stat.AccountLoginShowStatEvent
import account.stat.toStatType
import app.account.viewmodel.AccountViewModelFactory
import app.config.isDebugBuild
import app.statistics.event.StatEventTrigger
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.ext.clicks
import com.calviren.frame.ext.throttleFirst
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.account.LoginCountryUtils
import com.calviren.misu.account.ban.getBanManager
import com.calviren.misu.account.data.UserKickReason
import com.calviren.misu.account.login.component.LoginWayComp
import com.calviren.misu.account.login.countryselect.data.CountryUtil
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.stat.AccountLoginStatEvent
import com.calviren.misu.R
import com.calviren.misu.account.R as AccountR
import kotlinx.coroutines.launch

class LoginActivity : BaseLoginActivity() {

    /**
     * Reason code compared against UserKickReason values in handleKickOut; null means no kick-out
     * notice is shown.
     */
    var kickOutReason: Long? = null

    /**
     * Login type string matched against ThirdType values to name the login way in the multi-login
     * message.
     */
    var kickOutLoginType: String? = null

    /**
     * Text handed to the ban manager's account tip when the reason is a local block.
     */
    var kickOutContent: String? = null

    /**
     * Inflated on first access; NONE skips synchronization, which suits access confined to the
     * main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { LoginActivityBinding.inflate(layoutInflater) }

    /**
     * Built by AccountViewModelFactory and scoped to this activity; it runs the auth flows and
     * receives activity results.
     */
    val loginViewModelLazy by viewModels<LoginViewModel> { AccountViewModelFactory() }

    private fun openFeedback(view: View) {
        Router.instance
            .buildRequest(this, "/feedback")
            .navigate()
    }

    /**
     * Reports a click event with login type and source plus a per-type click event, then shows
     * progress and starts the view model's third-party auth; the outcome returns through
     * onActivityResult.
     */
    private fun loginByThirdType(type: ThirdType) {
        val event = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.typeStat.set(type.toStatType())
        event.sourceStat.set(loginSource)
        event.report()
        AccountLoginClickStatEvent.reporter.report(type)
        showProgressDialog()
        loginViewModelLazy.startThirdPartyAuth(type, this)
    }

    /**
     * Handler for the debug-only test button: shows progress and calls authLogin directly with FB,
     * skipping the click stats and startThirdPartyAuth.
     */
    private fun onFbLoginClick(view: View) {
        showProgressDialog()
        loginViewModelLazy.authLogin(ThirdType.FB, "")
    }

    override fun handleNewIntent(intent: Intent?) {
        super.handleNewIntent(intent)
        // Merges the new intent's extras into the current intent, overwriting keys with the same
        // name, so later getIntent reads see them; with no extras nothing changes.
        intent?.extras?.let {
            getIntent().putExtras(it)
        }
    }

    override fun initView() {
        super.initView()
        LoginWayComp(
            this,
            binding.layoutLoginWay,
            hashSetOf(ThirdType.PHONE)
        ).attach()
    }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.init(this)
        // Content is set here, before any view below is styled or given listeners.
        setContentView(binding.root)

        val feedbackLayoutParams = binding.tvFeedback.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the feedback link below the status bar: if the bar is 72px and dp2px(12f) gives
        // 36px, the top margin is 108px.
        feedbackLayoutParams.topMargin =
            ActivityInitHelper.getStatusBarHeight(this) + DisplayUtils.dp2px(12f)
        // Reassigning the params makes the view request a new layout with the changed margin.
        binding.tvFeedback.layoutParams = feedbackLayoutParams

        initPrivacyText()

        binding.fbLoginBtn.background = DrawableBuilder().rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FF0E78FB))
            .cornerRadius(DisplayUtils.dp2px(24f))
            .build()
        lifecycleScope.launch {
            // throttleFirst(1000) passes the first tap and drops taps in the following 1000 ms, so
            // a double tap starts one auth; collection ends when lifecycleScope is cancelled.
            binding.fbLoginBtn.clicks()
                .throttleFirst(1000)
                .collect {
                    loginByThirdType(ThirdType.FB)
                }
        }

        val googleLoginBtnBg = DrawableBuilder().rectangle()
            .strokeWidth(DisplayUtils.dp2px(1f))
            .strokeColor(ResourceUtils.getColor(R.color.color_212121))
            .cornerRadius(DisplayUtils.dp2px(24f))
            .build()
        binding.googleLoginBtn.background = googleLoginBtnBg
        lifecycleScope.launch {
            binding.googleLoginBtn.clicks()
                .throttleFirst(1000)
                .collect {
                    loginByThirdType(ThirdType.GOOGLE)
                }
        }

        // cnTestLoginBtn
        binding.cnTestLoginBtn.background = googleLoginBtnBg
        // GONE outside debug builds, so the button takes no space.
        binding.cnTestLoginBtn.visibility = if (isDebugBuild()) View.VISIBLE else View.GONE
        binding.cnTestLoginBtn.setOnClickListener(this::onFbLoginClick)

        binding.tvFeedback.setOnClickListener(this::openFeedback)
        // The debug text is always hidden on this screen.
        binding.tvDebug.visibility = View.GONE
        AccountLoginStatEvent(AccountLoginStatEvent.Action.SHOW).report()

        AccountLoginShowStatEvent.reporter.report()
    }

    override fun initListener() {
        super.initListener()
        checkDispatchPath()
        handleKickOut()

        // Starts both country list fetches and the post-register country lookup; nothing here
        // reads their results.
        CountryUtil.getRemoteCountryList()
        CountryUtil.getRemoteCountryListForMobile()
        LoginCountryUtils.instance.getCountryAfterRegister()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result, whatever the request code, so the auth flow started in
        // loginByThirdType can finish.
        loginViewModelLazy.onAuthActivityResult(requestCode, resultCode, data)
    }

    private fun getLoginWayName(loginType: String?): String {
        // Maps a ThirdType value string to a display name; null or an unknown type gives an empty
        // string.
        return when (loginType) {
            ThirdType.FB.value -> {
                ResourceUtils.getString(AccountR.string.account_fb)
            }
            ThirdType.GOOGLE.value -> {
                ResourceUtils.getString(AccountR.string.account_google)
            }
            ThirdType.HUAWEI.value -> {
                ResourceUtils.getString(AccountR.string.account_huawei)
            }
            ThirdType.PHONE.value -> {
                ResourceUtils.getString(AccountR.string.account_phone)
            }
            else -> {
                ""
            }
        }
    }

    private fun checkDispatchPath() {
        // Launched with a dispatch path: report the app entry
        val dispatchPath = intent.getStringExtra("key_dispatch_path")
        // isEmpty treats null as empty, so a missing extra reports nothing.
        if (!TextUtils.isEmpty(dispatchPath)) {
            StatEventTrigger.reportEnterApp()
        }
    }

    private fun handleKickOut() {
        // A null reason means a normal launch and no notice.
        val localKickReason = kickOutReason ?: return
        // Reasons other than these three show nothing.
        when (localKickReason) {
            // multiple login
            UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value -> {
                val loginWayName = getLoginWayName(kickOutLoginType)
                // The format string takes the login way name twice.
                val content =
                    ResourceUtils.getString(AccountR.string.account_kick_off, loginWayName, loginWayName)
                val dialog = CommonDialog.Builder()
                    .setMessage(content)
                    .setDismissAfterClick(false)
                    .build()
                dialog.show(supportFragmentManager)
            }
            // blocked
            UserKickReason.REASON_LOCAL_KICK_BLOCK.value -> {
                getBanManager().showBannerAccountTip(kickOutContent)
            }
            // token expire
            UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value -> {
                val expireTokenDialog = CommonDialog.Builder()
                    .setMessage(ResourceUtils.getString(AccountR.string.account_token_expire))
                    .setDismissAfterClick(false)
                    .build()
                expireTokenDialog.show(supportFragmentManager)
            }
        }
    }

    private fun initPrivacyText() {
        // Without LinkMovementMethod the TextView would not deliver taps to the link spans below.
        binding.userAgreementTv.movementMethod = LinkMovementMethod.getInstance()

        // text
        val privacy = ResourceUtils.getString(AccountR.string.account_privacy_policy)
        val service = ResourceUtils.getString(AccountR.string.account_service_terms)
        val content =
            ResourceUtils.getString(AccountR.string.account_user_agreement_tips, service, privacy)

        // Setting colors or spans here separately.
        val spannableString = SpannableStringBuilder(content)

        // Calculate the offset of privacy and service in the content separately
        val idxPrivacy = content.indexOf(privacy)
        // indexOf finds the first match and returns -1 when the formatted text lacks the term
        // verbatim; for "Agree to Terms and Privacy" and "Terms", the span covers 9 to 14.
        val idxService = content.indexOf(service)

        // service terms
        SpanUtils.setSpanSafely(
            spannableString,
            object : LinkColorSpan(R.color.color_212121) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    // Opens the service terms page in the full-screen web route.
                    Router.instance.buildRequest(this@LoginActivity, "/web/full_screen")
                        .withString("extra_url", "https://www.sample-app.example/eula").navigate()
                }
            },
            idxService,
            idxService + service.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // privacy
        SpanUtils.setSpanSafely(
            spannableString,
            object : LinkColorSpan(R.color.color_212121) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    // Opens the privacy policy page in the same full-screen web route.
                    Router.instance.buildRequest(this@LoginActivity, "/web/full_screen")
                        .withString("extra_url", "https://www.sample-app.example/policy").navigate()
                }
            },
            idxPrivacy,
            idxPrivacy + privacy.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Assigned after both spans are set, so the view shows the finished text.
        binding.userAgreementTv.text = spannableString
    }
}
