/*
 * Defines the contract for a login screen's presenter. Its suspend methods run the phone,
 * password, verify-code and third-party network steps and return wrapped results, while the plain
 * methods handle session state, dialogs and the AccountListener callbacks. Callers must invoke the
 * suspend methods from a coroutine.
 */
package app.account.presenter

import android.app.Activity
import app.account.AccountListener
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.data.LoginResult
import com.calviren.misu.account.login.data.ThirdType

interface LoginPresenter {
    suspend fun sendVerifyCode(phoneNo: String): Result2<ApiResponse<Any?>>
    suspend fun getVerifyCode(phoneNum: String, reason: GetVerifyCodeReason): Result2<ApiResponse<Any?>>
    // 校验是否注册过
    suspend fun checkPhoneRegistered(phoneNo: String): Result2<ApiResponse<Any?>>
    suspend fun loginWithPassword(
        phoneNumber: String, password: String, areaCode: String
    ): Result2<ApiResponse<LoginResult>>

    suspend fun registerWithPhone(phoneNo: String, password: String): Result2<ApiResponse<Any?>>

    suspend fun loginWithPhoneCode(
        phoneNumber: String, verifyCode: String, areaCode: String
    ): Result2<ApiResponse<LoginResult>>

    suspend fun loginWithThirdParty(
        thirdType: ThirdType, accessToken: String
    ): Result2<ApiResponse<LoginResult>>

    /**
     * Needs an Activity and yields Result2<Any> rather than an ApiResponse, unlike the other
     * suspend calls.
     */
    suspend fun authorizeThirdParty(activity: Activity): Result2<Any>

    /**
     * loginRecord defaults to true but is nullable, so implementations must also handle an
     * explicit null.
     */
    fun logout(loginRecord: Boolean? = true)
    fun isLoggedIn(): Boolean
    fun dismissDialog()
    fun setVerifyCode(verifyCode: String)
    fun setLoginListener(listener: AccountListener)
    fun setCallback(listener: AccountListener)
    fun clearState()
    fun showError(message: String)
}
