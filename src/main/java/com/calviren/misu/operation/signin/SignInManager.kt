/*
 * Runs the sign-in network calls on a single background dispatcher and returns results on the UI
 * dispatcher. signIn reports success through a new LiveData. tryShowSignInDialog fetches today's
 * sign-in data and, if there is any, opens the routed sign-in dialog with that data in its
 * arguments. SignInData.tryingToShow marks the time that fetch is in flight.
 */
package com.calviren.misu.operation.signin

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.result.Result2 as Result
import app.route.Router
import signin.SignInApi
import signin.SignInStateSource
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignInManager : CoroutineScope, SignInStateSource {

    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    override val coroutineContext =
        CoroutineScope(SupervisorJob() + Dispatcher.singleBgDispatcher).coroutineContext

    private val signInHttpService by lazy {
        App.instance.networkService.create(SignInApi::class.java)
    }

    override fun signIn(): LiveData<Boolean> {
        val liveData = MutableResultLiveData<Boolean>()
        launch {
            val rlt = signInHttpService.signIn()
            withContext(Dispatcher.uiDispatcher) {
                // Setting value requires the main thread, hence the switch to uiDispatcher. A
                // non-Success result posts false.
                liveData.value = rlt is Result.Success
            }
        }
        return liveData
    }

    override fun tryShowSignInDialog(activity: FragmentActivity) {
        launch {
            // Set on the background dispatcher before the request. It is cleared on the UI
            // dispatcher after the request, whether or not a dialog opened.
            SignInData.tryingToShow = true
            val rlt = signInHttpService.getSignOfToday()
            withContext(Dispatcher.uiDispatcher) {
                if (rlt is Result.Success) {
                    val result = rlt.data.data
                    // A successful response with null data opens nothing. A route target that is
                    // not a BaseDialogFragment is also skipped.
                    if (result != null) {
                        (Router.newTarget("operation/sign_in") as BaseDialogFragment?)?.let { target ->
                            target.arguments = Bundle().apply {
                                putParcelable("extra_sign_in_res", result)
                            }
                            target.show(activity.supportFragmentManager)
                        }
                    }
                }

                SignInData.tryingToShow = false
            }
        }
    }


}
