/*
 * Drives the profile step after sign-up. It loads the content languages, works out the user's
 * country and submits gender, country and languages. The country is resolved in order: SIM country
 * first; then GPS with a 3000 ms timeout that falls back to an IP lookup, or the IP lookup alone
 * without location permission; then a region default. countryLiveData is shared by every source,
 * and each automatic source only writes when it is still empty, so the first value to arrive wins.
 * The exceptions are the SIM result and updateCountry, which overwrite it. submitProfile returns
 * its own LiveData for each call, carrying one result.
 */
package com.calviren.misu.account.viewModel

import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.api.AccountApi
import app.profile.dto.UpdateLanguageRequest
import app.user.api.UserApi
import app.locale.region.RegionHelper
import app.location.LocationService
import app.result.Result2
import app.core.frame.arch.viewmodel.BaseViewModel
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.account.data.AccountNotLoginError
import com.calviren.misu.account.data.MisuLanguage
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.profile.data.UserInfo
import profile.module.ProfileModule
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class RegisterProfileViewModel : BaseViewModel() {
    /**
     * Exposed as read-only LiveData but built as MutableLiveData so this class can write them
     * through setLiveValue.
     */
    val isLoading: LiveData<Boolean> = MutableLiveData(false)
    val countryLiveData: LiveData<String> = MutableLiveData<String>()
    val languagesLiveData: LiveData<List<MisuLanguage>> = MutableLiveData<List<MisuLanguage>>()

    var languageTag = ""
    var cachedPermission: Boolean? = null
    var permissionGranted = false

    // ====================================================================================================
    // 账号 API
    // ====================================================================================================

    private val loginService by lazy {
        // Lazy, so the API proxy is created on the first call that needs it.
        App.instance.networkService.create(AccountApi::class.java)
    }

    // ====================================================================================================
    // 获取并缓存内容语言
    // ====================================================================================================

    val contentLanguages = mutableListOf<MisuLanguage>()

    /**
     * On success the cache is replaced and published. On failure or null data an empty list is
     * published, but contentLanguages keeps its previous entries.
     */
    fun getContentLanguageList() {
        scope().launch {
            val result = loginService.getRichLanguages()
            val languages = if (result is Result2.Success) result.data.data else null

            if (languages != null) {
                contentLanguages.clear()
                contentLanguages.addAll(languages)
                setLiveValue(languagesLiveData, contentLanguages)
            } else {
                setLiveValue(languagesLiveData, listOf())
            }
        }
    }

    var pendingCountryCode: String? = ""

    // ====================================================================================================
    // 通过 GPS 获取当前国家
    // ====================================================================================================

    private val getLocationTimeout
            by lazy {
                // Lazy so the same Runnable instance is always posted and removed. It starts the
                // IP lookup only if nothing has set a country during the wait.
                Runnable {
                    if (countryLiveData.value.isNullOrEmpty()) {
                        getCountryFromIP()
                    }
                }
            }

    private fun cancelLocationTimeout() = Dispatcher.instance.removeTask(getLocationTimeout)

    private fun getLocationCountryAsync(): Deferred<Result2<Location>?> = scope().async {
        LocationService.getProvider()?.getLocation()
    }

    private suspend fun getCountryFromGPS() {
        // Cancels any timeout left by an earlier call so repeated calls do not stack IP lookups.
        cancelLocationTimeout()

        // 定位超时后改用 IP 获取国家
        Dispatcher.instance.postTask(getLocationTimeout, 3000)

        // The timeout stays posted while waiting and is not removed afterwards. If no country is
        // set by the 3000 ms mark, the IP lookup runs alongside this one.
        val result = getLocationCountryAsync().await()

        // A failed or missing location (no provider gives null) just returns; the posted timeout
        // is the only route on to the IP lookup.
        if (result !is Result2.Success) {
            return
        } else if (!countryLiveData.value.isNullOrEmpty()) {
            return
        }

        val location = result.data

        // The blocking Geocoder call resumes the continuation synchronously with at most one
        // address. A null list or any thrown error becomes an empty list, so nothing is set and no
        // exception escapes.
        var addresses = suspendCancellableCoroutine<List<Address>> { continuation ->
            try {
                @Suppress("DEPRECATION")
                val list = Geocoder(AppUtil.getAppContext())
                    .getFromLocation(location.latitude, location.longitude, 1)
                continuation.resume(list ?: mutableListOf())
            } catch (e: Throwable) {
                continuation.resume(mutableListOf())
            }
        }

        // Checked again because geocoding can be slow and another source may have set the country
        // meanwhile.
        if (addresses.isNotEmpty() && countryLiveData.value.isNullOrEmpty()) {
            setLiveValue(countryLiveData, addresses[0].countryCode)
        }
    }

    // ====================================================================================================
    // 通过 IP 地址获取当前国家
    // ====================================================================================================

    private fun getCountryFromIP() {
        scope().launch {
            val result = loginService.getCountryByIp()
            val nation = if (result is Result2.Success) result.data.data else null

            // The IP answer is used only while the country is still empty. If the lookup fails and
            // it is still empty, the region default is used. A late IP answer never replaces a GPS
            // or user value.
            if (nation != null && countryLiveData.value.isNullOrEmpty()) {
                setLiveValue(countryLiveData, nation)
            } else if (countryLiveData.value.isNullOrEmpty()) {
                setLiveValue(countryLiveData, RegionHelper.defaultCountry)
            }
        }
    }

    // ====================================================================================================
    // 注册以后获取国家地区
    // ====================================================================================================

    fun getCountryAfterRegister(hasLocationPermission: Boolean) {
        scope().launch {
            // A non-empty SIM country wins outright and is written without the empty check the
            // other sources use.
            val country = RegionHelper.getSimCountry()

            if (country.isNullOrEmpty()) {
                // getCountryFromGPS suspends inside this coroutine, while getCountryFromIP
                // launches its own.
                if (hasLocationPermission) getCountryFromGPS() else getCountryFromIP()
            } else {
                setLiveValue(countryLiveData, country)
            }
        }
    }

    // ====================================================================================================
    // 获取当前地区
    // ====================================================================================================

    fun currentCountryCode() = RegionHelper.countryCode.ifEmpty { RegionHelper.defaultCountry }

    /**
     * An empty language tag makes displayCountry name only the country, in the default locale's
     * language; for example "FR" gives "France" under an English locale.
     */
    fun currentCountryName() = Locale("", currentCountryCode()).displayCountry

    // ====================================================================================================
    // 显示加载中状态
    // ====================================================================================================

    fun showLoading() = setLiveValue(isLoading, true)

    // ====================================================================================================
    // 保存用户选择的国家
    // ====================================================================================================

    fun updateCountry(countryCode: String) =
        setLiveValue(countryLiveData, countryCode)

    // ====================================================================================================
    // 提交性别、国家和内容语言
    // ====================================================================================================

    private val userService by lazy {
        App.instance.networkService.create(UserApi::class.java)
    }

    /**
     * Saves the new user's gender and country, then the country with the display and content
     * languages; the profile step is done (needRegister cleared) only when both are saved.
     */
    fun submitProfile(gender: Gender, countryCode: String, contentLanguage: String): LiveData<Result2<UserInfo>> {
        // A new LiveData is created per call, so callers must observe the returned instance rather
        // than a shared field.
        val submitted = MutableLiveData<Result2<UserInfo>>()
        scope().launch {
            val user = ProfileModule.getCurrentUser()
            if (user == null) {
                // Without a current user nothing is sent and the caller gets AccountNotLoginError.
                setLiveValue(submitted, Result2.Failure(AccountNotLoginError()))
                return@launch
            }
            val updated = userService.updateUserInfo(user.copy(gender = gender.gender, country = countryCode))
            if (updated !is Result2.Success) {
                // Any non-Success result is passed on as a Failure. needRegister stays set and the
                // local user info is left untouched.
                setLiveValue(submitted, updated as Result2.Failure)
                return@launch
            }
            // The display language comes from the language manager at submit time; the content
            // language comes from the caller.
            val language = userService.updateLanguage(
                UpdateLanguageRequest(countryCode, getLanguageManager().getCurrentLanguage(), contentLanguage)
            )
            // If this call fails after the gender and country update succeeded, the server keeps
            // those fields but the local profile and needRegister are not updated.
            if (language is Result2.Failure) {
                setLiveValue(submitted, language)
                return@launch
            }
            // The server's returned user is preferred. If its data is null, the local copy with
            // the new gender and country is stored instead.
            val info = updated.data.data ?: user.copy(gender = gender.gender, country = countryCode)
            ProfileModule.setUserInfo(info)
            // Cleared only after both requests succeed, so a failure at any step leaves the
            // profile step pending.
            AppPref.needRegister = false
            setLiveValue(submitted, Result2.Success(info))
        }
        return submitted
    }
}
