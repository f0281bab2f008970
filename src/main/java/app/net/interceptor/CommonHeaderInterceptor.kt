/*
 * Appends token, os_type and version_name headers to every outgoing request, using an empty
 * version name when none is known, then proceeds with the rebuilt request; appending keeps any
 * same-named header already present.
 */
package app.net.interceptor

import com.calviren.frame.network.NetworkService
import com.calviren.frame.storage.sp.AppPref
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 通用 Header 拦截器
 */
class CommonHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()

        val finalRequest = originRequest.newBuilder()

        val finalHeaders = originRequest.headers.newBuilder().also {
            it.add("token", AppPref.cachedToken)
            it.add("os_type", "android")
            it.add("version_name", NetworkService.get().getVersionName() ?: "")
        }.build()

        finalRequest.headers(finalHeaders)

        return chain.proceed(finalRequest.build())
    }
}
