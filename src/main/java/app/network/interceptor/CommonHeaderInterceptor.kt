/*
 * Adds identity headers to each outgoing request. A token is added when AppPref reports a login,
 * followed by version, language and device values taken from NetworkService.innerService. The
 * headers are appended to the request's existing ones with add, so a header that is already
 * present gets a second value rather than being replaced.
 */
package app.network.interceptor

import android.os.Build
import com.calviren.frame.network.NetworkService
import com.calviren.frame.storage.sp.AppPref
import okhttp3.Response
import okhttp3.Interceptor

class CommonHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val builder = originRequest.newBuilder()

        val paramsBuilder = originRequest.headers.newBuilder()

        val cachePref = AppPref
        if (cachePref.cachedLogin) {
            paramsBuilder.add("token", cachePref.cachedToken)
        }

        val service = NetworkService.innerService
        paramsBuilder.add("version_code", service.getVersionCode())
        // A null value is sent as an empty header value, so the header is still present.
        paramsBuilder.add("language_code", service.getLanguageCode() ?: "")
        paramsBuilder.add(
            "content_language_code",
            service.getContentLanguageCode()
        )

        // If any call in this block throws, the headers added so far stay, the rest are skipped,
        // and the request still goes out.
        try {
            paramsBuilder.add("os_type", "android")
            paramsBuilder.add("os_version", Build.VERSION.RELEASE)
            paramsBuilder.add("version_name", service.getVersionName() ?: "")
            paramsBuilder.add("device_id", service.getDeviceId())
            paramsBuilder.add("device_model", service.getDeviceModel())
            paramsBuilder.add("device_category", service.getDeviceCategory() ?: "")
            paramsBuilder.add("app_channel", service.getAppChannel() ?: "")
            paramsBuilder.add("firebase_id", service.getFirebaseId())
            paramsBuilder.add("appsflyer_id", service.getAppsflyerId())
        } catch (ignore: Throwable) {
        }

        builder.headers(paramsBuilder.build())

        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
