package app.network2

import app.log.Logger
import app.result.ApiError
import com.google.gson.Gson
import okhttp3.Interceptor

/**
 * Settings the network layer is built from: identity values, interceptor lists, logging and result
 * reporting. Unlike CommonParams, every string getter here is non-null.
 */
interface NetworkConfig {
    fun getAccessToken(): String

    fun getDeviceId(): String

    fun getToken(): String

    fun getAppChannel(): String

    fun getAppsflyerId(): String
    fun getContentLanguageCode(): String
    fun getDeviceCategory(): String

    fun getDeviceModel(): String

    fun getFirebaseId(): String

    fun getGson(): Gson

    fun getInterceptors(): List<Interceptor>

    fun getNetworkInterceptors(): List<Interceptor>

    fun getLanguageCode(): String

    fun getLogger(): Logger?

    fun getVersionCode(): String

    fun getVersionName(): String

    fun resolveHost(origin: String): String

    fun reportResult(code: Int, message: String?, data: Any?)
    fun buildResult(code: Int, message: String?, data: Any?): ApiError
}
