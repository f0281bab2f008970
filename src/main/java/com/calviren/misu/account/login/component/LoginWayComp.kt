/*
 * Shows or hides the FB, GOOGLE and PHONE buttons according to loginWays, then wires their clicks.
 * FB and GOOGLE clicks go through throttleFirst(1000L) into performThirdLogin, which reports
 * statistics, shows a progress dialog and asks LoginViewModel to start authorization. The outcome
 * comes back through authResultLiveData, where the dialog is dismissed and a success goes to
 * BaseLoginActivity.handleLoginResult. PHONE instead opens the "account/phone/input" route and
 * carries over the current activity's intent extras. handleActivityResult passes activity results
 * on to the view model.
 */
package com.calviren.misu.account.login.component

import account.binding.LoginOptionsBinding
import app.account.error.AccountErrors
import account.stat.AccountLoginClickStatEvent
import account.stat.toStatType
import app.account.viewmodel.AccountViewModelFactory
import app.result.Result2
import app.route.Router
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.ext.clicks
import com.calviren.frame.ext.throttleFirst
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.account.constant.AccountLoginAuthCancelError
import com.calviren.misu.account.login.BaseLoginActivity
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.stat.AccountLoginStatEvent
import kotlinx.coroutines.launch

class LoginWayComp(
    lifecycleOwner: LifecycleOwner,
    val binding: LoginOptionsBinding,
    private val loginWays: Set<ThirdType>
) : ViewComponent(lifecycleOwner) {

    /**
     * The view model is built by AccountViewModelFactory and shared by the click handlers, the
     * observer and handleActivityResult.
     */
    val loginViewModel by viewModels<LoginViewModel> { AccountViewModelFactory() }

    /**
     * Views are wired before the observer is registered; both happen once per component creation.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeLoginResult()
    }

    fun initViews() {
        if (loginWays.contains(ThirdType.FB)) {
            binding.fbLogin.visibility = View.VISIBLE
        } else {
            binding.fbLogin.visibility = View.GONE
        }
        if (loginWays.contains(ThirdType.GOOGLE)) {
            binding.googleLogin.visibility = View.VISIBLE
        } else {
            binding.googleLogin.visibility = View.GONE
        }
        if (loginWays.contains(ThirdType.PHONE)) {
            binding.phoneLogin.visibility = View.VISIBLE
        } else {
            binding.phoneLogin.visibility = View.GONE
        }
        lifecycleScope.launch {
            binding.fbLogin.clicks()
                .throttleFirst(1000L)
                .collect {
                    performThirdLogin(ThirdType.FB)
                }
        }
        lifecycleScope.launch {
            binding.googleLogin.clicks()
                .throttleFirst(1000L)
                .collect {
                    performThirdLogin(ThirdType.GOOGLE)
                }
        }
        binding.phoneLogin.setOnClickListener {
            AccountLoginClickStatEvent.report(ThirdType.PHONE)
            // With no activity, only the click statistic is reported: navigation and the
            // AccountLoginStatEvent are skipped.
            activity?.let { ownerActivity ->
                Router.instance.buildRequest(ownerActivity, "account/phone/input").putIntentExtras(ownerActivity.intent).open()
                val event = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
                event.typeStat.set(AccountLoginStatEvent.Type.PHONE)
                // The source stays null when the host is not a BaseLoginActivity.
                event.sourceStat.set((activity as? BaseLoginActivity)?.loginSource)
                event.report()
            }
        }
    }

    fun performThirdLogin(type: ThirdType) {
        AccountLoginClickStatEvent.report(type)
        // The click statistic is already sent before this check, so a missing activity still
        // counts the click but starts no authorization.
        val currentActivity = activity ?: return
        val event = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.typeStat.set(type.toStatType())
        event.sourceStat.set((activity as? BaseLoginActivity)?.loginSource)
        event.report()
        (currentActivity as? BaseActivity)?.showProgressDialog()
        loginViewModel.startThirdPartyAuth(type, currentActivity)
    }

    fun observeLoginResult() {
        // Each emission is destructured into the third-party type, the Result2 and the stat action
        // forwarded to handleLoginResult.
        loginViewModel.authResultLiveData.observe(this) { (third, result, statAction) ->
            val currentActivity = activity
            (currentActivity as? BaseActivity)?.dismissProgressDialog()
            when (result) {
                is Result2.Success -> {
                    (activity as? BaseLoginActivity)?.handleLoginResult(result.data, third, statAction)
                }

                is Result2.Failure -> {
                    // A cancelled authorization is not reported as an error.
                    if (result.error !is AccountLoginAuthCancelError) {
                        // Every other failure goes to the shared account error handler.
                        AccountErrors.handleError(result)
                    }
                }
            }
        }
    }

    /**
     * Hands the host's activity result to the view model unchanged.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginViewModel.onAuthActivityResult(requestCode, resultCode, data)
    }

}
