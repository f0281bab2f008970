/*
 * Sends account operations to the account API and reports each result through a fresh LiveData per
 * call. These operations are password change, phone binding, verification-code checks and the
 * bind-limit check. Each public method creates a MutableResultLiveData, launches a coroutine on
 * scope and posts the Result2 through setResult. The two-step flows run the first request and stop
 * at its first non-Success result. A successful bind or rebind writes the phone number and the
 * bound flag into SecurityPrefs.
 */
package com.calviren.misu.setting.security.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import app.account.AccountModule
import app.settings.account.AccountApi
import app.settings.account.AccountOPRequest as AccountOpRequest
import app.countdown.CountdownManager
import com.calviren.misu.App
import com.calviren.misu.setting.security.AccountState
import com.calviren.misu.setting.security.SecurityPrefs
import kotlinx.coroutines.launch

class SetPasswordViewModel : BaseViewModel() {

    /**
     * Created on first use from App.instance.networkService, so the application instance must
     * exist before the first request is sent.
     */
    private val securityHttpService: AccountApi by lazy { App.instance.networkService.create(AccountApi::class.java) }

    /**
     * Exposed read-only; it is written only through setBooleanState, which passes the value to
     * setResult.
     */
    val booleanState: LiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     *绑定手机号
     */
    private suspend fun bindPhone(phone: String): Result2<Any> {
        // Differs from changeBindPhone only in the state sent; it is called only after the
        // combined verify-and-set-password request succeeds.
        return securityHttpService.submitAccountOp(AccountOpRequest(phoneNumber = phone, state = AccountState.BIND_PHONE_NUMBER.state))
    }

    /**
     * 更换绑定手机
     */
    private suspend fun changeBindPhone(phone: String): Result2<Any> {
        // Called only after a successful verification-code check in checkVerCodeAndBind.
        return securityHttpService.submitAccountOp(AccountOpRequest(phoneNumber = phone, state = AccountState.CHANGE_BIND_PHONE.state))
    }

    /**
     * 修改密码
     */
    fun changePassword(phone: String, password: String): LiveData<Result2<Any>> {
        // A new LiveData per call means observers see only this call's result, not one left over
        // from an earlier request.
        val liveData = MutableResultLiveData<Result2<Any>>()
        scope.launch {
            setResult(liveData, securityHttpService.submitAccountOp(
                AccountOpRequest(
                    phoneNumber = phone,
                    state = AccountState.CHANGE_PASSWORD.state,
                    password = password
                )
            ))
        }
        return liveData
    }

    /**
     * 检查是否可以再次更换号码了
     */
    fun checkCanChangePhoneNumber(): LiveData<Result2<Any>> {
        val liveData = MutableResultLiveData<Result2<Any>>()
        scope.launch {
            // The request carries only the state, with no phone number.
            setResult(liveData, securityHttpService.submitAccountOp(AccountOpRequest(state = AccountState.CHECK_BIND_LIMIT.state)))
        }
        return liveData
    }

    /**
     * 校验验证码
     */
    fun checkVerCode(phone: String, verCode: String): LiveData<Result2<Any>> {
        val liveData = MutableResultLiveData<Result2<Any>>()
        scope.launch {
            setResult(
                liveData,
                securityHttpService.submitAccountOp(
                    AccountOpRequest(
                        phoneNumber = phone,
                        state = AccountState.CHECK_VER_CODE.state,
                        verifyCode = verCode
                    )
                )
            )
        }
        return liveData
    }

    /**
     * 检查验证码并更换绑定手机
     */
    fun checkVerCodeAndBind(phone: String, verCode: String): LiveData<Result2<Any>> {
        val liveData = MutableResultLiveData<Result2<Any>>()
        scope.launch {
            val checkRet = securityHttpService.submitAccountOp(
                AccountOpRequest(
                    phoneNumber = phone,
                    state = AccountState.CHECK_VER_CODE.state,
                    verifyCode = verCode
                )
            )
            // Any result that is not Success ends the flow and is posted as is, so the phone
            // change is never attempted.
            if (checkRet !is Result2.Success) {
                setResult(liveData, checkRet)
                return@launch
            }

            val changeRet = changeBindPhone(phone)
            if (changeRet is Result2.Success) {
                // Prefs are updated before the result is posted, so an observer reacting to
                // Success already reads the new number.
                SecurityPrefs.instance.phoneNumber = phone
                SecurityPrefs.instance.isBindPhoneNumber = true
            }
            // The rebind result is posted, so a rebind failure after a passed code check reaches
            // the caller as that failure.
            setResult(liveData, changeRet)
        }
        return liveData
    }

    /**
     * 校验验证码，并处理：
     * - 设置密码
     * - 绑定手机号
     */
    fun checkVerCodeAndSetPassword(phone: String, verCode: String, password: String): LiveData<Result2<Any>> {
        val liveData = MutableResultLiveData<Result2<Any>>()
        scope.launch {
            // One request both checks the code and sets the password; binding the phone follows
            // only on Success.
            val setPwdRet = securityHttpService.submitAccountOp(
                AccountOpRequest(
                    phoneNumber = phone,
                    state = AccountState.CHECK_VER_AND_SET_PASSWORD.state,
                    verifyCode = verCode,
                    password = password
                )
            )
            if (setPwdRet !is Result2.Success) {
                setResult(liveData, setPwdRet)
                return@launch
            }

            // 处理绑定手机
            val bindRet = bindPhone(phone)
            // If binding fails, the server has already accepted the password step, but prefs stay
            // untouched and the bind failure is what gets posted.
            if (bindRet is Result2.Success) {
                SecurityPrefs.instance.isBindPhoneNumber = true
                SecurityPrefs.instance.phoneNumber = phone
            }
            setResult(liveData, bindRet)
        }
        return liveData
    }

    /**
     * 请求发送验证码
     */
    fun requestVerCode(phone: String): LiveData<Result2<Any>> {
        val liveData = MutableResultLiveData<Result2<Any>>()
        // The countdown starts synchronously, before the request is sent, so it runs while the
        // call is in flight.
        CountdownManager.start()
        scope.launch {
            val verCodeRet = AccountModule.instance.sendVerifyCode(phone)
            setResult(liveData, verCodeRet)

            // The countdown is stopped only on Failure; a result that is neither Success nor
            // Failure leaves it running.
            if (verCodeRet is Result2.Failure) {
                CountdownManager.stop()
            }
        }
        return liveData
    }

    fun setBooleanState(isChecked: Boolean) {
        setResult(booleanState, isChecked)
    }
}
