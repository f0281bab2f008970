/*
 * Runs account login and registration for a screen: third-party auth, phone plus password, phone
 * plus verify code, verify-code requests, phone-registered checks and password setting. In the
 * third-party path, startThirdPartyAuth records a start time and hands off to
 * ThirdPartyLoginManager; authCallback reports auth stats and, on success, passes the token to
 * authLogin, which exchanges it through loginManager and posts to authResultLiveData. The login
 * methods post to long-lived LiveData fields, while the request-style methods return a fresh
 * LiveData for each call. Server failures are mapped through AccountErrors.toAccountError before
 * posting. The instance registers itself as loginManager's listener in init and removes itself in
 * onCleared.
 */
package com.calviren.misu.account.login.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.account.constant.AccountLoginAuthCancelError
import com.calviren.misu.account.constant.AccountLoginAuthError
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.data.LoginResult
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.misu.account.login.manager.loginManager
import com.calviren.misu.account.stat.AccountLoginStatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.account.AccountListener
import app.account.error.AccountErrors
import account.login.thirdparty.ThirdAuthCallback
import account.login.thirdparty.ThirdPartyLoginManager
import account.stat.AccountLoginResultStatEvent
import account.stat.AccountLoginThirdTokenResultStatEvent
import account.stat.AccountPhoneLoginResultStatEvent
import account.stat.LoginCodeInputStatEvent
import account.stat.toStatType
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.log.Logger2 as Logger
import app.network.model.ApiResponse
import app.result.ApiError
import app.result.Result2
import com.calviren.frame.statistics.StatAction

class LoginViewModel : BaseViewModel(), AccountListener {

    /**
     * Each result field is declared as read-only LiveData but created as MutableLiveData, so
     * observers cannot write to it while this class posts into it through postResult. Each triple
     * carries the auth type, the outcome and the login source read for that attempt.
     */
    val authResultLiveData: LiveData<Triple<ThirdType, Result2<LoginResult>, StatAction>> = MutableLiveData()
    val verifyCodeLiveData: LiveData<String> = MutableLiveData()
    val passwordLoginLiveData: LiveData<Result2<LoginResult>> = MutableLiveData()
    val registerLiveData: LiveData<Result2<LoginResult>> = MutableLiveData()
    /**
     * Lazy, so the manager is built on first use in startThirdPartyAuth or onAuthActivityResult,
     * when authCallback, declared below, is already initialized.
     */
    private val authManager by lazy { ThirdPartyLoginManager(authCallback) }
    /**
     * Set by startThirdPartyAuth and subtracted in every callback; for a start at 10000 ms and a
     * callback at 12500 ms, the reported duration is 2500 ms.
     */
    private var authStartTime = 0L
    /**
     * Receives the outcome of the third-party auth step; each of its three branches reports an
     * AUTH stat and a token-result stat, and the error and cancel branches post a Failure to
     * authResultLiveData.
     */
    private val authCallback = object : ThirdAuthCallback {

        override fun onError(authType: ThirdType, errorMsg: String, errorCode: Int?) {
            val errorResult = Result2.Failure(AccountLoginAuthError())
            AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeStat.value(authType.toStatType())
                resultStat.value(CommonEventValue.Result.FAILED)
                errorStat.value(errorMsg)
                codeStat.value(errorCode)
                durationStat.value(SystemClock.elapsedRealtime() - authStartTime)
                sourceStat.value(loginSource)
            }.report()
            postResult(authResultLiveData, Triple(authType, errorResult, loginSource))
            // The third argument is true only on the cancel path; the error and success paths pass
            // false.
            AccountLoginThirdTokenResultStatEvent.reporter.report(false, authType, false)
        }

