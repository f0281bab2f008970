package app.network.interceptor

import android.os.Build
import com.calviren.frame.network.NetworkService
import com.calviren.frame.storage.sp.AppPref
import t.b0
import t.v_2

class CommonHeaderInterceptor : v_2 {
    override fun a(chain: v_2.a): b0 {
        val originRequest = chain.c()
        val builder = originRequest.i()

        val paramsBuilder = originRequest.f().e()

        val cachePref = AppPref
        // The token is added only when a login is cached.
        if (cachePref.cachedLogin) {
            paramsBuilder.a("token", cachePref.cachedToken)
        }

        val service = NetworkService.innerService
        // These three calls sit outside the try, so an exception from them stops the request.
        paramsBuilder.a("version_code", service.getVersionCode())
        paramsBuilder.a("language_code", service.getLanguageCode())
        paramsBuilder.a(
            "content_language_code",
            service.getContentLanguageCode()
        )

        // Any failure in this block is swallowed. Values added before the failure stay, the rest
        // are skipped, and the request still proceeds.
        try {
            paramsBuilder.a("os_type", "android")
            paramsBuilder.a("os_version", Build.VERSION.RELEASE)
            paramsBuilder.a("version_name", service.getVersionName())
            paramsBuilder.a("device_id", service.getDeviceId())
            paramsBuilder.a("device_model", service.getDeviceModel())
            paramsBuilder.a("device_category", service.getDeviceCategory())
            paramsBuilder.a("app_channel", service.getAppChannel())
            paramsBuilder.a("firebase_id", service.getFirebaseId())
            paramsBuilder.a("appsflyer_id", service.getAppsflyerId())
        } catch (ignore: Throwable) {
        }

        builder.f(paramsBuilder.e())

        val newRequest = builder.b()
        return chain.a(newRequest)
    }
}
