/*
 * Reads the device location and the SIM and network carrier codes, packs them with locale data
 * into a LocationInfo, serializes it to JSON and reports it to the server. After a successful
 * report it refreshes the current user's country code in LocationLocalService. Each public method
 * launches a coroutine on the view model's scope and hands its outcome to a LiveData through
 * postResult, so callers see the result asynchronously.
 */
package com.calviren.misu.location.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location.api.CountryApi
import app.location.model.LocationInfo
import app.location.model.LocationReport as ReportLocationRequest
import app.location.model.UserCountryInfo
import app.locale.region.RegionHelper
import app.util.PhoneUtil
import app.log.Logger2
import app.result.Result2
import com.calviren.frame.data.json.toJson
import com.calviren.frame.locale.language.languageManager
import com.calviren.frame.network.data.NetworkResultNullError
import com.calviren.frame.util.getNetworkOperator
import com.calviren.misu.App
import com.calviren.misu.location.constant.LocationInfoToJsonError
import com.calviren.misu.location.datasource.local.LocationLocalService
import app.core.frame.arch.viewmodel.BaseViewModel
import profile.module.ProfileModule
import kotlinx.coroutines.launch

/**
 * 位置相关的ViewModel
 */
class LocationViewModel : BaseViewModel() {
    /**
     * Created once on first use from the app's network service and shared by every request method
     * here.
     */
    private val locationHttpService by lazy {
        App.instance.networkService.create(CountryApi::class.java)
    }

    /**
     * 把网络请求的国家各项信息存入本地
     */
    fun getMyCountryInfo() {
        scope.launch {
            val uid = ProfileModule.getCachedUid()
            // Only the cached uid is requested, and the returned map is read back with that uid; a
            // failed request, a null body or a missing entry leaves the stored country code as it
            // was.
            val requestResult = locationHttpService.getUserCountryInfos(listOf(uid))
            if (requestResult is Result2.Success) {
                requestResult.data.data?.let { countryInfos ->
                    countryInfos.userCountryMap[uid]?.let {
                        LocationLocalService.countryCode = it.country
                    }
                }
            }
        }
    }

    /**
     * 上报地点
     */
    fun reportLocation(): LiveData<Result2<String>> {
        val liveData = MutableLiveData<Result2<String>>()
        scope.launch {
            val result = App.instance.locationManager.getLocation()
            Logger2.log("tag_location_report", "reportLocation, location", result)
            // Both stay null when getting the location fails, and the report is still sent without
            // coordinates.
            var latitude: Long? = null
            var longitude: Long? = null
            if (result is Result2.Success) {
                val location = result.data
                // 经纬度放大 10^6 倍后取整上报
                val multiple = 1e6
                // toLong truncates toward zero; for example, 31.2304167 times 1e6 gives
                // 31230416.7, which becomes 31230416, and negative coordinates stay negative.
                latitude = (location.latitude * multiple).toLong()
                longitude = (location.longitude * multiple).toLong()
            }
            val simOperator = PhoneUtil.getSimOperator()
            // The first three characters are the MCC, and the SIM MNC is everything after them;
            // for example, "46001" gives "460" and "01".
            val mcc = simOperator.let { if (it.length >= 3) it.substring(0, 3) else "" }
            val mnc = simOperator.let { if (it.length >= 4) it.substring(3) else "" }
            val currentOperator = getNetworkOperator()
            val mccCurrent = currentOperator.let { if (it.length >= 3) it.substring(0, 3) else "" }
            // The network MNC takes exactly the two characters after the MCC, so a four-character
            // operator string yields an empty netMnc.
            val mncCurrent = currentOperator.let { if (it.length >= 5) it.substring(3, 5) else "" }
            val locationInfo = LocationInfo(
                latitude = latitude,
                longitude = longitude,
                countryCode = RegionHelper.languageCountry,
                languageCode = languageManager.getLanguageCode(),
                simMcc = mcc,
                simMnc = mnc,
                netMcc = mccCurrent,
                netMnc = mncCurrent,
                ip = ""
            )
            val locationInfoJson = locationInfo.toJson()
            // Serialization yielding null or an empty string ends the flow with
            // LocationInfoToJsonError, and no request is made.
            if (locationInfoJson.isNullOrEmpty()) {
                liveData.postResult(Result2.Failure(LocationInfoToJsonError()))
            } else {
                val requestResult = locationHttpService.reportLocation(ReportLocationRequest(locationInfoJson))
                if (requestResult is Result2.Success) {
                    // The posted value is the JSON that was sent, not the server's reply.
                    liveData.postResult(Result2.Success(locationInfoJson))
                    // Launches its own coroutine, so the LiveData already carries success before
                    // the country code is refreshed.
                    getMyCountryInfo()
                } else if (requestResult is Result2.Failure) {
                    liveData.postResult(requestResult)
                }
            }
        }
        // Returned before the coroutine finishes, so observers get the value only once the report
        // completes.
        return liveData
    }

    /**
     * 获取地点
     */
    fun getLocation(liveData: MutableLiveData<Result2<Location>>) {
        scope.launch {
            val locationResult = App.instance.locationManager.getLocation()
            liveData.postResult(locationResult)
        }
    }

    /**
     * 获取用户的国家各项信息
     */
    fun getUserCountryInfos(
        ids: Set<Long>,
        liveData: MutableLiveData<Result2<Map<Long, UserCountryInfo>>>
    ) {
        scope.launch {
            val requestResult = locationHttpService.getUserCountryInfos(ids.toList())
            if (requestResult is Result2.Success) {
                requestResult.data.data?.let {
                    // A successful response with a null data body is turned into a failure
                    // carrying NetworkResultNullError.
                    liveData.postResult(Result2.Success(it.userCountryMap))
                } ?: (liveData.postResult(Result2.Failure(NetworkResultNullError())))
            } else if (requestResult is Result2.Failure) {
                liveData.postResult(requestResult)
            }
        }
    }
}
