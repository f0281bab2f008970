package com.calviren.misu.account.login.manager

import android.app.Activity
import android.content.Intent
import app.account.AccountListener
import app.account.api.AccountApi
import app.account.presenter.LoginPresenter
import app.locale.region.RegionHelper
import app.network.model.ApiResponse
import app.result.Result2
import app.route.Router
import app.user.protocol.LoginRequest
import app.user.protocol.PhoneLoginRequest
import app.user.protocol.RefreshTokenRequest
import app.user.protocol.SetPhonePasswordRequest
import app.util.FormatUtils
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.toJson
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.runOnUiThread
import com.calviren.misu.App
import com.calviren.misu.account.data.UserKickReason
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.data.LoginResult
import com.calviren.misu.account.login.data.ThirdType
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import profile.module.ProfileModule
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume

/**
 * The session of the signed-in account: signs in by phone (code or password) or by a third-party
 * token, keeps the token and its refresh token in AppPref, and tells its listeners of codes,
 * sign-ins and sign-outs.
 */
class LoginManager : LoginPresenter {

    private val api get() = App.instance.networkService.create(AccountApi::class.java)

    private val listeners = CopyOnWriteArrayList<AccountListener>()

    /** The screen that waits for a code read from an SMS and for the sign-in. */
    private var loginListener: AccountListener? = null

    private val deviceId: String get() = App.instance.deviceIdService.getDeviceId() ?: ""

