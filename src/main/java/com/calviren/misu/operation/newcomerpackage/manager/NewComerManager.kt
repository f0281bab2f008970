/*
 * Shows the newcomer recharge guide dialog at most once per install, and only once 24 hours have
 * passed since first login. It checks the locally stored flags, then asks the recharge-guide API
 * on a single background dispatcher. It switches to the UI dispatcher to open the routed dialog
 * with the returned data. When the server says not to pop, dismiss() sets the shown flag so later
 * calls stop early.
 */
package com.calviren.misu.operation.newcomerpackage.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.result.Result2
import app.route.Router
import recharge.guide.pop.api.RechargeGuidePopApi
import recharge.guide.view.RechargeGuideView
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.App
import com.calviren.misu.operation.newcomerpackage.datasource.local.NewComerLocaleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class NewComerManager : RechargeGuideView, CoroutineScope {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later fetches can
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher)

    /**
     * The API client is created only on the first fetch that passes all the early-return checks.
     */
    private val newComerHttpService by lazy {
        App.instance.networkService.create(RechargeGuidePopApi::class.java)
    }

    override fun fetchRechargeGuideInfo(activity: FragmentActivity?) {
        if (activity == null) return
        val now = System.currentTimeMillis()
        // The check uses a 24-hour window in milliseconds (86,400,000); for example, a first login
        // 10 hours ago returns here.
        if (now - AppPref.firstLoginTime < 1000 * 60 * 60 * 24) return
        if (NewComerLocaleService.hadShowRechargeGuide) return
        launch {
            val rlt = newComerHttpService.getRechargeGuidancePopInfo()
            // The dialog must be created and shown on the UI dispatcher, so the switch happens
            // before any fragment work.
            withContext(Dispatcher.instance.uiDispatcher) {
                if (rlt is Result2.Success) {
                    val data = rlt.data.data
                    if (data != null) {
                        if (data.isPop()) {
                            val dialogFragment =
                                Router.instance.newTarget("operation/new_comer_package") as BaseDialogFragment?
                            if (dialogFragment != null) {
                                val bundle = Bundle()
                                // The whole response data object is passed to the routed dialog as
                                // a Parcelable under this key.
                                bundle.putParcelable("extra_new_comer_package_res", data)
                                dialogFragment.arguments = bundle
                                dialogFragment.show(activity.supportFragmentManager)
                            }
                        } else {
                            // A "don't pop" answer is treated like a dismissal, so the flag is set
                            // and no further requests are made.
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun dismiss() {
        // Once this is true, fetchRechargeGuideInfo returns at its flag check before any network
        // call.
        NewComerLocaleService.hadShowRechargeGuide = true
    }

    /**
     * launch inside this class uses this context, so work runs on the private scope's job and
     * background dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
