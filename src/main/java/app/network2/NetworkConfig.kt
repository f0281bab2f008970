package app.network2

import app.log.Logger
import app.result.ApiError
import com.google.gson.Gson
import okhttp3.Interceptor

/**
 * Settings the network layer is built from: the HTTP base URL and the socket URL, identity values,
 * interceptor lists, logging and result reporting. Unlike CommonParams, every string here is
 * non-null.
 */
interface NetworkConfig {
    /**
     * The HTTP API base URL, ending in a slash.
     */
    val baseUrl: String

    /**
     * The websocket URL.
     */
    val socketUrl: String

    val deviceId: String

    val appChannel: String

    val appsflyerId: String

    val contentLanguageCode: String

    val deviceCategory: String

    val deviceModel: String

    val firebaseId: String

    val gson: Gson

    val interceptors: List<Interceptor>

    val networkInterceptors: List<Interceptor>

    val languageCode: String

    val logger: Logger

    val versionCode: String

    val versionName: String

    fun resolveHost(origin: String): String

    fun reportResult(code: Int, message: String?, data: Any?)

    fun buildResult(code: Int, message: String, data: Any?): ApiError
}
