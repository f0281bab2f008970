/*
 * Publishes a country code through the country LiveData after registration.
 * getCountryAfterRegister uses the SIM country first. If there is none, it reverse-geocodes a GPS
 * fix when location is enabled, or otherwise asks the server by IP. A 3-second timer, posted
 * before the GPS lookup, switches to the IP lookup if country is still empty. The later sources
 * emit only while country reads empty.
 */
package com.calviren.misu.account

import android.location.Address
import android.location.Geocoder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.account.api.AccountApi
import app.locale.region.RegionHelper
import app.location.LocationService
import app.result.Result2

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.isMainThread
import com.calviren.misu.App

import lib.base.common.lifecycle.livedata.NonNullLiveData
import lib.base.common.lifecycle.livedata.PublishData

import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LoginCountryUtils private constructor() {
    /**
     * Removes the pending 3-second IP fallback. This works because getLocationTimeout always
     * yields the same Runnable instance.
     */
    fun cancelLocationTimeout() {
        Dispatcher.removeTask(getLocationTimeout)
    }

    fun getCountryAfterRegister() {
        // Read once, on the caller's thread. It picks GPS or IP only when the SIM gives no
        // country.
        val hasLocationPermission = App.instance.locationManager.isEnabled()
        // 优先取SIM卡国家, 其次GPS定位或IP
        CoroutineScope(Dispatcher.ioDispatcher).launch {
            val simCountry = RegionHelper.getSimCountry()
            // A null or empty SIM country falls through. A SIM value is emitted without checking
            // the current value.
            if (!simCountry.isNullOrEmpty()) {
                country.emit(simCountry)
                return@launch
            }

            when (hasLocationPermission) {
                true -> getCountryFromGPS()
                else -> getCountryFromIP()
            }
        }
    }

    private suspend fun getCountryFromGPS() {
        // 超过3秒仍未取到国家则取ip
        cancelLocationTimeout()
        // start locationTimeout to check if taken long time
        Dispatcher.postTask(getLocationTimeout, 3000L)

        val location =
            getLocationCountryAsync().await()

        // A null result (no provider) or a failure emits nothing here, so the timer's IP lookup
        // supplies the country.
        if (location is Result2.Success) {
            if (country.value.isNullOrEmpty()) {
                // 在调用Geocoder.getFromLocation前检查一下
                val addresses = suspendCancellableCoroutine<List<Address>> {
                    try {
                        val lst = Geocoder(AppUtil.getAppContext())
                            .getFromLocation(
                                location.data.latitude,
                                location.data.longitude,
                                1
                            )
                        it.resume(lst.orEmpty())
                    } catch (e: Throwable) {
                        // 失败时由超时任务改取IP
                    }
                }

                // Checked again because the timer's IP lookup may have set country during
                // geocoding.
                if (addresses.isNotEmpty() && country.value.isNullOrEmpty()) {
                    country.emit(addresses[0].countryCode)
                }
            }
        }
    }

    /**
     * Yields null when LocationService has no provider.
     */
    private fun getLocationCountryAsync() = CoroutineScope(Dispatcher.ioDispatcher).async {
        LocationService.getProvider()?.getLocation()
    }

    private val loginService: AccountApi by lazy {
        App.instance.networkService.create(AccountApi::class.java)
    }

    private val getLocationTimeout: Runnable by lazy {
        Runnable {
            if (country.value.isNullOrEmpty())
                getCountryFromIP()
        }
    }

    private fun getCountryFromIP() {
        CoroutineScope(Dispatcher.ioDispatcher).launch {
            val countryResult = loginService.getCountryByIp();
            // A successful response with a non-null code wins. Any other outcome falls back to
            // RegionHelper.defaultCountry, still only while country is empty.
            if (countryResult is Result2.Success && countryResult.data.data != null && country.value.isNullOrEmpty()) {
                country.emit(countryResult.data.data!!)
            } else if (country.value.isNullOrEmpty()) {
                country.emit(RegionHelper.defaultCountry)
            }
        }
    }

    /**
     * Exposed read-only, but backed by MutableLiveData so emit can write to it.
     */
    var country: LiveData<String> = MutableLiveData()
        private set

    fun <T> LiveData<T>.emit(value: T) {
        if (this is MutableLiveData) {
            // postValue applies later, so country.value can still read empty just after an
            // off-main emit.
            if (isMainThread()) setValue(value) else postValue(value)
        } else if (this is NonNullLiveData) {
            if (isMainThread()) setValue(value) else postValue(value)
        } else {
            if (this !is PublishData) {
                // Any other LiveData type throws IllegalStateException.
                error("emit() only support MutableLiveData/NonNullLiveData/PublishData")
            }
            if (isMainThread()) setValue(value) else postValue(value)
        }
    }

    companion object {
        /**
         * Synchronized lazy init builds a single shared instance.
         */
        val instance: LoginCountryUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginCountryUtils() }
    }
}
