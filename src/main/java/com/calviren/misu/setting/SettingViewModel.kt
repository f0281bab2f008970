/*
 * Asks the account service for the user's bindings, saves whether a phone is bound (and its
 * number) in SecurityPrefs, and publishes that flag through a LiveData. Callers run checkBind,
 * which launches on the view model's scope, and observe getBindState for the result.
 */
package com.calviren.misu.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2 as ApiResult
import app.settings.account.AccountApi
import com.calviren.misu.App
import com.calviren.misu.setting.security.SecurityPrefs
import kotlinx.coroutines.launch

class SettingViewModel: BaseViewModel() {

    private val securityHttpService by lazy { App.instance.networkService.create(AccountApi::class.java) }

    /**
     * Exposed read-only through getBindState and written only by checkBind, through updateValue.
     */
    private val bindState: LiveData<Boolean> = MutableLiveData()

    fun checkBind() {
        scope.launch {
            val result = securityHttpService.checkBindStatus()
            var bindPhone = false
            var phoneNumber = ""
            // A failed request, a null list or an empty list all count as unbound.
            val hasPhoneBind = if (result is ApiResult.Success) {
                var hasPhone = false
                result.data.data?.let { bindList ->
                    if (bindList.isNotEmpty()) {
                        // The loop does not stop at the first match, so if several phone bindings
                        // exist, the last one's value is kept.
                        bindList.forEach { bind ->
                            if (bind.type == "phone") {
                                hasPhone = true
                                phoneNumber = bind.value
                            }
                        }
                    }
                }
                hasPhone
            } else {
                false
            }
            if (hasPhoneBind) {
                bindPhone = true
                SecurityPrefs.instance.phoneNumber = phoneNumber
                SecurityPrefs.instance.isBindPhoneNumber = true
            } else {
                // Clears any saved number when no phone is bound or the request failed.
                SecurityPrefs.instance.phoneNumber = ""
                SecurityPrefs.instance.isBindPhoneNumber = false
            }
            updateValue(bindState, bindPhone)
        }
    }

    fun getBindState(): LiveData<Boolean> = bindState
}
