/*
 * Fetches country lists from the account service on a shared background dispatcher and caches them
 * in two mutable properties of this process-wide singleton. getRemoteCountryList reports success
 * or failure through an optional callback, while the mobile variant updates its cache silently.
 * Both lists stay empty until a fetch succeeds, so readers must tolerate an empty list.
 */
package com.calviren.misu.account.login.countryselect.data

import app.result.Result2 as NetResult
import app.country.CountryInfo
import app.account.api.AccountApi
import account.login.countryselect.model.CountryPickerCallback
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CountryUtil {

    /**
     * Declared with a getter, so each access calls create and obtains a service instance again.
     */
    private val loginService get() = App.instance.networkService.create(AccountApi::class.java)

    var countryList: List<CountryInfo> = listOf()
    var mobileCountryList: List<CountryInfo> = listOf()

    fun getRemoteCountryList(callback: CountryPickerCallback? = null) {
        // Each call opens a fresh scope tied to no lifecycle, so the request keeps running after
        // callers go away.
        CoroutineScope(Dispatcher.instance.singleBgDispatcher).launch {
            when (val result = loginService.getCountryList()) {
                is NetResult.Success -> {
                    // A successful response with null data is handled like a failure and ends in
                    // onDismiss.
                    result.data.data?.let {
                        this@CountryUtil.countryList = it
                        callback?.onConfirm()
                    } ?: callback?.onDismiss()
                }

                else -> {
                    callback?.onDismiss()
                }
            }
        }
    }

    fun getRemoteCountryListForMobile() {
        CoroutineScope(Dispatcher.instance.singleBgDispatcher).launch {
            when (val result =
                loginService.getCountryListForMobile()) {
                is NetResult.Success -> {
                    // On failure or null data the previously cached list is kept unchanged.
                    result.data.data?.let {
                        this@CountryUtil.mobileCountryList = it
                    }
                }

                else -> {}
            }
        }
    }
}
