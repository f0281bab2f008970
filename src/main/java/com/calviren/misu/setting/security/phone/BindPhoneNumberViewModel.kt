/*
 * Sends a phone-availability check to the account API and returns the outcome as LiveData. The API
 * client is created from the app's network service on first use. Each checkPhoneNumber call
 * returns its own LiveData, which dispatchResult fills when the coroutine launched in scope
 * finishes.
 */
package com.calviren.misu.setting.security.phone

import androidx.lifecycle.LiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import com.calviren.misu.App
import com.calviren.misu.setting.security.AccountState
import app.result.Result2
import app.settings.account.AccountApi
import app.settings.account.AccountOPRequest as AccountOpRequest
import kotlinx.coroutines.launch

class BindPhoneNumberViewModel : BaseViewModel() {

    private val securityHttpService by lazy {
        App.instance.networkService.create(AccountApi::class.java)
    }

    fun checkPhoneNumber(phone: String): LiveData<Result2<Any>> {
        val liveData = MutableResultLiveData<Result2<Any>>()
        scope.launch {
            val request = AccountOpRequest(phone, AccountState.PHONE_CAN_USE.state)
            val submitResult = securityHttpService.submitAccountOp(request)
            dispatchResult(liveData, submitResult)
        }
        return liveData
    }
}