        // Cancellation posts AccountLoginAuthCancelError rather than AccountLoginAuthError, so
        // observers can tell a user cancel apart from a failed auth.
        override fun onCancel2(authType: ThirdType) {
            val errorResult = Result2.Failure(AccountLoginAuthCancelError())
            postResult(authResultLiveData, Triple(authType, errorResult, loginSource))
            AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeStat.value(authType.toStatType())
                resultStat.value(CommonEventValue.Result.CANCEL)
                durationStat.value(SystemClock.elapsedRealtime() - authStartTime)
                sourceStat.value(loginSource)
            }.report()
            AccountLoginThirdTokenResultStatEvent.reporter.report(false, authType, true)
        }

        // Success posts nothing here; authLogin posts the server login outcome to
        // authResultLiveData when its request completes.
        override fun onSuccess2(authType: ThirdType, token: String) {
            AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeStat.value(authType.toStatType())
                resultStat.value(CommonEventValue.Result.SUCCESS)
                durationStat.value(SystemClock.elapsedRealtime() - authStartTime)
                sourceStat.value(loginSource)
            }.report()
            AccountLoginThirdTokenResultStatEvent.reporter.report(true, authType, false)
            authLogin(authType, token)
        }
    }

    /**
     * Recomputed on every read from AppPref.deviceLogined: LOGIN if the device has logged in
     * before, otherwise REGISTER.
     */
    private val loginSource
        get() = if (AppPref.deviceLogined) {
            AccountLoginStatEvent.Source.LOGIN
        } else {
            AccountLoginStatEvent.Source.REGISTER
        }

    /**
     * Pairs with removeLoginListener in onCleared, so loginManager stops calling this view model
     * after it is cleared.
     */
    init {
        loginManager.setLoginListener(this)
    }

    /**
     * AccountListener callback; it forwards each received code to verifyCodeLiveData after the
     * base handling runs.
     */
    override fun onVerifyCode(verifyCode: String) {
        super.onVerifyCode(verifyCode)
        postResult(verifyCodeLiveData, verifyCode)
    }

    fun authLogin(authType: ThirdType, token: String) {
        // Runs in a new CoroutineScope on the IO dispatcher rather than in scope, so clearing this
        // view model does not cancel the request.
        CoroutineScope(Dispatcher.ioDispatcher).launch {
            // Read once before the network call, so the posted triple and the stat carry the same
            // source even if the preference changes during the call.
            val source = loginSource
            val result = loginManager.loginWithThirdParty(authType, token)
            Logger.logResult("tag_account_login", "authLogin", result)
            if (result is Result2.Success) {
                val loginResult = result.data.data
                // A Success whose body is null is posted as Failure(ApiError()), while the
                // SERVER_LOGIN stat below still records SUCCESS.
                if (loginResult == null) {
                    postResult(authResultLiveData, Triple(authType, Result2.Failure(ApiError()), source))
                } else {
                    postResult(authResultLiveData, Triple(authType, Result2.Success(loginResult), source))
                }
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeStat.value(authType.toStatType())
                    resultStat.value(CommonEventValue.Result.SUCCESS)
                    sourceStat.value(source)
                }.report()
                // Success passes a fixed 200 as the code, while the failure branch passes the
                // server code from the error.
                AccountLoginResultStatEvent.reporter.report(true, 200, authType)
            } else if (result is Result2.Failure) {
                postResult(
                    authResultLiveData,
                    Triple(authType, Result2.Failure(AccountErrors.toAccountError(result.error)), source)
                )
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeStat.value(authType.toStatType())
                    resultStat.value(CommonEventValue.Result.FAILED)
                    errorStat.value(result.error.statError)
                    codeStat.value(result.error.serverCode)
                    sourceStat.value(source)
                }.report()
                AccountLoginResultStatEvent.reporter.report(false, result.error.serverCode, authType)
            }
        }
    }

    /**
     * Returns a new LiveData for each call, so the caller must observe the returned object; the
     * Success result is passed through unchanged and only failures are remapped.
     */
    fun checkPhoneRegistered(phone: String): LiveData<Result2<ApiResponse<Any?>>> {
        val liveData = MutableResultLiveData<Result2<ApiResponse<Any?>>>()
        scope.launch {
            val result = loginManager.checkPhoneRegistered(phone)
            Logger.logResult("tag_account_login_phone", "checkPhoneRegistered, phone:$phone", result)
            val verifyCodeResultLiveData = when (result) {
                is Result2.Success -> {
                    result
                }
                is Result2.Failure -> {
                    Result2.Failure(AccountErrors.toAccountError(result.error))
                }
            }
            postResult(liveData, verifyCodeResultLiveData)
        }
        return liveData
    }

    /**
     * Forwards the activity result to the auth manager, which delivers the outcome through
     * authCallback.
     */
    fun onAuthActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Unlike authLogin and phoneVerifyCodeRegister, the stats here use a fixed LOGIN source and
     * reason instead of loginSource, and no AccountLoginResultStatEvent is reported.
     */
    fun phonePasswordLogin(phone: String, password: String, countryCode: String) {
        CoroutineScope(Dispatcher.ioDispatcher).launch {
            val result = loginManager.loginWithPassword(phone, password, countryCode)
            Logger.logResult(
                "tag_account_login_phone",
                "phonePasswordLogin, phone:$phone, countryCode:$countryCode",
                result
            )
            if (result is Result2.Success) {
                val loginResult = result.data.data
                // As in authLogin, a success with a null body is posted as a Failure with
                // ApiError.
                if (loginResult == null) {
                    postResult(passwordLoginLiveData, Result2.Failure(ApiError()))
                } else {
                    postResult(passwordLoginLiveData, Result2.Success(loginResult))
                }
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeStat.value(ThirdType.PHONE.toStatType())
                    resultStat.value(CommonEventValue.Result.SUCCESS)
                    reasonStat.value(AccountLoginStatEvent.Reason.LOGIN)
                    sourceStat.value(AccountLoginStatEvent.Source.LOGIN)
                }.report()
            } else if (result is Result2.Failure) {
                postResult(passwordLoginLiveData, Result2.Failure(AccountErrors.toAccountError(result.error)))
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeStat.value(ThirdType.PHONE.toStatType())
                    resultStat.value(CommonEventValue.Result.FAILED)
                    reasonStat.value(AccountLoginStatEvent.Reason.LOGIN)
                    errorStat.value(result.error.statError)
                    codeStat.value(result.error.serverCode)
                    sourceStat.value(AccountLoginStatEvent.Source.LOGIN)
                }.report()
            }
        }
    }

    fun startThirdPartyAuth(authType: ThirdType, activity: Activity) {
        // Must run before authManager.login so the durations in authCallback measure this attempt;
        // if a callback arrives with no start recorded, the duration is the full elapsedRealtime
        // value.
        authStartTime = SystemClock.elapsedRealtime()
        authManager.login(authType, activity)
    }

    /**
     * The result of authorizeThirdParty is only logged; no LiveData receives it.
     */
    fun startSmsRetriever(activity: Activity) {
        scope.launch {
            val result = loginManager.authorizeThirdParty(activity)
            Logger.logResult("tag_account_login_phone", "startSmsRetriever", result)
        }
    }

    /**
     * Same pattern as checkPhoneRegistered: a fresh LiveData per call, passing Success through and
     * mapping Failure through AccountErrors.toAccountError.
     */
    fun phoneVerifyCode(phone: String, reason: GetVerifyCodeReason): LiveData<Result2<ApiResponse<Any?>>> {
        val liveData = MutableResultLiveData<Result2<ApiResponse<Any?>>>()
        scope.launch {
            val result = loginManager.getVerifyCode(phone, reason)
            Logger.logResult("tag_account_login_phone", "phoneVerifyCode, phone:$phone, reason:$reason", result)
            val verifyCodeResultLiveData = when (result) {
                is Result2.Success -> {
                    result
                }
                is Result2.Failure -> {
                    Result2.Failure(AccountErrors.toAccountError(result.error))
                }
            }
            postResult(liveData, verifyCodeResultLiveData)
        }
        return liveData
    }

    /**
     * maxTime and minTime are used only as stat values and do not affect the login request; the
     * outcome goes to registerLiveData.
     */
    fun phoneVerifyCodeRegister(
        phone: String,
        verifyCode: String,
        countryCode: String,
        reason: AccountLoginStatEvent.Reason,
        maxTime: Long,
        minTime: Long
    ) {
        CoroutineScope(Dispatcher.ioDispatcher).launch {
            val source = loginSource
            val result = loginManager.loginWithPhoneCode(phone, verifyCode, countryCode)
            Logger.logResult(
                "tag_account_login_phone",
                "phoneVerifyCodeRegister, phone:$phone, countryCode:$countryCode",
                result
            )
            if (result is Result2.Success) {
                // The code-input stat gets 1 when the request succeeds and 0 on failure, including
                // a Success whose body is null.
                LoginCodeInputStatEvent(CommonEventValue.Action.BTN_CLICK).report(1)
                val loginResult = result.data.data
                // A success with a null body is posted as a Failure, as in phonePasswordLogin.
                if (loginResult == null) {
                    postResult(registerLiveData, Result2.Failure(ApiError()))
                } else {
                    postResult(registerLiveData, Result2.Success(loginResult))
                }
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeStat.value(ThirdType.PHONE.toStatType())
                    resultStat.value(CommonEventValue.Result.SUCCESS)
                    reasonStat.value(reason)
                    maxTimeStat.value(maxTime)
                    minTimeStat.value(minTime)
                    sourceStat.value(source)
                }.report()
                // As in authLogin, a fixed 200 goes with success and the server code with failure.
                AccountPhoneLoginResultStatEvent.reporter.report(true, 200)
            } else if (result is Result2.Failure) {
                LoginCodeInputStatEvent(CommonEventValue.Action.BTN_CLICK).report(0)
                postResult(registerLiveData, Result2.Failure(AccountErrors.toAccountError(result.error)))
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeStat.value(ThirdType.PHONE.toStatType())
                    resultStat.value(CommonEventValue.Result.FAILED)
                    reasonStat.value(reason)
                    maxTimeStat.value(maxTime)
                    minTimeStat.value(minTime)
                    errorStat.value(result.error.statError)
                    codeStat.value(result.error.serverCode)
                    sourceStat.value(source)
                }.report()
                AccountPhoneLoginResultStatEvent.reporter.report(false, result.error.serverCode)
            }
        }
    }

    /**
     * Calls registerWithPhone and returns its result through a new LiveData; the caller must
     * observe the returned object, since no field receives it.
     */
    fun setPhonePassword(phone: String, password: String): LiveData<Result2<ApiResponse<Any?>>> {
        val liveData = MutableResultLiveData<Result2<ApiResponse<Any?>>>()
        scope.launch {
            val result = loginManager.registerWithPhone(phone, password)
            Logger.logResult("tag_account_login_phone", "setPhonePassword, phone:$phone", result)
            val verifyCodeResultLiveData = when (result) {
                is Result2.Success -> {
                    result
                }
                is Result2.Failure -> {
                    Result2.Failure(AccountErrors.toAccountError(result.error))
                }
            }
            postResult(liveData, verifyCodeResultLiveData)
        }
        return liveData
    }

    /**
     * Removes the listener added in init; coroutines started in their own CoroutineScope keep
     * running after this.
     */
    override fun onCleared() {
        super.onCleared()
        loginManager.removeLoginListener(this)
    }
}