    fun addListener(listener: AccountListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeLoginListener(listener: AccountListener) {
        if (loginListener === listener) loginListener = null
        listeners.remove(listener)
    }

    override fun setLoginListener(listener: AccountListener) {
        loginListener = listener
    }

    override fun setCallback(listener: AccountListener) {
        loginListener = listener
    }

    override suspend fun sendVerifyCode(phoneNo: String): Result2<ApiResponse<Any?>> =
        getVerifyCode(phoneNo, GetVerifyCodeReason.BIND_PHONE)

    override suspend fun getVerifyCode(phoneNum: String, reason: GetVerifyCodeReason): Result2<ApiResponse<Any?>> {
        val randomCode = UUID.randomUUID().toString().replace("-", "")
        val sign = FormatUtils.md5(phoneNum + randomCode)
        return api.sendPhoneVerifyCode(sign, randomCode, phoneNum, reason.value)
    }

    override suspend fun checkPhoneRegistered(phoneNo: String): Result2<ApiResponse<Any?>> =
        api.checkPhoneRegistered(phoneNo, deviceId)

    override suspend fun loginWithPassword(
        phoneNumber: String, password: String, areaCode: String
    ): Result2<ApiResponse<LoginResult>> =
        onLogin(ThirdType.PHONE, api.phoneLogin(PhoneLoginRequest(phoneNumber, password, "", deviceId, areaCode)))

    override suspend fun registerWithPhone(phoneNo: String, password: String): Result2<ApiResponse<Any?>> =
        api.resetPhoneLoginPassword(SetPhonePasswordRequest(phoneNo, password))

    override suspend fun loginWithPhoneCode(
        phoneNumber: String, verifyCode: String, areaCode: String
    ): Result2<ApiResponse<LoginResult>> =
        onLogin(ThirdType.PHONE, api.phoneLogin(PhoneLoginRequest(phoneNumber, "", verifyCode, deviceId, areaCode)))

    override suspend fun loginWithThirdParty(thirdType: ThirdType, accessToken: String): Result2<ApiResponse<LoginResult>> =
        onLogin(thirdType, api.login(LoginRequest(accessToken = accessToken, thirdType = thirdType.value, country = RegionHelper.countryCode, deviceId = deviceId)))

    /**
     * Starts the SMS retriever, whose broadcast (SMSBroadcastReceiver) hands a received code to
     * setVerifyCode; the result says whether it started.
     */
    override suspend fun authorizeThirdParty(activity: Activity): Result2<Any> =
        suspendCancellableCoroutine { cont ->
            SmsRetriever.getClient(activity).startSmsRetriever()
                .addOnSuccessListener { cont.resume(Result2.Success(Unit)) }
                .addOnFailureListener { cont.resume(Result2.Failure(app.result.ApiError(it.message ?: ""))) }
        }

    /** A code read from an SMS: the waiting screen fills it in. */
    override fun setVerifyCode(verifyCode: String) {
        loginListener?.onVerifyCode(verifyCode)
        listeners.forEach { it.onVerifyCode(verifyCode) }
    }

    private fun onLogin(type: ThirdType, result: Result2<ApiResponse<LoginResult>>): Result2<ApiResponse<LoginResult>> {
        val login = (result as? Result2.Success)?.data?.getData() ?: return result
        AppPref.token = login.token
        AppPref.refreshToken = login.refreshToken
        AppPref.tokenExpired = login.tokenExpired
        AppPref.tokenCreate = System.currentTimeMillis()
        AppPref.uid = login.userInfo.uid
        AppPref.sid = login.userInfo.shortId
        AppPref.userInfo = login.userInfo.toJson() ?: ""
        AppPref.isLogin = true
        AppPref.deviceLogined = true
        AppPref.cachedLogin = true
        AppPref.cachedUid = login.userInfo.uid
        AppPref.cachedToken = login.token
        com.calviren.misu.account.AccountLocalService.loginType = type.value
        ProfileModule.setUserInfo(login.userInfo)
        loginListener?.onLoginSuccess()
        listeners.forEach { it.onLoginSuccess() }
        return result
    }

    override fun isLoggedIn(): Boolean = AppPref.cachedLogin && AppPref.cachedToken.isNotEmpty()

    fun updateUserToken(token: String) {
        AppPref.token = token
        AppPref.cachedToken = token
    }

    /**
     * Clears what a sign-in flow left waiting (the screen waiting for a code); the signed-in session
     * stays: MainActivity calls this at each start of a signed-in user.
     */
    fun clearSession() {
        loginListener = null
    }

    /** Forgets the session on this device (token, uid, user). */
    private fun forgetSession() {
        AppPref.token = ""
        AppPref.refreshToken = ""
        AppPref.tokenExpired = 0L
        AppPref.uid = 0L
        AppPref.userInfo = ""
        AppPref.isLogin = false
        AppPref.cachedLogin = false
        AppPref.cachedUid = 0L
        AppPref.cachedToken = ""
        ProfileModule.reset()
    }

    /** Swaps the expired token for a new one with the refresh token; a refusal ends the session. */
    fun refreshSession() {
        val expired = AppPref.token
        val refresh = AppPref.refreshToken
        if (expired.isEmpty() || refresh.isEmpty()) return
        CoroutineScope(Dispatcher.ioDispatcher).launch {
            when (val result = api.refreshToken(RefreshTokenRequest(expired, refresh))) {
                is Result2.Success -> result.data.getData()?.let {
                    updateUserToken(it.token)
                    AppPref.tokenExpired = it.tokenExpired
                }
                is Result2.Failure -> kickOut(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value, null)
            }
        }
    }

    override fun logout(loginRecord: Boolean?) {
        forgetSession()
        loginListener?.onLogout()
        listeners.forEach { it.onLogout() }
        toLogin(null)
    }

    /** The server ended the session (a ban): sign out and show the reason on the login screen. */
    fun forceLogout(content: String?) {
        kickOut(UserKickReason.REASON_LOCAL_KICK_BLOCK.value, content)
    }

    /** Ends the session for [reason] (UserKickReason's value; the server's: 1, signed in on another device) and shows it on the login screen. */
    fun kickOut(reason: Long, content: String?) {
        forgetSession()
        listeners.forEach { it.onLogout() }
        toLogin { it.putLong("key_kick_out_reason", reason).putString("key_kick_out_content", content) }
    }

    /** On the main thread: a session ends on the network's threads too, and the router makes its screens there. */
    private fun toLogin(extras: ((app.router.request.RouteRequest) -> app.router.request.RouteRequest)?) = runOnUiThread {
        val context = AppUtil.getTopActivity() ?: AppUtil.appContext
        val request = Router.instance.buildRequest(context, "/login")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        (extras?.invoke(request) ?: request).navigate()
    }

    override fun dismissDialog() {}

    override fun clearState() {
        loginListener = null
    }

    override fun showError(message: String) {
        app.ui.toast.showToast(message)
    }
}
